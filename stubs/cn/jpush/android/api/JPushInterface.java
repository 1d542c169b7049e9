// Stand-in for the JPush SDK: no push server; init starts the service that the app registers for
// JPush, and the receiver logs what it gets.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.util.Log;

public class JPushInterface {
    public static void setDebugMode(boolean debug) {
    }

    /**
     * Unlike the JPush SDK, this registers with no push server.
     */
    public static void init(Context context) {
        Intent intent = new Intent("cn.jiguang.user.service.action").setPackage(context.getPackageName());
        for (ResolveInfo info : context.getPackageManager().queryIntentServices(intent, 0)) {
            context.startService(new Intent(intent).setClassName(info.serviceInfo.packageName, info.serviceInfo.name));
            Log.i("JPush", "init: started " + info.serviceInfo.name);
        }
    }
}
