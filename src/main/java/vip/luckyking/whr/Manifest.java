/*
 * Declares the custom JPush message permission name for this package.
 */
package vip.luckyking.whr;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "vip.luckyking.whr.permission.JPUSH_MESSAGE";
    }
}
