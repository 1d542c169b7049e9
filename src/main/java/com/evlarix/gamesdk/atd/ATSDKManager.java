/*
 * Serves as the entry point that Lua calls for the ad SDK. init sets up the SDK for the app and
 * should run before any ad call. Calls that load, show or remove ads are posted to the UI thread,
 * while the preload calls run on the thread that calls them.
 */
package com.evlarix.gamesdk.atd;

import android.app.Application;
import android.os.Build;
import android.webkit.WebView;

import com.anythink.core.api.ATSDK;

import org.cocos2dx.lib.Cocos2dxHelper;

public class ATSDKManager {
    public static void init(Application application, String appId, String appKey, boolean debug) {


        // Application.getProcessName exists from API 28. WebView data cannot be shared across
        // processes, so a secondary process gets a directory suffix named after itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            //For Webview
            String processName = Application.getProcessName();
            // 非主进程时为 WebView 设置单独的数据目录
            if (!application.getPackageName().equals(processName)) {
                //此处必须设置
                WebView.setDataDirectorySuffix(processName);
            }
        }

        // The debug flag only turns on the SDK's network logging here.
        ATSDK.setNetworkLogDebug(debug);

        ATSDK.integrationChecking(application.getApplicationContext());//Optional import for checking the integration statues: e.g. AndroidMainfest setting


        // Uses the application context, so the SDK keeps no reference to an activity.
        ATSDK.init(application.getApplicationContext(), appId, appKey);//Initialization of the SDK
    }

    /**
     * Lua events and the release of the function happen later, in the listener set by
     * ATDSDKReward._loadRewardAd.
     */
    public static void loadRewardAd(final int luaFuncId) {
        //必须在UI线程创建/加载/显示广告
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ATDSDKReward._loadRewardAd(luaFuncId);
            }
        });

    }

    /**
     * Values are in pixels and are passed unchanged to the frame layout parameters.
     */
    public static void loadNativeExpressAd(final int marginX, final int marginY, final int width, final int height, final int luaRenderId) {
        //Must be fired in main thread
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ATDSDKNative._loadNativeExpressAd(marginX, marginY, width, height, luaRenderId);
            }
        });
    }


    public static void removeNativeExpressAd() {
        //Must be fired in main thread
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ATDSDKNative.removeAd();
            }
        });
    }

    /**
     * Runs on the calling thread, unlike the load and remove calls, which are posted to the UI
     * thread.
     */
    public static void preloadNativeAd(int luaFuncId) {
        ATDSDKNative.preload(luaFuncId);
    }

    public static void preloadRewardAd(int luaFuncId) {
        ATDSDKReward.preload(luaFuncId);
    }

}
