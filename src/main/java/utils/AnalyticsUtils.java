/*
 * Writes each page start as an info log line tagged AnalyticsUtils, with the page class's simple
 * name and the given name.
 */
package utils;

import android.util.Log;

/** Stand-in for the analytics service: it writes each page start to Logcat and sends nothing. */
public final class AnalyticsUtils {

    public static void trackPageStart(Class<?> page, String pageName) {
        Log.i("AnalyticsUtils", "page start: " + page.getSimpleName() + " " + pageName);
    }
}
