// Stand-in for the AppLog (Rangers) SDK: no upload, it keeps its config and logs each event with
// the app id and channel, as the real one would upload it.
package com.bytedance.applog;

public class InitConfig {
    final String mAppId;
    final String mChannel;

    public InitConfig(String appId, String channel) {
        mAppId = appId;
        mChannel = channel;
    }

    public void setUriConfig(int uriConfig) {
    }

    public void setEnablePlay(boolean enablePlay) {
    }
}
