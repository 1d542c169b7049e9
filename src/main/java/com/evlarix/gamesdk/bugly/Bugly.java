/*
 * Static wrappers over CrashReport: start reporting, post a Lua-type exception, force a test
 * crash.
 */
package com.evlarix.gamesdk.bugly;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

public class Bugly {

    public static void initBugly(Context context, String appId, boolean isDebug) {
        CrashReport.initCrashReport(context, appId, isDebug);
    }

    public static void reportLuaException(String content) {
        // Content is sent as both message and stack, with no extra data.
        CrashReport.postException(CrashReport.CrashHandleCallback.CRASHTYPE_COCOS2DX_LUA, "LuaException", content, content, null);
    }

    public static void testJavaCrash() {
        CrashReport.testJavaCrash();
    }
}
