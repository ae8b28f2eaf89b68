// Stand-in for XXPermissions (com.hjq:xxpermissions, older API), which no registry serves: asks
// Android for the permissions through a headless fragment and answers granted or denied.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Collects permission names and answers at once with the whole set when every one is already
 * granted. Otherwise it adds a headless fragment that asks Android when attached, splits the
 * answer into granted and denied lists for the callback, and then removes itself.
 */
public final class XXPermissions {

    private final Activity activity;
    private final Set<String> permissions = new LinkedHashSet<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... names) {
        permissions.addAll(Arrays.asList(names));
        return this;
    }

    public static boolean hasPermission(Context context, String... names) {
        for (String name : names) {
            if (context.checkSelfPermission(name) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void startPermissionActivity(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }

    public void request(OnPermission callback) {
        String[] names = permissions.toArray(new String[0]);
        if (hasPermission(activity, names)) {
            callback.hasPermission(new ArrayList<>(permissions), true);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.names = names;
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    /** Receives the answer of the system's permission dialog. */
    public static final class RequestFragment extends Fragment {
        String[] names;
        OnPermission callback;

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            requestPermissions(names, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] asked, int[] results) {
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < asked.length; i++) {
                (results[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(asked[i]);
            }
            if (!granted.isEmpty()) {
                callback.hasPermission(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                callback.noPermission(denied, !shouldShowRequestPermissionRationale(denied.get(0)));
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
