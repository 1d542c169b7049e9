/*
 * Loads rewarded video ads for one placement and reports their events to Lua functions as JSON
 * strings. preload only loads an ad and reports whether loading worked; it neither shows the ad
 * nor releases the Lua function. _loadRewardAd builds a fresh ad whose listener shows it right
 * after it loads, forwards play and reward events, and releases the Lua function once the final
 * outcome is known. Each listener posts its Lua calls to the GL thread through runOnGLThread.
 * ATSDKManager runs _loadRewardAd on the UI thread.
 */
package com.evlarix.gamesdk.atd;

import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.google.gson.Gson;

import java.util.HashMap;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class ATDSDKReward {
    final static String TAG = "ATDSDKReward";


    /**
     * Placement id shared by preload and _loadRewardAd.
     */
    final static String sRewardADCode = "YOUR_REWARD_PLACEMENT_ID";

    /**
     * Shared by preload and _loadRewardAd. Each call replaces it; _loadRewardAd shows the ad that
     * it made itself, so its callbacks still fire.
     */
    private static ATRewardVideoAd sRewardVideoAd;

    /**
     * Reports only the load result; the Lua function is not released here and the ad is not shown.
     */
    public static void preload(final int luaFuncId) {
        // Replaces any ad left by an earlier preload or _loadRewardAd call in the shared field.
        sRewardVideoAd = new ATRewardVideoAd(Cocos2dxHelper.getActivity(), sRewardADCode);
        sRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                Cocos2dxHelper.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        final HashMap<String, String> map = new HashMap<>();
                        map.put("state", "true");
                        // Example result: {"state":"true"}.
                        String value = new Gson().toJson(map);
                        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFuncId, value);
                    }
                });
            }

            @Override
            public void onRewardedVideoAdFailed(final AdError adError) {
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
                    }
                });

            }

            // Play, close, click and reward events are ignored for a preloaded ad.
            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {

            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {

            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {

            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {

            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {

            }

            @Override
            public void onReward(ATAdInfo atAdInfo) {

            }
        });
        // Loading is asynchronous; the outcome arrives in the listener above.
        sRewardVideoAd.load();

    }


    /**
     * Loads and then shows at once. Lua gets PlayStart and PlayEnd events, then exactly one
     * closing event: onReward, PlayFailed, a load failure or a close without reward, and that
     * event releases the function.
     */
    public static void _loadRewardAd(final int luaFuncId) {

        // A new ad object on every call, so one call's listener and Lua function never mix with
        // another's.
        final ATRewardVideoAd rewardVideoAd = new ATRewardVideoAd(Cocos2dxHelper.getActivity(), sRewardADCode);
        sRewardVideoAd = rewardVideoAd;
        sRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            // Set once the closing event is sent, so a later close sends nothing.
            private boolean mReleased;

            // Shows the ad as soon as it has loaded, so one call both loads and plays it.
            @Override
            public void onRewardedVideoAdLoaded() {
                // 加载结束，在此可以展示广告（注意：当加载失败后，不要再尝试调用show）
                rewardVideoAd.show(Cocos2dxHelper.getActivity());
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                // 广告加载失败的回调以及广告加载失败的详细参数
                Log.i(TAG, "onRewardedVideoAdFailed error:" + adError.printStackTrace());
                // Example:
                // {"event":"onRewardedVideoAdFailed","rewardVerify":"false","code":"...","desc":"..."}.
                // The map is built on the callback thread and only the finished string goes to the
                // GL thread.
                final HashMap<String, String> map = new HashMap<>();
                map.put("event", "onRewardedVideoAdFailed");
                map.put("rewardVerify", "false");
                map.put("code", adError.getCode());
                map.put("desc", adError.getDesc());
                String value = new Gson().toJson(map);
                Cocos2dxHelper.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFuncId, value);
                        // Release follows the call in the same runnable, so the function is still
                        // valid when Lua is called.
                        Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFuncId);
                    }
                });
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                // 本次广告中第一个广告单元开始播放的回调，包含广告信息
                Log.i(TAG, "onRewardedVideoAdPlayStart");
                // Start and end events do not release the function, because a closing event still
                // has to reach it.
                final HashMap<String, String> map = new HashMap<>();
                map.put("event", "onRewardedVideoAdPlayStart");
                String value = new Gson().toJson(map);
                Cocos2dxHelper.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFuncId, value);
                    }
                });
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
                // 本次广告中最后一个广告单元播放结束的回调，包含广告信息
                Log.i(TAG, "onRewardedVideoAdPlayEnd");
                final HashMap<String, String> map = new HashMap<>();
                map.put("event", "onRewardedVideoAdPlayEnd");

                // Example: {"event":"onRewardedVideoAdPlayEnd"}.
                String value = new Gson().toJson(map);
                Cocos2dxHelper.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFuncId, value);
                    }
                });
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
                // 广告加载成功，但是播放的时候出错的回调，包含错误code和广告的具体信息
                Log.i(TAG, "onRewardedVideoAdPlayFailed error:" + adError.printStackTrace());
                // Set before posting, so a close that follows the play failure sends nothing and
                // does not release a second time.
                mReleased = true;
                final HashMap<String, String> map = new HashMap<>();
                map.put("event", "onRewardedVideoAdPlayFailed");
                map.put("rewardVerify", "false");
                String value = new Gson().toJson(map);
                Cocos2dxHelper.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFuncId, value);
                        Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFuncId);
                    }
                });


            }

            // Closing without a reward tells Lua that none is due and releases the function.
            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {
                // 激励视频中某一个广告关闭的回调，在此可以刷新激励广告，用于下次广告的展示。
                Log.i(TAG, "onRewardedVideoAdClosed ");
                // Example: onReward fires, then the ad closes; onReward set mReleased, so the
                // close sends nothing. If the ad closes with no reward, Lua gets
                // {"event":"onRewardedVideoAdClosed","rewardVerify":"false"} and the function is
                // released.
                if (!mReleased) {
                    mReleased = true;
                    final HashMap<String, String> map = new HashMap<>();
                    map.put("event", "onRewardedVideoAdClosed");
                    map.put("rewardVerify", "false");
                    String value = new Gson().toJson(map);
                    Cocos2dxHelper.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFuncId, value);
                            Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFuncId);
                        }
                    });
                }
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                // 激励视频中某一个广告点击的回调，包含广告网络商，类型和ID等信息。
                Log.i(TAG, "onRewardedVideoAdPlayClicked");
            }

            @Override
            public void onReward(ATAdInfo entity) {
                // 用户在观看激励广告后应该给予的奖励回调
                Log.i(TAG, "onReward");
                // Marks the function as released so the close that follows this reward sends
                // nothing.
                mReleased = true;
                final HashMap<String, String> map = new HashMap<>();
                map.put("event", "onReward");
                map.put("rewardVerify", "true");
                // adCode carries the ad source id of the ad that granted the reward.
                map.put("adCode", entity.getAdsourceId());
                String value = new Gson().toJson(map);
                Cocos2dxHelper.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFuncId, value);
                        Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFuncId);
                    }
                });
            }
        });
        // Loading is asynchronous; the listener shows the ad once it has loaded.
        sRewardVideoAd.load();

    }
}
