/*
 * Application class that installs Helper at attach time and loads native libraries in onCreate. A
 * failure to load megjb is logged and ignored, while gugame108 is loaded without a guard, so a
 * load error there propagates out of onCreate.
 */
package com.cynelio.jufengzhanhun3D;

import android.content.Context;

import com.secneo.mmb.Helper;
import com.unicom.shield.UnicomApplicationWrapper;

/**
 * 游戏类Application，加载so包
 */
public class LaunchApplication extends UnicomApplicationWrapper {
	public static final String TAG = "*** LaunchApplication";

	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		Helper.install(this);
	}

	@Override
	public void onCreate() {

		super.onCreate();
		try {
			System.loadLibrary("megjb");
		} catch (Exception | UnsatisfiedLinkError e) {
			e.printStackTrace();
		}
		System.loadLibrary("gugame108");
	}
}
