package com.evlarix.wuhuarou;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android would: Robolectric creates the Application named in the manifest, and
 * this starts the manifest's launcher activity. Not a test; the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The launcher intent comes from the manifest. With no launcher activity it is null, and
        // the next line throws.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> activity = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs the activity through create, start and resume, as a launch would.
        Robolectric.buildActivity(activity, launcher).setup();
        // The handler's class name shows whether Bugly's init took over uncaught exceptions.
        System.out.println(app.getClass().getName() + " started " + activity.getName()
                + "; crash handler " + Thread.getDefaultUncaughtExceptionHandler().getClass().getName());
    }
}
