/*
 * Runs the two example activities, NoSDKActivity and NoIAPActivity, through the Bridge singleton.
 * Each must pass Check, answer an order, give a 15-price config without the carrier switch keys,
 * and finish on Exit. The no-SDK activity reports result "0" and the no-IAP activity "1".
 */
package com.dorsaren.launch;

import static org.junit.Assert.*;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cynelio.jufengzhanhun3D.Game;
import com.dorsaren.launch.ExampleActivity.NoIAPActivity;
import com.dorsaren.launch.ExampleActivity.NoSDKActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExampleAgentsTest {
    static void assertAgent(BaseActivity activity, String result) {
        assertEquals("juxianggames", activity.Check());
        Bridge.Instance().Order("7");
        Game.idle(0);
        // Here paycode stays "7", unpadded, unlike LaunchActivity's "007".
        assertEquals(JSON.parseObject("{\"paycode\":\"7\",\"result\":\"" + result + "\"}"),
                JSON.parseObject(Game.last("__SingleInstance.OnPayResult")));
        JSONObject config = JSON.parseObject(Bridge.Instance().GetConfig());
        assertEquals(15, config.getJSONObject("price").size());
        // Price keys are unpadded as well, so "9" rather than "009".
        assertEquals("1", config.getJSONObject("price").get("9"));
        assertFalse(config.containsKey("IsOppo") || config.containsKey("IsShowReceive")
                || config.containsKey("IsShowSpendMoney"));
        Bridge.Instance().Exit();
        Game.idle(0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noSdkSucceedsAndNoIapFails() {
        assertAgent(Robolectric.buildActivity(NoSDKActivity.class).setup().get(), "0");
        assertAgent(Robolectric.buildActivity(NoIAPActivity.class).setup().get(), "1");
    }
}
