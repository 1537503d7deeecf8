package com.secneo.mmb;

import android.app.Application;

/**
 * Stand-in for the packer's helper: install does nothing here.
 */
public class Helper {
    public static void install(Application application) {
    }
}
