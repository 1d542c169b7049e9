/*
 * Checks what the manifest's Application sets up on start. The process is the main one, so no
 * WebView suffix is set; Bugly's crash handler is installed; the JPush service is started; AppLog
 * logs its init with the app id and channel; and the ad SDK is ready, so a reward preload answers
 * true.
 */
package com.evlarix.wuhuarou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebViewFactory;

import com.evlarix.gamesdk.atd.ATSDKManager;
import com.evlarix.gamesdk.push.JPushService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

public class AppStartTest extends AppTest {
    @Test
    public void applicationStartsTheFourSdks() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof Application);
        // In the main process the suffix stays unset, unlike the other-process case in AdsTest.
        assertNull(ReflectionHelpers.callStaticMethod(WebViewFactory.class, "getDataDirectorySuffix"));
        assertTrue(Thread.getDefaultUncaughtExceptionHandler().getClass().getName().startsWith("com.tencent.bugly"));
        // JPushService must be the first service started after the launch.
        assertEquals(JPushService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        assertEquals(Collections.singletonList("init app_id=YOUR_RANGERS_APP_ID channel=wuhuarou01"), logs("AppLog"));

        ATSDKManager.preloadRewardAd(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("call 1 {\"state\":\"true\"}"), lua());
    }
}
