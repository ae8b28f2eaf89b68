package com.unicom.tianmaxing.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 描述：应用界面的基类
 */
public class BaseActivity extends AppCompatActivity {
}
