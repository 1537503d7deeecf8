/*
 * Reports an order's outcome to Unity as a JSON message that names the paycode and a result code.
 */
package com.dorsaren.launch;

import com.alibaba.fastjson.JSONObject;
import com.unity3d.player.UnityPlayer;

public class OrderResult {
    public void OnSuccess(String paycode) {
        SendToU3d(paycode, "0");
    }

    public void OnFail(String paycode) {
        SendToU3d(paycode, "1");
    }

    public void OnCancle(String paycode) {
        SendToU3d(paycode, "2");
    }

    /**
     * Codes are 0 for success, 1 for fail and 2 for cancel. For example, OnFail("3") sends
     * {"paycode":"3","result":"1"} to OnPayResult on the __SingleInstance object.
     */
    void SendToU3d(String paycode, String result) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("paycode", paycode);
            jsonObject.put("result", result);
            UnityPlayer.UnitySendMessage("__SingleInstance", "OnPayResult", jsonObject.toJSONString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
