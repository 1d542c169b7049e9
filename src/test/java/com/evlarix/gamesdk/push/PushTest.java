/*
 * Checks that the app declares the JPush message permission, and that a RECEIVE_MESSAGE broadcast
 * addressed to the app's package reaches the JPush receiver, which logs the action under the tag
 * JPush.
 */
package com.evlarix.gamesdk.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.evlarix.wuhuarou.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import vip.luckyking.whr.Manifest;

public class PushTest extends AppTest {
    @Test
    public void pushMessageReachesTheReceiver() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(Manifest.permission.JPUSH_MESSAGE, context.getPackageManager().getPermissionInfo(Manifest.permission.JPUSH_MESSAGE, 0).name);
        context.sendBroadcast(new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").addCategory("vip.luckyking.whr").setPackage("vip.luckyking.whr"));
        // The broadcast is delivered through the main looper, so nothing is logged until it is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logs("JPush").contains("received cn.jpush.android.intent.RECEIVE_MESSAGE"));
    }
}
