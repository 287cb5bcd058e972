/*
 * Static front for android.util.Log. The d methods log only while DEBUG is true and the i methods
 * only while INFO is true. The one-argument forms log under DEFAULT_TAG.
 */
package com.branovex.sdk.utils;

import android.util.Log;

public class L {
    public static String DEFAULT_TAG = "DEBUG";
    public static boolean DEBUG = true;
    public static boolean INFO = true;
    /**
     * for Debug
     */
    public static void d(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, msg);
        }
    }

    /**
     * for Debug
     */
    public static void d(String msg) {
        if (DEBUG) {
            Log.d(DEFAULT_TAG, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (INFO) {
            Log.i(tag, msg);
        }
    }

    public static void i(String msg) {
        if (INFO) {
            Log.i(DEFAULT_TAG, msg);
        }
    }
}
