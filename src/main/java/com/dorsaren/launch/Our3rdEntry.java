/*
 * Static hooks called from BaseActivity and BaseApplication. Only main-activity creation does any
 * work, passing the activity to JXAvos.Init; the other hooks are empty.
 */
package com.dorsaren.launch;

import android.app.Activity;
import android.app.Application;

import com.plugin.JXAvos.JXAvos;

public class Our3rdEntry {
    public static void OnApplicationCreate(Application app){

    }
    public static void OnAppAttach(Application app){

    }
    public static void OnMainActivityCreate(Activity act){
        JXAvos.Init(act);
    }
    public static void OnAct_Resume(Activity act){

    }
    public static void OnAct_Pause(Activity act){

    }
}
