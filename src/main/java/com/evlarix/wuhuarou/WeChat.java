/*
 * Links Lua to WeChat login: login stores a Lua callback handle and starts the activity's login;
 * the success notice calls it once on the GL thread.
 */
package com.evlarix.wuhuarou;

import android.util.Log;

import com.evlarix.gamesdk.RangersAppLog;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class WeChat {
    static final String TAG = "WeChat";
    /**
     * -1 means no login is pending; otherwise it holds a Lua function handle.
     */
    static public int iWeChatLoginCB = -1;

    static public void login(int iCB) {
        iWeChatLoginCB = iCB;
        Log.d(TAG, "" + iWeChatLoginCB);
        ((Cocos2dxActivity) Cocos2dxHelper.getActivity()).wxLogin();
    }

    static public void notifyWeChatLoginSuccess(final String resp) {
        // Drops notices with no pending callback, such as a repeat after reset.
        if (iWeChatLoginCB < 0) {
            return;
        }
        RangersAppLog.reportWechatRegistSuccess();
        Log.d(TAG, "GameReportHelper wechat");
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(iWeChatLoginCB, resp);
                // Releasing then resetting to -1 ends the pending login.
                Cocos2dxLuaJavaBridge.releaseLuaFunction(iWeChatLoginCB);
                iWeChatLoginCB = -1;
            }
        });
    }
}
