package com.mr.library_login.utlis;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.mr.library_login.bean.Version_Bean;

/**
 * Tells of a new version and its instructions; "立即更新" opens the download page. State 1 is an
 * optional update that "以后再说" closes; state 2 is a required one that cannot be dismissed.
 */
public class upDataDialog {

    /**
     * Page the new version is downloaded from.
     */
    public static final String DOWNLOAD_URL = "https://portal.example/appQrcode/download.html";

    private final AlertDialog dialog;

    /**
     * @param versionName  the new version, e.g. "1.2"
     * @param instructions what changed; items are separated by "|"
     * @param state        1 optional update, 2 required update
     * @param bean         the version shown
     */
    public upDataDialog(final Activity activity, String versionName, String instructions, int state, Version_Bean bean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 V" + versionName)
                .setMessage(instructions == null ? "" : instructions.replace("|", "\n"))
                .setCancelable(state != 2)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(DOWNLOAD_URL)));
                    }
                });
        if (state != 2) {
            builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    onLater();
                }
            });
        }
        dialog = builder.create();
    }

    /**
     * What "以后再说" does once the dialog has closed: nothing here; the app's splash goes on into
     * the app.
     */
    protected void onLater() {
    }

    public void show() {
        dialog.show();
    }
}
