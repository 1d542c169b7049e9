/*
 * Runs the whole WeChat login against a local WeChatApiServer. WeChat.login sends the auth request
 * toward the WeChat app, then the test plays WeChat's answer into WXEntryActivity through the
 * SDK's message channel, and the activity exchanges the code with the local server. The wx.api
 * property is set before each test and cleared after it, so the activity's default address applies
 * again elsewhere.
 */
package vip.luckyking.whr.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evlarix.wuhuarou.AppTest;
import com.evlarix.wuhuarou.Constants;
import com.evlarix.wuhuarou.WeChat;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import wechatapi.WeChatApiServer;

public class WeChatLoginTest extends AppTest {
    private WeChatApiServer mServer;

    @Before
    public void startWeChatApi() throws Exception {
        // The server is built with the same app id and secret that WXEntryActivity puts in its
        // request.
        mServer = new WeChatApiServer(Constants.WX_APP_ID, Constants.WX_SECRET);
        System.setProperty("wx.api", mServer.url());
    }

    @After
    public void stopWeChatApi() {
        System.clearProperty("wx.api");
        mServer.stop();
    }

    /**
     * A success ends in Lua lines and a failure in log lines of the activity, so progress counts
     * both.
     */
    private static int answered() {
        return lua().size() + logs(WXEntryActivity.TAG).size();
    }

    /**
     * Plays WeChat's answer to the auth request, and waits for that many Lua calls or log lines of
     * WXEntryActivity.
     */
    private static void weChatAnswers(int errCode, String code, int answers) throws Exception {
        int before = answered();
        Context context = RuntimeEnvironment.getApplication();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = context.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = bundle;
        // send starts the activity from the application context; Robolectric only records that, so
        // the recorded intent is taken and the activity is built from it.
        assertTrue(MMessageActV2.send(context, args));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Robolectric.buildActivity(WXEntryActivity.class, intent).setup();
        // The token request runs on its own thread, so this polls up to 100 times at 50 ms, five
        // seconds in all.
        for (int i = 0; i < 100 && answered() < before + answers; i++) {
            Thread.sleep(50);
        }
    }

    @Test
    public void loginBringsTheTokenToLua() throws Exception {
        WeChat.login(70);
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());
        assertEquals("snsapi_userinfo", request.getStringExtra("_wxapi_sendauth_req_scope"));
        assertEquals("weixin://sendreq?appid=" + Constants.WX_APP_ID, request.getStringExtra("_mmessage_content"));

        // A code freshly issued by the server is accepted, giving two Lua lines: the token call
        // and the release of handle 70.
        weChatAnswers(BaseResp.ErrCode.ERR_OK, mServer.issueCode(), 2);
        assertEquals(2, lua().size());
        String call = lua().get(0);
        assertTrue(call.startsWith("call 70 "));
        // Eight characters skip the "call 70 " prefix, leaving the token JSON.
        JsonObject token = JsonParser.parseString(call.substring(8)).getAsJsonObject();
        assertEquals(2, token.size());
        assertTrue(token.get("access_token").getAsString().length() > 0);
        assertTrue(token.get("openid").getAsString().length() > 0);
        assertEquals("release 70", lua().get(1));
        // A successful login is also reported to AppLog as a register with method wechat.
        assertTrue(logs("AppLog").contains("register method=wechat success=true app_id=YOUR_RANGERS_APP_ID channel=wuhuarou01"));
    }

    @Test
    public void cancelledOrRefusedAuthReachesNoLua() throws Exception {
        WeChat.login(71);
        // The cancel logs one line, the refusal of the unknown code logs a second carrying 40029,
        // and neither of them reaches Lua.
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, null, 1);
        weChatAnswers(BaseResp.ErrCode.ERR_OK, "unknown-code", 1);
        assertTrue(logs(WXEntryActivity.TAG).get(1).contains("40029"));
        assertTrue(lua().isEmpty());
    }
}
