// Stand-in for the Cocos2d-x engine's activity: no GL view, only the frame layout that the game's
// Java side adds its views to, and the WeChat login that the game asks it for.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.evlarix.wuhuarou.Constants;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class Cocos2dxActivity extends Activity {
    private FrameLayout mFrameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFrameLayout = new FrameLayout(this);
        setContentView(mFrameLayout);
        Cocos2dxHelper.init(this);
    }

    public FrameLayout getFrameLayout() {
        return mFrameLayout;
    }

    /**
     * Asks WeChat for the user's authorisation; WeChat answers through the app's WXEntryActivity.
     */
    public void wxLogin() {
        IWXAPI api = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID, false);
        api.registerApp(Constants.WX_APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wuhuarou";
        api.sendReq(req);
    }
}
