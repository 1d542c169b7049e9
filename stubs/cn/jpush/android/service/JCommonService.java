// Stand-in for the JPush SDK: no push server; init starts the service that the app registers for
// JPush, and the receiver logs what it gets.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
