// Stand-in for the TopOn ad SDK (com.anythink), a plain ad network without a server: ads load
// from this process and answer later on the main looper.
package com.anythink.core.api;

public class AdError {
    private final String mCode;
    private final String mDesc;

    public AdError(String code, String desc) {
        mCode = code;
        mDesc = desc;
    }

    public String getCode() {
        return mCode;
    }

    public String getDesc() {
        return mDesc;
    }

    public String printStackTrace() {
        return "code:" + mCode + ", desc:" + mDesc;
    }
}
