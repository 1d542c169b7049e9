// Stand-in for the AppLog (Rangers) SDK: no upload, it keeps its config and logs each event with
// the app id and channel, as the real one would upload it.
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

public class AppLog {
    static InitConfig sConfig;

    public static void setEnableLog(boolean enableLog) {
    }

    public static void init(Context context, InitConfig config) {
        sConfig = config;
        Log.i("AppLog", "init app_id=" + config.mAppId + " channel=" + config.mChannel);
    }
}
