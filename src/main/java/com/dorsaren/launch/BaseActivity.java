/*
 * Unity activity base class that forwards its create, resume and pause events to Our3rdEntry. Each
 * hook runs only after the matching superclass handler has returned.
 */
package com.dorsaren.launch;

import android.os.Bundle;

public class BaseActivity extends UnityPlayerNativeActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Our3rdEntry.OnMainActivityCreate(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Our3rdEntry.OnAct_Resume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Our3rdEntry.OnAct_Pause(this);
    }

    public String Check() {
        return "juxianggames";
    }
}
