/*
 * Handles WeChat's reply to a login request, turning a granted authorisation code into a token for
 * the game's Lua side. The WeChat SDK reads the launching intent and calls onResp on this object,
 * and the activity finishes straight away, so it never shows anything. The token exchange runs on
 * its own thread and reads its base address from the wx.api system property, which lets tests use
 * a local server. A refusal, an error reply or any failure is only logged under TAG.
 */
package vip.luckyking.whr.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.evlarix.wuhuarou.Constants;
import com.evlarix.wuhuarou.WeChat;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * WeChat answers the login here. An accepted auth's code is traded for the token off the main
 * thread, and the token goes to the pending Lua login callback; anything else hands nothing on.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Package-visible so WeChatLoginTest can count this class's log lines.
     */
    static final String TAG = "WXEntryActivity";
    /**
     * WeChat's API address; the system property wx.api points it elsewhere.
     */
    static final String WX_API = "https://api.weixin.qq.com/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent dispatches the WeChat answer in the launching intent to onResp; the token
        // request that onResp may start runs on its own thread, so finishing here does not cut it
        // off.
        WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID, false).handleIntent(getIntent(), this);
        finish();
    }

    /**
     * Requests that WeChat sends to the app are ignored; only responses matter.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // A response that is not an auth, or an auth whose errCode is not ERR_OK (a user cancel,
        // say), takes the logging branch and reaches no Lua.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            final String code = ((SendAuth.Resp) resp).code;
            // Android forbids network access on the main thread, so the exchange gets a thread of
            // its own.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    requestToken(code);
                }
            }).start();
        } else {
            Log.d(TAG, "auth not granted: " + resp.errCode);
        }
    }

    private static void requestToken(String code) {
        try {
            // Only the code is URL-encoded; the app id and secret are joined as they are, and the
            // base must end with a slash, as WX_API does.
            URL url = new URL(System.getProperty("wx.api", WX_API) + "sns/oauth2/access_token?appid="
                    + Constants.WX_APP_ID + "&secret=" + Constants.WX_SECRET + "&code="
                    + URLEncoder.encode(code, "UTF-8") + "&grant_type=authorization_code");
            // try-with-resources closes the stream whether parsing succeeds or throws.
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                JsonObject reply = JsonParser.parseReader(reader).getAsJsonObject();
                // WeChat marks a failed exchange with an errcode member; an unknown code, for
                // example, comes back with 40029 and only that reply is logged.
                if (reply.has("errcode")) {
                    Log.e(TAG, "token refused: " + reply);
                    return;
                }
                Gson gson = new Gson();
                // The round trip through WeChatTokenBean drops reply members the bean has no field
                // for, so the login test sees exactly access_token and openid.
                WeChat.notifyWeChatLoginSuccess(gson.toJson(gson.fromJson(reply, WeChatTokenBean.class)));
            }
        } catch (Exception e) {
            // A malformed URL, an IO error or a reply that is not a JSON object all end here, and
            // nothing reaches Lua from this path.
            Log.e(TAG, "token request failed", e);
        }
    }
}
