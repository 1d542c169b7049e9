// Stand-in for the TopOn ad SDK (com.anythink), a plain ad network without a server: ads load
// from this process and answer later on the main looper.
package com.anythink.core.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.function.Consumer;

public class ATSDK {
    private static boolean sInited;

    public static void setNetworkLogDebug(boolean debug) {
    }

    public static void integrationChecking(Context context) {
    }

    public static void init(Context context, String appId, String appKey) {
        sInited = !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey);
        Log.i("ATSDK", "init " + (sInited ? "with app id " + appId : "without app id and key"));
    }

    /**
     * Answers a load of the placement later on the main looper: failed without an init that had
     * an app id and key, or with an empty placement; else loaded.
     */
    public static void answerLoad(String placementId, Runnable loaded, Consumer<AdError> failed) {
        final boolean inited = sInited;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!inited) {
                failed.accept(new AdError("2001", "SDK not initialised"));
            } else if (TextUtils.isEmpty(placementId)) {
                failed.accept(new AdError("2002", "placement id is empty"));
            } else {
                loaded.run();
            }
        });
    }
}
