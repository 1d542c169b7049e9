// Stand-in for the Cocos2d-x Lua bridge: there are no Lua functions here, so each call of one and
// each release is logged with its handle; a call of a released handle is logged as an error.
package org.cocos2dx.lib;

import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class Cocos2dxLuaJavaBridge {
    static final String TAG = "Cocos2dxLuaJavaBridge";
    private static final Set<Integer> sReleased = new HashSet<>();

    public static synchronized int callLuaFunctionWithString(int luaFunctionId, String value) {
        if (sReleased.contains(luaFunctionId)) {
            Log.e(TAG, "call of released function " + luaFunctionId + ": " + value);
            return -1;
        }
        Log.i(TAG, "call " + luaFunctionId + " " + value);
        // Fixed 0; the engine returns the Lua function's result.
        return 0;
    }

    public static synchronized int releaseLuaFunction(int luaFunctionId) {
        sReleased.add(luaFunctionId);
        Log.i(TAG, "release " + luaFunctionId);
        return 0;
    }
}
