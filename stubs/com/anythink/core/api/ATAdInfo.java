// Stand-in for the TopOn ad SDK (com.anythink), a plain ad network without a server: ads load
// from this process and answer later on the main looper.
package com.anythink.core.api;

public class ATAdInfo {
    private final String mAdsourceId;

    public ATAdInfo(String adsourceId) {
        mAdsourceId = adsourceId;
    }

    public String getAdsourceId() {
        return mAdsourceId;
    }
}
