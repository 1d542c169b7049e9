/*
 * Empty subclass of the JPush message receiver that inherits all behaviour.
 */
package com.evlarix.gamesdk.push;

import cn.jpush.android.service.JPushMessageReceiver;

public class JPushReciver extends JPushMessageReceiver {
}
