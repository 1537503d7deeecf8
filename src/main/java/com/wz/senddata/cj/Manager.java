/*
 * Builds each request URL from the server_url string resource, a path segment and query
 * parameters, then fetches it with a plain GET on a new thread per call. The three public request
 * methods all funnel into send, which reports back only through the callback.
 */
package com.wz.senddata.cj;

import android.content.Context;
import android.net.Uri;

import com.cynelio.jufengzhanhun3D.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Requests to the game's server at the app's server_url setting. Each request runs on a worker
 * thread and hands the reply's text to result, or null when the request fails.
 */
public class Manager {

	public static void sendLotteryRequest(Context context, String userId, ResultInterface result) {
		send(base(context).appendPath("lottery").appendQueryParameter("userId", userId), result);
	}

	public static void sendContactInfoRequest(Context context, String userId, String phone,
			ResultInterface result) {
		send(base(context).appendPath("contactinfo").appendQueryParameter("userId", userId)
				.appendQueryParameter("phone", phone), result);
	}

	public static void sendRedeemcodeRequest(Context context, String code, ResultInterface result) {
		send(base(context).appendPath("redeemcode").appendQueryParameter("code", code), result);
	}

	private static Uri.Builder base(Context context) {
		// buildUpon keeps any path already in server_url, so appendPath adds the segment below it
		// rather than replacing it.
		return Uri.parse(context.getString(R.string.server_url)).buildUpon();
	}

	private static void send(Uri.Builder uri, final ResultInterface result) {
		final String url = uri.build().toString();
		new Thread(new Runnable() {
			public void run() {
				String reply = null;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					// Both the connect and each read give up after 5 s, so an unreachable server
					// ends in a null reply instead of a stuck thread.
					conn.setConnectTimeout(5000);
					conn.setReadTimeout(5000);
					// Any status other than 200 skips reading, so reply stays null, exactly as on
					// a network error.
					if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
						InputStream in = conn.getInputStream();
						ByteArrayOutputStream out = new ByteArrayOutputStream();
						byte[] buffer = new byte[1024];
						for (int n; (n = in.read(buffer)) != -1;) {
							out.write(buffer, 0, n);
						}
						in.close();
						// All bytes are collected before decoding, so a multibyte UTF-8 character
						// split across two 1024-byte reads still decodes whole.
						reply = out.toString("UTF-8");
					}
					conn.disconnect();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Sits after the catch, so the callback is called once per request, on this worker
				// thread, whether it succeeded or failed.
				result.result(reply);
			}
		}).start();
	}
}
