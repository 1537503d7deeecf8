/*
 * Clicks MainActivity's btn_code with a GameServer running and checks that the server's raw reply
 * lands in tv.
 */
package com.wz.senddata.cj;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.cynelio.jufengzhanhun3D.Game;
import com.cynelio.jufengzhanhun3D.R;
import com.sun.net.httpserver.HttpServer;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void redeemCodeButtonShowsServerAnswer() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Started after setup, and stopped in finally so the port is freed even when the assertion
        // fails.
        HttpServer server = GameServer.start(activity.getString(R.string.server_url));
        try {
            activity.findViewById(R.id.btn_code).performClick();
            TextView tv = activity.findViewById(R.id.tv);
            // Polls for up to 5 s: the reply comes from Manager's worker thread, and the looper
            // must run for it to reach tv.
            for (int i = 0; i < 100 && tv.getText().length() == 0; i++) {
                Thread.sleep(50);
                Game.idle(0);
            }
            // The reply for a code the server maps to codeID 101, shown unchanged.
            assertEquals("[{\"codeID\":\"101\"}]", tv.getText().toString());
        } finally {
            server.stop(0);
        }
    }
}
