// Stand-in for the TopOn ad SDK (com.anythink), a plain ad network without a server: ads load
// from this process and answer later on the main looper.
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATSDK;

public class ATNative {
    private final String mPlacementId;
    private final ATNativeNetworkListener mListener;
    private NativeAd mNativeAd;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        mPlacementId = placementId;
        mListener = listener;
    }

    public void makeAdRequest() {
        ATSDK.answerLoad(mPlacementId, () -> {
            mNativeAd = new NativeAd(mPlacementId);
            mListener.onNativeAdLoaded();
        }, error -> mListener.onNativeAdLoadFail(error));
    }

    /**
     * Hands the loaded ad out once.
     */
    public NativeAd getNativeAd() {
        NativeAd nativeAd = mNativeAd;
        mNativeAd = null;
        return nativeAd;
    }
}
