/*
 * Empty subclass of the JPush common service that inherits all behaviour.
 */
package com.evlarix.gamesdk.push;

import cn.jpush.android.service.JCommonService;

public class JPushService extends JCommonService {
}
