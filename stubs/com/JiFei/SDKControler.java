package com.JiFei;

import android.app.Activity;

import com.cynelio.jufengzhanhun3D.LaunchActivity;

/**
 * Stand-in for the billing SDK: no store. pay_LC answers at once through the result callbacks
 * that LaunchActivity offers the SDK, unpaid unless a test sets answer.
 */
public class SDKControler {
    /** The next answers: 0 paid, 1 unpaid, 2 cancelled. Only tests set it. */
    public static int answer = 1;

    public static void onCreate() {
    }

    public static void pay_LC(Activity activity, String payCode) {
        if (answer == 0) {
            LaunchActivity.BuySuccess();
        } else if (answer == 2) {
            LaunchActivity.BuyCancled();
        } else {
            LaunchActivity.BuyFailed();
        }
    }
}
