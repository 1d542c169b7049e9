// Stand-in for the TopOn ad SDK (com.anythink), a plain ad network without a server: ads load
// from this process and answer later on the main looper.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

public class ATRewardVideoAd {
    /**
     * Set by a test: the user closes the next ad shown before its end.
     */
    public static boolean sClosedEarly;
    private final String mPlacementId;
    private ATRewardVideoListener mListener;
    private boolean mLoaded;

    public ATRewardVideoAd(Context context, String placementId) {
        mPlacementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        mListener = listener;
    }

    public void load() {
        ATSDK.answerLoad(mPlacementId, () -> {
            mLoaded = true;
            mListener.onRewardedVideoAdLoaded();
        }, error -> mListener.onRewardedVideoAdFailed(error));
    }

    /**
     * Plays the loaded ad to its end and rewards it, unless the user closes it early; with nothing
     * loaded, the play fails.
     */
    public void show(Activity activity) {
        ATAdInfo info = new ATAdInfo(mPlacementId);
        if (!mLoaded) {
            mListener.onRewardedVideoAdPlayFailed(new AdError("4001", "no ad loaded"), info);
            return;
        }
        mLoaded = false;
        mListener.onRewardedVideoAdPlayStart(info);
        if (sClosedEarly) {
            sClosedEarly = false;
            mListener.onRewardedVideoAdClosed(info);
            return;
        }
        mListener.onRewardedVideoAdPlayEnd(info);
        mListener.onReward(info);
        mListener.onRewardedVideoAdClosed(info);
    }
}
