/*
 * Shows a full-screen image and lets the user save it to the device gallery. onCreate has Glide
 * decode the R.mipmap.ewm drawable in the background into a shared one-slot bitmap holder. A tap
 * closes the screen with no animation. A long press opens a one-item dialog whose only choice
 * calls saveImageToGallery once the bitmap has arrived. saveImageToGallery writes the bitmap as a
 * JPEG into the public DCIM directory, adds it to MediaStore, then sends a scan broadcast and
 * shows a toast.
 */
package com.unicom.tianmaxing.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.unicom.tianmaxing.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class SaveImage extends BaseActivity {

    private ImageView iv_tmimage;
    /**
     * Dialog entries; index 0 ("save image") is the only case the click switch below handles.
     */
    private final String[] items = { "保存图片" };
    /**
     * One-element array so the anonymous Glide target can assign the decoded bitmap; it stays null
     * until onResourceReady runs, and the long-press handler checks for that before saving.
     */
    private final Bitmap[] bitmap = {null};
    private SaveImage activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tmimage);
        activity = this;
        iv_tmimage = findViewById(R.id.iv_tmimage);
        iv_tmimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                // Passing 0, 0 suppresses the exit transition so the screen closes at once.
                overridePendingTransition(0, 0);
            }
        });
        // Glide loads asynchronously, so a save chosen before delivery finds bitmap[0] null and
        // gets the empty-image toast instead.
        Glide.with(this).asBitmap().load(R.mipmap.ewm).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                bitmap[0] = resource;

            }
        });
        iv_tmimage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(SaveImage.this);
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                            switch (i){
                                case 0:
                                    if(bitmap[0] !=null){
                                        saveImageToGallery(activity,bitmap[0]);
                                        finish();
                                        overridePendingTransition(0, 0);
                                    }else {
                                        Toast.makeText(activity,"图片不能为空",Toast.LENGTH_SHORT).show();
                                    }

                                    break;
                            }
                    }
                });
                builder.show();
                // Returning true consumes the long press, so the plain click listener does not
                // also fire and close the screen.
                return true;
            }
        });
    }


    /**
     * Returns without saving when external storage is not mounted or the file write throws; a
     * MediaStore insert failure is only logged and the method carries on to the broadcast and
     * toast.
     */
    public static void saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            return;
        }
        File appDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsoluteFile();
        if(!appDir.exists()){
            // mkdir creates only this last directory level, not any missing parents.
            appDir.mkdir();
        }
        // A millisecond timestamp gives each save its own file name.
        String fileName = System.currentTimeMillis() +".jpg";
        File file = new File(appDir,fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Quality 100 is the top of the 0 to 100 JPEG scale.
            bmp.compress(Bitmap.CompressFormat.JPEG,100,fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }catch (IOException e){
            e.printStackTrace();
            return;
        }
        try{
            // insertImage decodes the saved file and adds an entry to the MediaStore images
            // collection, using fileName as its title.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),file.getAbsolutePath(),fileName,null);
        }catch (FileNotFoundException e){
            e.printStackTrace();
        }
        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://")));
        Toast.makeText(context,"保存成功",Toast.LENGTH_SHORT).show();
    }
}
