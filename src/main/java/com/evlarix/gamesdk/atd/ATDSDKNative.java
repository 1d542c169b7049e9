/*
 * Keeps the static state for native ads and the calls that Lua uses through ATSDKManager. preload
 * sends a separate ad request only to tell a Lua function, as a JSON string, whether a native ad
 * could load. _loadNativeExpressAd swaps in a new ATDNativeView at a given spot on the Cocos2d-x
 * frame layout, and that view loads and shows its own ad. removeAd takes the current view off the
 * layout. Layout changes must run on the UI thread, which ATSDKManager arranges.
 */
package com.evlarix.gamesdk.atd;

import android.widget.FrameLayout;

import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.google.gson.Gson;

import java.util.HashMap;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class ATDSDKNative {
    final static String TAG = "ATDSDKNative";
    /**
     * Placement id used both here and by ATDNativeView for its own request.
     */
    final static String sNativeADCode = "YOUR_NATIVE_PLACEMENT_ID";
    static ATNative sAtNative;
    static ATNativeAdView sAtNativeAdView;
    static boolean sAdEnable = false;
    /**
     * The one native view on the layout; removeAd clears it before a new one is added, so at most
     * one is shown.
     */
    static ATDNativeView sNativeView;


    public static void preload(final int luaFuncId) {
        sAtNative = new ATNative(Cocos2dxHelper.getActivity(), sNativeADCode, new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                Cocos2dxHelper.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        final HashMap<String, String> map = new HashMap<>();
                        map.put("state", "true");
                        // Example result: {"state":"true"}.
                        String value = new Gson().toJson(map);
                        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFuncId, value);
                        // Cleared on the GL thread once the result is reported; preload keeps no
                        // loaded ad for later display.
                        sAtNative = null;
                    }
                });
            }

            @Override
            public void onNativeAdLoadFail(final AdError adError) {
                Cocos2dxHelper.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        final HashMap<String, String> map = new HashMap<>();
                        map.put("state", "false");
                        map.put("code", adError.getCode());
                        map.put("desc", adError.getDesc());

                        // Example result: {"state":"false","code":"...","desc":"..."}, with keys
                        // in HashMap order.
                        String value = new Gson().toJson(map);
                        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFuncId, value);
                        sAtNative = null;
                    }
                });

            }
        });
        sAtNative.makeAdRequest();
    }

    public static boolean isAdEnable() {
        return sAdEnable;
    }

    /**
     * Does nothing when no view is shown.
     */
    public static void removeAd() {
        if (sNativeView != null) {
            ((Cocos2dxActivity) Cocos2dxHelper.getActivity()).getFrameLayout().removeView(sNativeView);
            sNativeView = null;
        }
    }

    /**
     * Margins are the left and top offsets of the view inside the frame layout; for example 10,
     * 20, 300, 200 puts a 300 by 200 pixel view 10 pixels from the left and 20 from the top.
     */
    public static void _loadNativeExpressAd(int marginX, int marginY, int width, int height, int luaRenderId) {
        // Removes the previous view first, so repeated calls replace the ad instead of stacking
        // views.
        removeAd();

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.leftMargin = marginX;
        params.topMargin = marginY;
        sNativeView = new ATDNativeView(Cocos2dxHelper.getActivity(), sAtNative, luaRenderId);
        ((Cocos2dxActivity) Cocos2dxHelper.getActivity()).getFrameLayout().addView(sNativeView, params);

    }

}
