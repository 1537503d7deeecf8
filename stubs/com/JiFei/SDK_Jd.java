package com.JiFei;

import android.app.Activity;

/**
 * Stand-in for the billing SDK's exit: no exit dialog, it closes the activity.
 */
public class SDK_Jd {
    public static void JD_exit(Activity activity) {
        activity.finish();
    }
}
