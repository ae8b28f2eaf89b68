package com.mr.library_login;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * Base of the WeChat callback screen. APP_ID is the id the log-in request is sent with. The app's
 * wxapi.WXEntryActivity extends this class: its onCreate creates the IWXAPI and hands the launching
 * intent to handleIntent, which calls back onReq or onResp on it.
 */
public class WXLoginActivity extends AppCompatActivity implements IWXAPIEventHandler {

    /**
     * WeChat app id registered for this app (placeholder).
     */
    public static String APP_ID = "wx0000000000000000";

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
    }
}
