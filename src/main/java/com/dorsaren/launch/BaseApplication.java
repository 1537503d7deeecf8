/*
 * Application class that forwards attach and create events to Our3rdEntry, and lets other code run
 * both hooks by hand through start.
 */
package com.dorsaren.launch;

import android.app.Application;
import android.content.Context;

public class BaseApplication extends Application {

    /**
     * The context must be an Application, or the casts throw ClassCastException. Here the create
     * hook runs before the attach hook.
     */
    public static void start(Context context) {
        Our3rdEntry.OnApplicationCreate((Application) context);
        Our3rdEntry.OnAppAttach((Application) context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Our3rdEntry.OnApplicationCreate(this);
    }

    @Override
    protected void attachBaseContext(Context ctx) {
        super.attachBaseContext(ctx);
        Our3rdEntry.OnAppAttach(this);
    }
}
