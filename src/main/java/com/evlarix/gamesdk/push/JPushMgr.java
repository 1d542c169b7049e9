/*
 * Starts JPush push messaging for the app, with its debug logging turned off beforehand.
 */
package com.evlarix.gamesdk.push;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

public class JPushMgr {
    public static void init(Application application) {
        // 关闭调试日志
        JPushInterface.setDebugMode(false);
        // 初始化 JPush
        JPushInterface.init(application);
    }
}
