/*
 * At process start, initialises Bugly, RangersAppLog, JPush and ATSDKManager in that order,
 * passing each its app IDs as string literals.
 */
package com.evlarix.wuhuarou;

import com.evlarix.gamesdk.RangersAppLog;
import com.evlarix.gamesdk.atd.ATSDKManager;
import com.evlarix.gamesdk.bugly.Bugly;
import com.evlarix.gamesdk.push.JPushMgr;

public class Application extends android.app.Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Bugly starts first, so failures in the later SDK setups can be reported.
        Bugly.initBugly(this.getApplicationContext(), "YOUR_BUGLY_APP_ID",false);
        RangersAppLog.initRangersAppLog(getApplicationContext(),"YOUR_RANGERS_APP_ID","wuhuarou01");
        JPushMgr.init(this);
        ATSDKManager.init(this, "YOUR_AT_APP_ID", "YOUR_AT_APP_KEY", false);
    }
}
