/*
 * Test screen whose buttons call Manager's lottery, contact-info and redeem-code request methods
 * and show each reply in one text view. Each ResultInterface callback wraps its reply in a Message
 * and posts it to a Handler, which sets the text.
 */
package com.wz.senddata.cj;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cynelio.jufengzhanhun3D.R;

@SuppressLint("HandlerLeak")
public class MainActivity extends Activity {

	private Button isOpen;
	private TextView tv;
	private Button choujiang;
	private Button sendInfo;
	private Button code;
	/**
	 * This Handler is created while the activity is constructed, so the no-argument constructor
	 * binds it to the main thread's Looper. Replies therefore update the TextView on the UI
	 * thread, whichever thread invokes result.
	 */
	private Handler hand = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// msg.obj must be a String; any other type throws ClassCastException.
			String s = (String) msg.obj;

			tv.setText(s);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		tv = findViewById(R.id.tv);

		isOpen = findViewById(R.id.btn_isopen);

		isOpen.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				

			}
		});

		choujiang = findViewById(R.id.btn_choujiang);
		choujiang.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Manager.sendLotteryRequest(MainActivity.this, "000000",
						new ResultInterface() {

							@Override
							public void result(String value) {

								Message msg = new Message();
								msg.obj = value;

								hand.sendMessage(msg);
							}
						});
			}
		});

		sendInfo = findViewById(R.id.btn_sendinfo);
		sendInfo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Manager.sendContactInfoRequest(MainActivity.this, "000000",
						"13000000000", new ResultInterface() {

							@Override
							public void result(String value) {

								Message msg = new Message();
								msg.obj = value;

								hand.sendMessage(msg);
							}
						});
			}
		});
		code = findViewById(R.id.btn_code);
		code.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Uses the same reply path as the other two buttons, with a different fixed string
				// argument.
				Manager.sendRedeemcodeRequest(MainActivity.this, "4353453",
						new ResultInterface() {

							@Override
							public void result(String value) {

								Message msg = new Message();
								msg.obj = value;

								hand.sendMessage(msg);
							}
						});

			}
		});

	}

}
