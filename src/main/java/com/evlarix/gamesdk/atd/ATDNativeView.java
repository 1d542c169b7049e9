/*
 * Shows one native ad inside a view that the game places on its layout, and reports the ad's
 * impression to a Lua function. The constructor starts its own ad request for the placement held
 * in ATDSDKNative. When that load succeeds, showAd attaches an event listener, renders the ad into
 * this view and prepares it. All Lua bridge calls are posted to the GL thread. The Lua function
 * gets the ad source id on impression and is then released, while a load failure releases it
 * without calling it.
 */
package com.evlarix.gamesdk.atd;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.anythink.cocos2dx.bridge.ATNativeRender;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class ATDNativeView extends ATNativeAdView {
    final static String TAG = "ATDNativeView";
    private ATNative mAtNative; // 原生广告对象
    /**
     * Handle of the Lua function to report to; the constructor always overwrites the -1.
     */
    private int mLuaFuncId = -1;

    public ATDNativeView(Context context, ATNative nativeAd, int luaFuncId) {
        super(context);
        mLuaFuncId = luaFuncId;


        Log.d(TAG, "ATDNativeView");
        // The load listener shows the ad on success. A load failure releases the Lua callback
        // without calling it.
        mAtNative = new ATNative(Cocos2dxHelper.getActivity(), ATDSDKNative.sNativeADCode, new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                // Rendering happens only after the SDK reports the ad as loaded, because showAd
                // reads the loaded ad from mAtNative.
                showAd();

            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                // Lua bridge calls run on the GL thread through runOnGLThread, not on the thread
                // that delivers the SDK callback.
                Cocos2dxHelper.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxLuaJavaBridge.releaseLuaFunction(mLuaFuncId);
                    }
                });
            }
        });
        // The request starts as soon as the view is built; ATDSDKNative creates the view on the UI
        // thread.
        mAtNative.makeAdRequest();
    }


    /**
     * Takes the ad that mAtNative has loaded, wires impression reporting, then renders it into
     * this view with ATNativeRender and prepares it for display.
     */
    void showAd() {
        NativeAd nativeAd = mAtNative.getNativeAd();

        if (nativeAd != null) {
            nativeAd.setNativeEventListener(new ATNativeEventListener() {

                @Override
                public void onAdImpressed(ATNativeAdView view, ATAdInfo adInfo) {
                    // 广告曝光回调，表示广告打开成功，正常请求曝光上报
                    final String adSourceId = adInfo.getAdsourceId();
                    // Reports only while this view is still attached and visible; a view already
                    // taken off the layout makes no Lua call here.
                    if (ATDNativeView.this.getParent() != null && ATDNativeView.this.getVisibility() == View.VISIBLE) {
                        //上报
                        Cocos2dxHelper.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                // The Lua function receives the plain ad source id string, and is
                                // released right after in the same runnable.
                                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(mLuaFuncId, adSourceId);
                                Cocos2dxLuaJavaBridge.releaseLuaFunction(mLuaFuncId);
                            }
                        });
                    }
                }

                @Override
                public void onAdClicked(ATNativeAdView view, ATAdInfo adInfo) {
                    // 广告被点击时回调，表示广告被点击了
                }

                @Override
                public void onAdVideoStart(ATNativeAdView view) {
                    // 视频开始播放时回调
                }

                @Override
                public void onAdVideoEnd(ATNativeAdView view) {
                    // 视频播放结束回调
                }

                @Override
                public void onAdVideoProgress(ATNativeAdView view, int progress) {
                    // 视频播放进度回调
                }
            });
        }

        // Any exception from render or prepare is printed and swallowed, and Lua is not told.
        try {
            // AT 提供布局解析类，用户可自行创建ATNativeRender；如果需要获取视频组件，可以创建 ATNativeAdCustomRender。
            nativeAd.renderAdView(this, new ATNativeRender(Cocos2dxHelper.getActivity()));
            // 准备好之后，可以在UI线程开始广告的展示
            nativeAd.prepare(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
