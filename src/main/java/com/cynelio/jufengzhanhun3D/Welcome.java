/*
 * Splash screen: it shows the welcome layout, and a background thread waits 1 s, messages the
 * handler, then finishes this activity. The handler starts LaunchActivity on the main thread,
 * since it is created as a field there. Exceptions in both steps are silently swallowed.
 */
package com.cynelio.jufengzhanhun3D;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;

public class Welcome extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.welcome);
		new Thread(){
			@Override
			public void run() {
				try {
					sleep(1000);
					handler.sendEmptyMessage(-1);
					finish();
				} catch (Exception e) {

				}
			}
		}.start();
	}
	
	Handler handler = new Handler(){
	      public void handleMessage(Message msg) {
	          try {
	              Intent intent=new Intent(Welcome.this, LaunchActivity.class);
		          startActivity(intent);
	          } catch (Exception e) {
	           
	          }
	         }
	     };
	
	
}
