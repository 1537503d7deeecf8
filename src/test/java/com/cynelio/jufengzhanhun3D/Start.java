package com.cynelio.jufengzhanhun3D;

import android.content.Intent;

import com.dorsaren.launch.Bridge;
import com.sun.net.httpserver.HttpServer;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: runs the app under Robolectric from its launcher activity, then plays the Unity
 * game's part and prints what the game receives. Run by the README's start command; takes
 * -Dpaycode and -Dredeemcode.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() throws Exception {
        HttpServer server = GameServer.start(RuntimeEnvironment.getApplication().getString(R.string.server_url));
        Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
        Intent next = Game.awaitStarted(welcome);
        System.out.println("Welcome started " + next.getComponent().getClassName());
        // Never destroyed: LaunchActivity.onDestroy ends the process.
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class, next).setup().get();

        System.out.println("GetConfig: " + Bridge.Instance().GetConfig());
        Bridge.Instance().Order(System.getProperty("paycode", "7"));
        Game.idle(20000);
        activity.GetAboutString();
        activity.SendRedeemCode(System.getProperty("redeemcode", "4353453"));
        Game.await("GiftCodeDlg(Clone).OnGiftCodeQueryResult");
        Bridge.Instance().Exit();
        Game.idle(0);
        server.stop(0);

        System.out.println("The game received:");
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            System.out.println("  " + item.msg);
        }
        System.out.println("LaunchActivity finishing after Exit: " + activity.isFinishing());
    }
}
