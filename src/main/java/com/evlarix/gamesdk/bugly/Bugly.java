package com.evlarix.gamesdk.bugly;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * Static wrappers around the Bugly CrashReport calls.
 */
public class Bugly {

    public static void initBugly(Context context, String appId, boolean isDebug) {
        CrashReport.initCrashReport(context, appId, isDebug);
    }

    public static void reportLuaException(String content) {
        // The content argument is not passed on; every call posts empty fields.
        CrashReport.postException(0, "", "", "", null);
    }

    public static void testJavaCrash() {
        CrashReport.testJavaCrash();
    }
}
