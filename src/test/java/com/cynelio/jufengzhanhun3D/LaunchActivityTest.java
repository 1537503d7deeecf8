/*
 * Launches LaunchActivity under Robolectric with the ServiceControler switches,
 * SDKControler.answer and the SIM operator set per test, and a local GameServer for redeem codes.
 * It then checks what reaches the game through the "Unity" log: the config JSON, payment results
 * and their delays, exit, the about text and redeem answers. The log keeps growing across launches
 * within a test, so reads take the latest entry unless a step clears it first.
 */
package com.cynelio.jufengzhanhun3D;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.JiFei.SDKControler;
import com.JiFei.ServiceControler;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorsaren.launch.Bridge;
import com.sun.net.httpserver.HttpServer;
import com.unity3d.player.UnityPlayer;

import gameserver.GameServer;

import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
    /**
     * Targets are written "object.method", as UnityPlayer logs them, and Game.last matches them up
     * to the space.
     */
    static final String PAY = "__SingleInstance.OnPayResult";
    static final String GIFT = "GiftCodeDlg(Clone).OnGiftCodeQueryResult";
    HttpServer server;

    @Before
    public void setUp() throws Exception {
        // These switches are static, so each test resets them to 0 rather than inheriting the
        // previous test's values.
        ServiceControler.g1 = ServiceControler.h1 = ServiceControler.c1 = ServiceControler.v1 = 0;
        ServiceControler.d1 = ServiceControler.d2 = ServiceControler.d3 = ServiceControler.j1 = 0;
        // 1 means unpaid, so orders fail unless a test picks another answer.
        SDKControler.answer = 1;
        // The server binds to the port in server_url; tearDown stops it so the next setUp can bind
        // that port again.
        server = GameServer.start(RuntimeEnvironment.getApplication().getString(R.string.server_url));
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    // Never destroyed: LaunchActivity.onDestroy ends the process.
    static LaunchActivity launch() {
        return Robolectric.buildActivity(LaunchActivity.class).setup().get();
    }

    static JSONObject config() {
        // Launches a fresh activity before each read, so every config follows the SIM and switches
        // the caller set just before.
        launch();
        return JSON.parseObject(Bridge.Instance().GetConfig());
    }

    static void sim(String operator) {
        Context app = RuntimeEnvironment.getApplication();
        // The operator is the MCC+MNC that TelephoneUtils maps to a carrier type, for example
        // 46003 to 3.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator(operator);
    }

    @Test
    public void startRunsFromWelcomeToLaunchActivity() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof LaunchApplication);
        Bridge.Instance().SetAgent(null);
        Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
        // Welcome starts the next activity asynchronously, so this polls for up to 5 s while
        // running the main looper.
        Intent next = Game.awaitStarted(welcome);
        assertEquals(LaunchActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class, next).setup().get();
        // Masks the window flags so that only the FLAG_SECURE bit is tested.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        assertSame(activity, UnityPlayer.currentActivity);
        assertNotNull(Bridge.Instance().GetConfig());
    }

    @Test
    public void configComesFromManifestAndPrices() throws Exception {
        JSONObject config = config();
        Context app = RuntimeEnvironment.getApplication();
        // 128 is PackageManager.GET_META_DATA, without which metaData is not filled in.
        int channel = app.getPackageManager().getApplicationInfo(app.getPackageName(), 128).metaData.getInt("channelId");
        // The config carries the channel as a string, hence the concatenation with "".
        assertEquals(channel + "", config.getString("umengChannel"));
        JSONObject price = config.getJSONObject("price");
        assertEquals(15, price.size());
        assertEquals("200", price.get("001"));
        assertEquals("300", price.get("015"));
        assertEquals(8, config.getIntValue("paySource"));
        assertEquals("[3000, 2500, 1]", "[" + price.get("007") + ", " + price.get("008") + ", " + price.get("009") + "]");
        assertEquals(1, Bridge.Instance().IsMusicEnable());
    }

    @Test
    public void configByCarrier() {
        // Worked rows: carrier type 1 gives paySource 8 for 46000 with j1 1, but 5 for 46002 with
        // j1 0. 46001 raises price 009 from 1 to 10, and 46003 also lowers 007 and 008 to 2000.
        String[][] cases = { // SIM operator, j1, paySource, prices of 007 to 009
                {"46000", "1", "8", "[3000, 2500, 1]"},
                {"46002", "0", "5", "[3000, 2500, 1]"},
                {"46001", "0", "8", "[3000, 2500, 10]"},
                {"46003", "0", "7", "[2000, 2000, 10]"}};
        for (String[] c : cases) {
            sim(c[0]);
            ServiceControler.j1 = Integer.parseInt(c[1]);
            JSONObject config = config();
            JSONObject price = config.getJSONObject("price");
            // The SIM code is the failure message, so it names the row that broke.
            assertEquals(c[0], c[2], config.getString("paySource"));
            assertEquals(c[0], c[3], "[" + price.get("007") + ", " + price.get("008") + ", " + price.get("009") + "]");
        }
    }

    @Test
    public void configBySwitches() {
        JSONObject config = config();
        // With every switch at 0, spending is shown and the gift popup is off; setting v1 to 1
        // then hides spending.
        assertEquals(true, config.getBoolean("IsShowSpendMoney"));
        assertEquals(false, config.getBoolean("IsGiftPropup"));
        ServiceControler.v1 = 1;
        assertEquals(false, config().getBoolean("IsShowSpendMoney"));
        // Sets exactly one of d1, d2 and d3 per pass, and each one alone must turn on both the
        // gift popup and the extra gift.
        for (int d = 1; d <= 3; d++) {
            ServiceControler.d1 = d == 1 ? 1 : 0;
            ServiceControler.d2 = d == 2 ? 1 : 0;
            ServiceControler.d3 = d == 3 ? 1 : 0;
            config = config();
            assertEquals("d" + d, true, config.getBoolean("IsGiftPropup"));
            assertEquals("d" + d, true, config.getBoolean("IsOpenExtraGift"));
        }
        String[][] cases = { // g1, IsOppo, IsShowReceive, IsReceiveBtn, BtnLoggeryShow
                {"0", "true", "false", "false", "1"},
                {"2", "true", "false", "false", "1"},
                {"3", "false", "true", "false", "1"},
                {"1", "false", "false", "false", "0"}};
        for (String[] c : cases) {
            ServiceControler.g1 = Integer.parseInt(c[0]);
            config = config();
            // Joins the four fields into one string, so g1 3, for example, must give
            // "falsetruefalse1".
            assertEquals("g1 " + c[0], c[1] + c[2] + c[3] + c[4], config.getString("IsOppo")
                    + config.getString("IsShowReceive") + config.getString("IsReceiveBtn")
                    + config.getString("BtnLoggeryShow"));
        }
    }

    @Test
    public void orderReachesUnityPaidUnpaidOrCancelled() {
        launch();
        // Tries 1 unpaid, 0 paid and 2 cancelled in turn; paycode "7" must reach the game padded
        // as "007".
        for (int answer : new int[] {1, 0, 2}) {
            SDKControler.answer = answer;
            Bridge.Instance().Order("7");
            // Runs any main-looper work the order queued before the log is read.
            Game.idle(0);
            assertEquals(JSON.parseObject("{\"paycode\":\"007\",\"result\":\"" + answer + "\"}"),
                    JSON.parseObject(Game.last(PAY)));
        }
    }

    /** Orders right after a result: paid at once, or after the spinner and the wait. */
    void assertRoute(String operator, int g1, int h1, int c1, long wait) {
        sim(operator);
        ServiceControler.g1 = g1;
        ServiceControler.h1 = h1;
        ServiceControler.c1 = c1;
        // The first order plus 20 s of idling leaves a recent result with any delay already spent,
        // and clearing the log means only the second order's result is seen.
        Bridge.Instance().Order("1");
        Game.idle(20000);
        ShadowLog.clear();
        Bridge.Instance().Order("2");
        Game.idle(0);
        // A delayed order shows the spinner, has no result at wait minus 1 s, then closes the
        // spinner within the last second, which pins the delay to that window.
        if (wait > 0) {
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            Game.idle(wait - 1000);
            assertNull(Game.last(PAY));
            Game.idle(1000);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
        // The message reads, for example, "46000 010" for the operator and g1, h1, c1.
        assertEquals(operator + " " + g1 + h1 + c1, "002", JSON.parseObject(Game.last(PAY)).getString("paycode"));
    }

    @Test
    public void orderRoutesByCarrierAndSwitches() {
        launch();
        // 46000 pays at once with g1 1 but waits 19 s with g1 0 and h1 1; 46001 pays at once with
        // c1 1 and otherwise waits 18 s.
        assertRoute("46000", 1, 1, 0, 0);
        assertRoute("46000", 0, 1, 0, 19000);
        assertRoute("46001", 0, 0, 1, 0);
        assertRoute("46001", 0, 0, 0, 18000);
    }

    @Test
    public void exitClosesActivityThroughSdk() {
        LaunchActivity activity = launch();
        Bridge.Instance().Exit();
        // Lets the exit that Exit queued run before finishing is checked.
        Game.idle(0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aboutSendsCompanyInfo() throws Exception {
        LaunchActivity activity = launch();
        activity.GetAboutString();
        // Reads the companyInfo asset as UTF-8, so SetAbout must pass that text on unchanged.
        String asset = new String(activity.getAssets().open("companyInfo").readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(asset, Game.last("AboutDlg(Clone).SetAbout"));
    }

    @Test
    public void redeemCodeSendsCodeId() throws Exception {
        launch().SendRedeemCode("4353453");
        // GameServer maps 4353453 to codeID 101; await polls because the reply arrives on
        // Manager's worker thread.
        assertEquals("101", Game.await(GIFT));
    }

    @Test
    public void redeemCodeUnknownOrNoServerSends992() throws Exception {
        LaunchActivity activity = launch();
        activity.SendRedeemCode("1");
        // The server answers [] for the unknown code "1"; once it is stopped the request fails
        // with a null reply, and both cases must reach the game as 992.
        assertEquals("992", Game.await(GIFT));
        server.stop(0);
        // Without clearing, await would return the earlier 992 at once instead of waiting for the
        // new answer.
        ShadowLog.clear();
        activity.SendRedeemCode("4353453");
        assertEquals("992", Game.await(GIFT));
    }
}
