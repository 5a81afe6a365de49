/*
 * Lets an activity draw its own status bar background and choose its colour; initStatusBar must
 * run first for the colour to show.
 */
package utils;

import android.app.Activity;
import android.view.WindowManager;

public final class StatusBarUtils {

    // The window draws the status bar in the colour given to setStatusBarColor, above the page.
    public static void initStatusBar(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }
}
