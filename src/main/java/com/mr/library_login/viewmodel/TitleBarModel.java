/*
 * Holds the title bar's title, right-side label and icon for data binding, and forwards the bar's
 * back and right-button clicks to the ITitleBarModel given to its constructor.
 */
package com.mr.library_login.viewmodel;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.chinaunicomlib.base.base.BaseApplication;
import com.chinaunicomlib.base.base.BaseViewModel;
import com.mr.library_login.model.ITitleBarModel;

public class TitleBarModel extends BaseViewModel {

    /**
     * Click target; only the ITitleBarModel constructor sets it.
     */
    private ITitleBarModel iTitleBarModel;

    private String titleName;
    private String rightName;
    private Drawable rightIcon;

    public TitleBarModel(ITitleBarModel iTitleBarModel) {
        this(BaseApplication.getInstance());
        this.iTitleBarModel = iTitleBarModel;
    }

    public TitleBarModel(Application application) {
        super(application);
    }


    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getRightName() {
        return rightName;
    }

    public void setRightName(String rightName) {
        this.rightName = rightName;
    }

    public Drawable getRightIcon() {
        return rightIcon;
    }

    public void setRightIcon(Drawable rightIcon) {
        this.rightIcon = rightIcon;
    }

    /**
     * Delegates straight to the owner, which decides what back does; RegisterViewModel finishes
     * its activity.
     */
    public void onClickTitleGoback(View view){
        iTitleBarModel.onClickTitleGoback(view);
    }
    public void onClickTitleRigtht(View view){
        iTitleBarModel.onClickTitleRigtht(view);
    }
}
