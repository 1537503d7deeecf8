/*
 * Agent with no payment. Every order reports success at once through the given OrderResult, exit
 * finishes Unity's current activity, and the exit-with-UI and more-game actions do nothing. Each
 * instance builds its config once, with fixed flags and a price list of fifteen string-keyed
 * entries.
 */
package com.dorsaren.launch.exampleAgent;

import com.dorsaren.launch.Config;
import com.dorsaren.launch.IAgent;
import com.dorsaren.launch.OrderResult;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;

/***************************************************************************
 * 此代理不会调用MM, 每次购买都返回成功
 */

public class NoSDK implements IAgent {
	public void Exit() {
		 UnityPlayer.currentActivity.finish();
	}

	public void ExitWithUI() {
	}

	public void MoreGame() {
	}

	public void Order(String paycode, OrderResult result) {
		// Bridge.Order calls this on the UI thread, so the success message is sent inside that
		// same runnable.
		result.OnSuccess(paycode);
	}

	public Boolean IsMusicEnable() {
		return true;
	}

    Config config = new Config();

    {
        config.IsGiftPropup = true;
        config.IsNeedMoreGame = false;
        config.IsReceiveBtn = true;
        config.UseSDKExitUI = false;
        config.UseSecondDetermine = false;
        config.AboutGame = false;
        config.umengChannel = "";
        config.paySource = 0;
        HashMap<String, Object> list = new HashMap<String, Object>();
        list.put("1", "200");
        list.put("2", "600");
        list.put("3", "1500");
        list.put("4", "2000");
        list.put("5", "200");
        list.put("6", "800");
        list.put("7", "3000");
        list.put("8", "2500");
        list.put("9", "1");
        list.put("10", "800");
        list.put("11", "1800");
        list.put("12", "2000");
        list.put("13", "1000");
        list.put("14", "1800");
        list.put("15", "300");
        config.priceList = list;
    }

    public Config GetConfig() {
        return config;
    }
}
