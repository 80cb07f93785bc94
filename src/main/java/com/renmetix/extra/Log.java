/*
 * Wraps android.util.Log so that e, i, w, v and wtf print only when SHOW_LOGS is true. d ignores
 * the flag and always forwards.
 */
package com.renmetix.extra;

public class Log {

    /**
     * While this is false, every gated call does nothing, including the error logging in the
     * deeplink activities.
     */
    private final static Boolean SHOW_LOGS = false;


    public static void e(String tag, String message) {

        if (SHOW_LOGS)
            android.util.Log.e(tag, message);
    }

    public static void d(String tag, String message) {
        android.util.Log.d(tag, message);
    }

    public static void i(String tag, String message) {
        if (SHOW_LOGS)
            android.util.Log.i(tag, message);
    }

    public static void w(String tag, String message) {
        if (SHOW_LOGS)
            android.util.Log.w(tag, message);
    }

    public static void v(String tag, String message) {
        if (SHOW_LOGS)
            android.util.Log.v(tag, message);
    }


    public static void wtf(String tag, String message) {
        if (SHOW_LOGS)
            android.util.Log.wtf(tag, message);
    }
}
