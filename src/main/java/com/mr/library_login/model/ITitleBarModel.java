package com.mr.library_login.model;

import android.view.View;

/**
 * Owner of a title bar. TitleBarModel forwards the back and right clicks of the title_bar layout
 * here.
 */
public interface ITitleBarModel {

    void onClickTitleGoback(View view);

    void onClickTitleRigtht(View view);
}
