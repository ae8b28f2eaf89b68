/*
 * Shows the website-introduction screen. When TmxCommonUtils.pageNameTMX returns true, it swaps
 * the top image and reveals a second image. Tapping the top image opens SaveImage with no
 * transition animation, and the back arrow closes this screen.
 */
package com.unicom.tianmaxing.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.unicom.tianmaxing.R;
import com.unicom.tianmaxing.utils.TmxCommonUtils;

/*
* 首页网站天马行*/
public class Activity_Home_TM extends BaseActivity {
    private Activity_Home_TM activity;
    private ImageView back_img,iv_tmb,iv_tm;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_tm);
         activity=this ;
         back_img=findViewById(R.id.back_img);
         iv_tmb=findViewById(R.id.iv_tmb);
         iv_tm=findViewById(R.id.iv_tm);
        // Only when this check passes are the top image replaced and iv_tmb made visible.
        // Otherwise both keep what the layout sets.
        if ( TmxCommonUtils. pageNameTMX(activity)){
            iv_tm.setImageResource(R.mipmap.tm_top);
            iv_tmb.setVisibility(View.VISIBLE);
        }

         back_img.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 finish();
             }
         });

         iv_tm.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 Intent intent =new Intent(activity,SaveImage.class);
                 startActivity(intent);
                 // Passing zero for both animations switches to SaveImage instantly, with no slide
                 // or fade.
                 overridePendingTransition(0, 0);
             }
         });

    }
}
