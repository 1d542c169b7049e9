/*
 * Drives ATSDKManager's reward and native ad calls under Robolectric, where the ad SDK answers
 * loads later on the main looper. Each test idles the looper so those answers run, then compares
 * what the Lua bridge got, with JSON keys sorted, against the expected calls and releases. Taken
 * together, the expectations show that a loadRewardAd handle is released after its last event,
 * whether it failed, was closed early or was rewarded, while a preload handle is called once and
 * never released.
 */
package com.evlarix.gamesdk.atd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebViewFactory;
import android.widget.FrameLayout;

import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.evlarix.wuhuarou.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collections;

public class AdsTest extends AppTest {
    /**
     * Runs the tasks posted to the main looper; without it no load answer would arrive before the
     * assertions.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Finds the first ATDNativeView among the frame layout's children, or null when none is there.
     */
    private ATDNativeView nativeView() {
        FrameLayout layout = activity.getFrameLayout();
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof ATDNativeView) {
                return (ATDNativeView) layout.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void initInAnotherProcessSetsTheWebViewSuffix() {
        // Init in a process other than the main one has to give WebView a data directory suffix,
        // because Android won't share one WebView directory between processes.
        ShadowApplication.setProcessName("vip.luckyking.whr:push");
        ATSDKManager.init(RuntimeEnvironment.getApplication(), "app", "key", false);
        assertEquals("vip.luckyking.whr:push", ReflectionHelpers.callStaticMethod(WebViewFactory.class, "getDataDirectorySuffix"));
    }

    @Test
    public void loadsFailWithoutInit() {
        // An empty app id and key leave the SDK uninitialised, so every load fails with 2001; only
        // the reward load, handle 23, is also released.
        ATSDKManager.init(RuntimeEnvironment.getApplication(), "", "", false);
        ATSDKManager.preloadRewardAd(2);
        ATSDKManager.preloadNativeAd(22);
        ATSDKManager.loadRewardAd(23);
        idle();
        assertEquals(Arrays.asList(
                "call 2 {\"code\":\"2001\",\"desc\":\"SDK not initialised\",\"state\":\"false\"}",
                "call 22 {\"code\":\"2001\",\"desc\":\"SDK not initialised\",\"state\":\"false\"}",
                "call 23 {\"code\":\"2001\",\"desc\":\"SDK not initialised\",\"event\":\"onRewardedVideoAdFailed\",\"rewardVerify\":\"false\"}",
                "release 23"), lua());
    }

    @Test
    public void rewardPlayRewardsThenReleasesThoughAPreloadFollows() {
        // Answers run in the order they were posted, so handle 3 plays through and is released
        // before preload 33 gets its loaded state.
        ATSDKManager.loadRewardAd(3);
        ATSDKManager.preloadRewardAd(33);
        idle();
        assertEquals(Arrays.asList(
                "call 3 {\"event\":\"onRewardedVideoAdPlayStart\"}",
                "call 3 {\"event\":\"onRewardedVideoAdPlayEnd\"}",
                "call 3 {\"adCode\":\"YOUR_REWARD_PLACEMENT_ID\",\"event\":\"onReward\",\"rewardVerify\":\"true\"}",
                "release 3",
                "call 33 {\"state\":\"true\"}"), lua());
    }

    @Test
    public void rewardClosedEarlyEndsWithoutRewardAndReleases() {
        // The flag makes the next show close right after PlayStart, with no PlayEnd and no reward;
        // show clears it, so later tests are unaffected.
        ATRewardVideoAd.sClosedEarly = true;
        ATSDKManager.loadRewardAd(9);
        idle();
        assertEquals(Arrays.asList(
                "call 9 {\"event\":\"onRewardedVideoAdPlayStart\"}",
                "call 9 {\"event\":\"onRewardedVideoAdClosed\",\"rewardVerify\":\"false\"}",
                "release 9"), lua());
    }

    @Test
    public void nativePreloadAnswersLoaded() {
        ATSDKManager.preloadNativeAd(4);
        idle();
        assertEquals(Collections.singletonList("call 4 {\"state\":\"true\"}"), lua());
    }

    @Test
    public void nativeAdShowsInTheFrameLayoutAndReportsItsFirstImpression() {
        // The arguments are x, y, width and height, then the handle. The view is added at once, as
        // the margins show, while its content and the impression, which carries the placement id
        // as a plain string, only come after idling.
        ATSDKManager.loadNativeExpressAd(20, 40, 300, 200, 5);
        ATDNativeView view = nativeView();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        assertEquals(Arrays.asList(20, 40, 300, 200), Arrays.asList(params.leftMargin, params.topMargin, params.width, params.height));
        idle();
        assertEquals(1, view.getChildCount());
        assertEquals(Arrays.asList("call 5 YOUR_NATIVE_PLACEMENT_ID", "release 5"), lua());
    }

    @Test
    public void removedNativeAdLeavesTheLayoutAndReportsNothing() {
        // Removing the view before the load answer runs leaves no view behind, and the answer then
        // reports nothing to Lua.
        ATSDKManager.loadNativeExpressAd(0, 0, 300, 200, 6);
        ATSDKManager.removeNativeExpressAd();
        idle();
        assertEquals(null, nativeView());
        assertTrue(lua().isEmpty());
    }
}
