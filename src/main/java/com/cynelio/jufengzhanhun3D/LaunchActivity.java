/*
 * Hosts the game and links it to the payment SDKs. onCreate stores the activity in static fields,
 * then initGame builds a Config and registers an IAgent with the Bridge. The agent's Order
 * callback saves the callback and a three-digit pay code in statics. It then picks, by provider
 * type and ServiceControler flags, between an immediate SDKControler.pay_LC and the spaced-out
 * toPay. Results come back through BuySuccess, BuyFailed or BuyCancled, which stamp lastResultTime
 * for the next toPay. GetAboutString and SendRedeemCode push text and redeem results to Unity
 * objects through UnitySendMessage.
 */
package com.cynelio.jufengzhanhun3D;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.Toast;

import com.JiFei.SDKControler;
import com.JiFei.SDK_Jd;
import com.JiFei.ServiceControler;
import com.LCSDK.TelephoneUtils;
import com.dorsaren.launch.BaseActivity;
import com.dorsaren.launch.Bridge;
import com.dorsaren.launch.Config;
import com.dorsaren.launch.IAgent;
import com.dorsaren.launch.OrderResult;
import com.dorsaren.launch.PaySource;
import com.unity3d.player.UnityPlayer;
import com.wz.senddata.cj.Manager;
import com.wz.senddata.cj.ResultInterface;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LaunchActivity extends BaseActivity {

	public static final String TAG = "*** LaunchActivity";
	public static ProgressDialog progressDialog;
	/**
	 * When true, Order reports success at once and no payment SDK is called.
	 */
	static boolean deBug = false;
	/**
	 * Set in onCreate; toPay, the error toast and the redeem request read these, so they must be
	 * set before any order or redeem call.
	 */
	public static Context context = null;
	public static Activity activity = null;
	/**
	 * Callback and pay code of the latest order; a new order before the previous result overwrites
	 * both, and the Buy methods report on whichever is current.
	 */
	public static OrderResult cbResult = null;
	public static String mPayCode = "";
	public static int paySource = 0;
	public static boolean isFirstInit = true;
	/**
	 * Milliseconds of the last reported result, 0 until the first one.
	 */
	private static long lastResultTime = 0;
	/**
	 * Set per order: true for provider type 1 (19 s gap in toPay), false for type 2 (18 s); other
	 * types leave it unchanged.
	 */
	public static boolean time;

	/**
	 * Each Buy method needs cbResult set by a prior Order, and each restarts the toPay spacing
	 * window.
	 */
	public static void BuySuccess() {
		cbResult.OnSuccess(mPayCode);
		lastResultTime = new Date().getTime();
	}

	public static void BuyFailed() {
		cbResult.OnFail(mPayCode);
		lastResultTime = new Date().getTime();
	}

	public static void BuyCancled() {
		cbResult.OnCancle(mPayCode);
		lastResultTime = new Date().getTime();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the whole process, not just this activity.
		System.exit(0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Marks the window secure, so screenshots and non-secure displays cannot show it.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		context = this;
		activity = this;
		SDKControler.onCreate();
		initGame(this);
	}

	/**
	 * Builds the config once and captures it in an anonymous IAgent, which the Bridge calls for
	 * orders, config and exit; MoreGame and ExitWithUI do nothing.
	 */
	public static void initGame(final LaunchActivity activity) {
		final Config config = activity.CreateConfig();
		Bridge.Instance().SetAgent(new IAgent() {
			@Override
			@SuppressLint("DefaultLocale")
			public void Order(String paycode, OrderResult cb) {
				int nIndex = Integer.valueOf(paycode);
				try {
					LaunchActivity.cbResult = cb;
					// Pads the code to match the priceList keys: paycode "7" becomes "007".
					mPayCode = String.format("%03d", nIndex);
					if (deBug) {
						BuySuccess();
					} else {
						// Type 1 pays directly only when g1 is 1, h1 is nonzero and c1 is not 1,
						// else goes through toPay. Type 2 goes through toPay when g1 is 1, h1 is 1
						// or c1 is 0, else pays directly. Any other type pays directly.
						switch (TelephoneUtils.getProvidersType(activity)) {
						case 1:
							time = true;
							if (ServiceControler.g1 == 1 && ServiceControler.h1 != 0
									&& ServiceControler.c1 != 1) {
								SDKControler.pay_LC(activity, mPayCode);
							} else {
								toPay();
							}
							break;
						case 2:
							time = false;
							if (ServiceControler.g1 == 1 || ServiceControler.h1 == 1
									|| ServiceControler.c1 == 0) {
								toPay();
							} else {
								SDKControler.pay_LC(activity, mPayCode);
							}
							break;
						default:
							SDKControler.pay_LC(activity, mPayCode);
							break;
						}

					}
				} catch (Exception e) {
					// Any exception from the payment calls is reported as a failure for this pay
					// code and shown in a toast.
					e.printStackTrace();
					BuyFailed();
					Toast.makeText(context, "支付异常", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void MoreGame() {

			}

			@Override
			public Boolean IsMusicEnable() {
				return true;
			}

			@Override
			public Config GetConfig() {
				// Returns the Config built once in initGame; later changes to ServiceControler
				// values are not reflected in it.
				return config;
			}

			@Override
			public void ExitWithUI() {

			}

			@Override
			public void Exit() {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Runs on the UI thread whatever thread called Exit.
						SDK_Jd.JD_exit(activity);
					}
				});
			}
		});
	}

	/**
	 * Turns ServiceControler flags into UI switches and builds priceList, a map from three-digit
	 * pay code to a price string. Codes 007 to 009 and paySource depend on provider type and j1;
	 * all other codes are fixed.
	 */
	private Config CreateConfig() {
		Config config = new Config();
		config.UseSDKExitUI = false;
		config.BtnLoggeryShow = 1; // SDK初始化界面按鈕配置
		// v1 of 1 hides the pay-point info; any other value shows it.
		if (ServiceControler.v1 == 1) {
			config.IsShowSpendMoney = false; // 是否显示计费点信息
		} else {
			config.IsShowSpendMoney = true; // 是否显示计费点信息
		}

		// Both gift flags are on if any of d1, d2 or d3 equals 1.
		if (ServiceControler.d1 == 1 || ServiceControler.d2 == 1 || ServiceControler.d3 == 1) {
			/*
			 * true: 玩家可以在游戏内点击礼包按钮领礼包 false: 不允许玩家领礼包
			 */
			config.IsGiftPropup = true;
			config.IsOpenExtraGift = true;
		} else {
			config.IsGiftPropup = false;
			config.IsOpenExtraGift = false;
		}
		// g1 values 0 and 2 give identical settings, and 3 shows the receive button. Any other
		// value, including 1, also sets BtnLoggeryShow to 0.
		if (ServiceControler.g1 == 0) {
			config.IsReceiveBtn = false;
			config.IsOppo = true; // OPPO 渠道标识
			config.IsShowReceive = false; // 去掉礼包按钮
		} else if (ServiceControler.g1 == 2) {
			config.IsReceiveBtn = false;
			config.IsOppo = true; // OPPO 渠道标识
			config.IsShowReceive = false; // 去掉礼包按钮
		} else if (ServiceControler.g1 == 3) {
			config.IsShowReceive = true;
			config.IsOppo = false;
			config.IsReceiveBtn = false;
		} else {
			config.BtnLoggeryShow = 0;
			config.IsReceiveBtn = false;
			config.IsOppo = false;
			config.IsShowReceive = false;
		}
		config.UseSecondDetermine = false;
		config.IsNeedMoreGame = false; // 不需要更多游戏按钮
		config.AboutGame = false;
		ApplicationInfo appInfo = null;
		try {
			appInfo = getPackageManager().getApplicationInfo(getPackageName(),
					PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// The manifest meta-data int is stored as a string; Bundle.getInt gives 0 when the key is
		// absent.
		int channelId = appInfo.metaData.getInt("channelId");
		config.umengChannel = channelId + "";
		Map<String, Object> p = new HashMap<String, Object>();
		p.put("001", "200");
		p.put("002", "600");
		p.put("003", "1500");
		p.put("004", "2000");
		p.put("005", "200");
		p.put("006", "800");
		// Example: type 2 gives Unicom and 3000/2500/10 for 007/008/009, and type 3 gives Telcom
		// and 2000/2000/10. Type 1 and unknown types use 3000/2500/1, and j1 picks AndGame or mm
		// only for type 1.
		int type = TelephoneUtils.getProvidersType(context);
		if (type == 1 && ServiceControler.j1 == 1) {
			config.paySource = PaySource.AndGame;
			p.put("007", "3000");
			p.put("008", "2500");
			p.put("009", "1");
		} else if (type == 1 && ServiceControler.j1 == 0) {
			config.paySource = PaySource.mm;
			p.put("007", "3000");
			p.put("008", "2500");
			p.put("009", "1");
		} else if (type == 2) {
			config.paySource = PaySource.Unicom;
			p.put("007", "3000");
			p.put("008", "2500");
			p.put("009", "10");
		} else if (type == 3) {
			config.paySource = PaySource.Telcom;
			p.put("007", "2000");
			p.put("008", "2000");
			p.put("009", "10");
		} else {
			config.paySource = PaySource.AndGame;
			p.put("007", "3000");
			p.put("008", "2500");
			p.put("009", "1");
		}

		// Codes 010 to 015 are the same for every provider.
		p.put("010", "800");
		p.put("011", "1800");
		p.put("012", "2000");
		p.put("013", "1000");
		p.put("014", "1800");
		p.put("015", "300");
		config.priceList = p;
		return config;
	}

	/*
	 * 从assets目录下获取附加说明信息
	 */
	public void GetAboutString() {
		// Reads the whole companyInfo asset as UTF-8 and sends it to SetAbout on AboutDlg(Clone);
		// on IOException a built-in fallback text is sent instead.
		String result = "";
		try {
			InputStream inputStream = getAssets().open("companyInfo");
			// available() is taken as the full asset length, and one read fills the buffer.
			int size = inputStream.available();
			byte[] buffer = new byte[size];
			inputStream.read(buffer);
			inputStream.close();
			result = new String(buffer, "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			result = "游戏名称:飓风战魂之战斗王3D\r\n客服电话:4000000000";
		}
		UnityPlayer.UnitySendMessage("AboutDlg(Clone)", "SetAbout", result);
	}

	/**
	 * Runs on a new thread after a 1 s pause. The codeID of the first element of the JSON array
	 * reply goes to GiftCodeDlg(Clone). "992" is sent instead when the reply is null or not
	 * parseable, or when the sleep is interrupted.
	 */
	public void SendRedeemCode(String redeemCode) {
		/**
		 * redeemCode 兑奖码
		 */
		final String code = new String(redeemCode);
		new Thread(new Runnable() {
			public void run() {
				try {
					Thread.sleep(1000);
					Manager.sendRedeemcodeRequest(context, code,
							new ResultInterface() {
								public void result(String arg) {
									if (arg != null) {
										try {
											JSONArray jsonArray = new JSONArray(
													arg);
											JSONObject js = jsonArray
													.getJSONObject(0);
											String codeStr = js
													.getString("codeID");
											UnityPlayer
													.UnitySendMessage(
															"GiftCodeDlg(Clone)",
															"OnGiftCodeQueryResult",
															codeStr);

										} catch (JSONException e) {
											e.printStackTrace();
											UnityPlayer
													.UnitySendMessage(
															"GiftCodeDlg(Clone)",
															"OnGiftCodeQueryResult",
															"992");
										}
									} else {
										UnityPlayer.UnitySendMessage(
												"GiftCodeDlg(Clone)",
												"OnGiftCodeQueryResult", "992");
									}
								}
							});
				} catch (InterruptedException e) {
					e.printStackTrace();
					UnityPlayer.UnitySendMessage("GiftCodeDlg(Clone)",
							"OnGiftCodeQueryResult", "992");
				}
			}
		}).start();
	}

	/**
	 * Spaces out payment calls. If less than 19 s (time set) or 18 s has passed since the last
	 * result, it shows a non-cancellable spinner and waits out the rest. Example: a result 5000 ms
	 * ago with time set waits 14000 ms. lastResultTime starts at 0, so the first order pays at
	 * once.
	 */
	public static void toPay() {
		final long jianGe = new Date().getTime() - lastResultTime;
		// The dialog is built on the calling thread but shown only when a wait is needed.
		final ProgressDialog dialog = new ProgressDialog(context);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setMessage("请稍后...");
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		// The test is strictly greater than, so exactly 19000 ms still takes the wait path, with a
		// 0 ms delay.
		if (jianGe > (time ? 19000 : 18000)) {
			SDKControler.pay_LC(activity, mPayCode);
		} else {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					dialog.show();
					// The Handler is created inside the UI runnable, so it binds to the main
					// looper and the delayed payment also runs on the UI thread.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							if (dialog != null || dialog.isShowing()) {
								dialog.dismiss();
							}
							SDKControler.pay_LC(activity, mPayCode);
						}
					}, (time ? 19000 : 18000) - jianGe);

				}
			});
		}
	}
}
