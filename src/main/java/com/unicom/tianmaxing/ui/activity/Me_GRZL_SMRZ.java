/*
 * Shows the identity data read from a card photo, taken from the DetectBeen passed in the "data"
 * extra, and lets the user confirm it, retake the photos or leave. Confirming forwards the same
 * DetectBeen to Me_GRZL_YZCG and closes this screen. The upload row opens Me_GRZL_UpLoadCard on
 * top without closing this one. Leaving by the back image or the back key closes the screen and
 * posts a DataBus with code 1 on the JSFinishUserAuth event channel.
 */
package com.unicom.tianmaxing.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import cn.com.unicom.base.been.DataBus;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.unicom.centre.market.been.DetectBeen;
import com.unicom.tianmaxing.R;

//确认信息页
public class Me_GRZL_SMRZ extends BaseActivity {
    private Me_GRZL_SMRZ activity;
    private ImageView back_img;
    private LinearLayout ll_uploadcard;
    private Button btn_upload_ok;

    private Spinner sp_sex;
    /**
     * Position 0 holds a prompt entry, so real choices start at position 1.
     */
    private String sex[] = new String[]{"请选择","男","女"};

    private EditText editTextName;
    private EditText editTextId;
    private EditText editTextValid;
    private TextView mTextViewSex;

    private DetectBeen been;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_smrz);
        // The extra must be set before initView runs, because initView reads its fields directly
        // to fill the text boxes.
        been = (DetectBeen) getIntent().getSerializableExtra("data");
        initView();
        initEvent();
    }

    private void initEvent() {
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // The event is posted after finish is requested. finish only marks the activity to
                // close, so this post still runs.
                LiveEventBus.get("JSFinishUserAuth").post(new DataBus(1,"验证成功"));
            }
        });

        btn_upload_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity,Me_GRZL_YZCG.class);
                // The bean is passed on unchanged, so the next screen shows the same recognised
                // data.
                intent.putExtra("data",been);
                startActivity(intent);
                finish();
            }
        });


        ll_uploadcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity,Me_GRZL_UpLoadCard.class);
                startActivity(intent);
            }
        });
    }

    private void initView() {
        activity = this;
        back_img = findViewById(R.id.back_img);
        ll_uploadcard = findViewById(R.id.ll_uploadcard);
        btn_upload_ok = findViewById(R.id.btn_upload_ok);

        editTextName = findViewById(R.id.editText_name);
        editTextId = findViewById(R.id.editText_id);
        editTextValid = findViewById(R.id.editText_valid);
        mTextViewSex = findViewById(R.id.textView_sex);

        sp_sex = findViewById(R.id.sp_sex);
        sp_sex.setAdapter(new ArrayAdapter(activity,R.layout.item_squaresht_title,R.id.tv_square_title,sex));
        sp_sex.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mTextViewSex.setText(been.getSex());
        editTextId.setText(been.getCard_num());
        editTextName.setText(been.getName());
        // Validity is shown as start and end joined by a hyphen, so a start of S and an end of E
        // show as S-E.
        editTextValid.setText(been.getValidity_start()+"-"+been.getValidity_end());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            finish();
            LiveEventBus.get("JSFinishUserAuth").post(new DataBus(1,"验证成功"));
            // Returns false after finishing, so the key event is reported as not consumed.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
