/*
 * Holds the flags, channel, pay source and price list that an agent exposes, and serializes them
 * with fastjson into one JSON string for Bridge.GetConfig. The boxed Boolean fields stay null
 * until an agent sets them, while the primitive int and boolean fields default to 0 and false.
 */
package com.dorsaren.launch;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public class Config {
    public Boolean IsGiftPropup;
    public Boolean IsReceiveBtn;
    public Boolean UseSecondDetermine;
    public Boolean IsNeedMoreGame;
    public Boolean UseSDKExitUI;
    public String umengChannel;
    public int paySource;
    public Map<String, Object> priceList;
    public Boolean AboutGame;
    public Boolean IsOppo;
    public Boolean IsShowSpendMoney;
    public Boolean IsShowReceive;
    public int BtnLoggeryShow;
    public boolean IsOpenExtraGift;

    public String ToJsonStr() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("UseSDKExitUI",UseSDKExitUI);
            jsonObject.put("IsGiftPropup", IsGiftPropup);
            jsonObject.put("IsReceiveBtn", IsReceiveBtn);
            jsonObject.put("IsNeedMoreGame", IsNeedMoreGame);
            jsonObject.put("UseSecondDetermine", UseSecondDetermine);
            jsonObject.put("umengChannel", umengChannel);
            jsonObject.put("paySource", paySource);
            jsonObject.put("AboutGame", AboutGame);
            // The price map is wrapped in its own JSONObject and written under the key price, not
            // priceList.
            jsonObject.put("price", new JSONObject(priceList));
            jsonObject.put("IsOppo", IsOppo);
            jsonObject.put("IsShowReceive", IsShowReceive);
            jsonObject.put("IsShowSpendMoney", IsShowSpendMoney);
            jsonObject.put("BtnLoggeryShow", BtnLoggeryShow);
            jsonObject.put("IsOpenExtraGift", IsOpenExtraGift);
            return jsonObject.toJSONString();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
