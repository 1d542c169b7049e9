package com.evlarix.wuhuarou;

import com.google.gson.Gson;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * The app as Robolectric starts it from the manifest, with the launcher activity up. Bugly's init
 * replaces the JVM's default uncaught-exception handler, so each test gives the old one back.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Static, so it is taken once per class before any test starts the app.
     */
    private static Thread.UncaughtExceptionHandler sDefaultHandler;
    protected Cocos2dxActivity activity;

    @BeforeClass
    public static void keepDefaultHandler() {
        sDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Before
    public void startLauncher() {
        // The engine activity calls Cocos2dxHelper.init and owns the frame layout that native ads
        // are added to.
        activity = Robolectric.buildActivity(Cocos2dxActivity.class).setup().get();
    }

    @After
    public void restoreDefaultHandler() {
        Thread.setDefaultUncaughtExceptionHandler(sDefaultHandler);
    }

    protected static List<String> logs(String tag) {
        // Gives only the messages of that tag, in logged order.
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * What the Lua bridge got: "call <handle> <value>", JSON values with sorted keys, and
     * "release <handle>".
     */
    protected static List<String> lua() {
        Gson gson = new Gson();
        List<String> log = new ArrayList<>();
        for (String message : logs("Cocos2dxLuaJavaBridge")) {
            // A limit of 3 keeps a value that contains spaces in one piece. "release 5" has two
            // parts and stays as it is.
            String[] parts = message.split(" ", 3);
            // Parsing through a TreeMap sorts the keys, so comparisons do not depend on key order.
            // A number value would come back as a double.
            log.add(parts.length < 3 || !parts[2].startsWith("{") ? message
                    : parts[0] + " " + parts[1] + " " + gson.toJson(gson.fromJson(parts[2], TreeMap.class)));
        }
        return log;
    }
}
