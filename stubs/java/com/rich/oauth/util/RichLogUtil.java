/*
 * Stand-in for the one-key login SDK's log helper (vendor SDK, not served by a registry).
 */
package com.rich.oauth.util;

import android.util.Log;

public final class RichLogUtil {

    private RichLogUtil() {
    }

    public static void e(String msg) {
        Log.e("RichAuth", String.valueOf(msg));
    }
}
