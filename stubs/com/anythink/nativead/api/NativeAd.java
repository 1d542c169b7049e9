// Stand-in for the TopOn ad SDK (com.anythink), a plain ad network without a server: ads load
// from this process and answer later on the main looper.
package com.anythink.nativead.api;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.anythink.cocos2dx.bridge.ATNativeRender;
import com.anythink.core.api.ATAdInfo;

public class NativeAd {
    private final String mPlacementId;
    private ATNativeEventListener mListener;

    NativeAd(String placementId) {
        mPlacementId = placementId;
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        mListener = listener;
    }

    public void renderAdView(ATNativeAdView view, ATNativeRender render) {
        view.removeAllViews();
        view.addView(render.createView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * The ad is on screen: its impression reaches the listener on the main looper.
     */
    public void prepare(final ATNativeAdView view) {
        final ATNativeEventListener listener = mListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onAdImpressed(view, new ATAdInfo(mPlacementId)));
        }
    }
}
