package com.plugin.JXAvos;

import android.app.Activity;

/**
 * Stand-in for the JXAvos plug-in: Init does nothing here.
 */
public class JXAvos {
    public static void Init(Activity activity) {
    }
}
