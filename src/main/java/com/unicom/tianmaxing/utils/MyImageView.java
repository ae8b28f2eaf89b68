/*
 * Circular avatar view for layouts; it adds nothing to RoundedImageView beyond the two-argument
 * constructor that layout inflation calls.
 */
package com.unicom.tianmaxing.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.mr.library_login.utlis.RoundedImageView;

/**
 * 描述：圆形头像：图片按控件内切圆裁剪显示
 */
public class MyImageView extends RoundedImageView {

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
