// Stand-in for the JPush SDK: no push server; init starts the service that the app registers for
// JPush, and the receiver logs what it gets.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("JPush", "received " + intent.getAction());
    }
}
