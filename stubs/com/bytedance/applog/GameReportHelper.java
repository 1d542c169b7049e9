// Stand-in for the AppLog (Rangers) SDK: no upload, it keeps its config and logs each event with
// the app id and channel, as the real one would upload it.
package com.bytedance.applog;

import android.util.Log;

public class GameReportHelper {
    public static void onEventRegister(String method, boolean isSuccess) {
        Log.i("AppLog", "register method=" + method + " success=" + isSuccess
                + " app_id=" + AppLog.sConfig.mAppId + " channel=" + AppLog.sConfig.mChannel);
    }
}
