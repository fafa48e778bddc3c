/*
 * Each test gets a fresh SdkServer that accepts only the "cash" channel and a manager started
 * through GameExample; tearDown stops the server. Answers land in the shared answers queue from
 * the SDK thread or the main looper, and await drains the main looper while polling. loadedPage
 * builds the next started WebViewActivity and returns the URL its WebView loaded; stored queues a
 * marker on BackgroundThread so earlier SDK work has finished before report.db is read.
 */
package com.bravalia.app_nativepay;

import static com.bravalia.app_nativepay.GameExample.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.android.cardsdk.sdklib.SDK;
import com.android.cardsdk.sdklib.WebViewActivity;
import com.android.cardsdk.sdklib.preference.SPHelper;
import com.android.cardsdk.sdklib.util.BackgroundThread;
import com.android.cardsdk.sdklib.util.CommonUtils;
import com.android.cardsdk.stubs.GmsAdIdService;
import com.android.cardsdk.stubs.SdkServer;
import com.bravalia.app_mware.MwareClassPath;
import com.dalrorex.sdklib.SdkConfig;

import java.io.File;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameVungoManagerTest {
    private final LinkedBlockingQueue<String> answers = new LinkedBlockingQueue<>();
    private SdkServer server;
    private GameVungoManager manager;

    @Before
    public void setUp() throws Exception {
        server = new SdkServer(GameExample.APP_KEY, "cash");
        manager = GameExample.start(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void middlewareFindsManagerByName() throws Exception {
        // The middleware finds the manager only through this name, so renaming GameVungoManager
        // means changing MwareClassPath too.
        assertSame(GameVungoManager.class, Class.forName(MwareClassPath.vungo_class));
    }

    @Test
    public void getUserMsgHoldsPackageAndStoredChannel() throws Exception {
        // The stored channel comes back as gc; pkg is the test app's package.
        SPHelper.putString("key_game_channel", "cash");
        manager.getUserMsg(answers::add);
        JSONObject info = new JSONObject((String) await(answers::poll));
        assertEquals("com.android.cardsdk.sdklib", info.getString("pkg"));
        assertEquals("cash", info.getString("gc"));
        // gaid equals the stub's id only when the lookup went through the bound advertising-id
        // binder.
        assertEquals(GmsAdIdService.ID, info.getString("gaid"));
    }

    @Test
    public void needLocationUntilGranted() {
        // Robolectric starts with no permissions granted, so location is needed until the grant.
        assertTrue(GameVungoManager.needLocation());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        assertFalse(GameVungoManager.needLocation());
    }

    @Test
    public void webPagesLoadTheirUidAndType() throws Exception {
        manager.startWebPage("7", "tc");
        // startWebPage keeps the given type, startVip uses tm and startWebViewPage uses tv; the
        // common parameters follow from &pkg= on.
        assertTrue(loadedPage().startsWith(server.url() + "/web?uid=7&type=tc&pkg="));
        manager.startVip("8");
        assertTrue(loadedPage().startsWith(server.url() + "/web?uid=8&type=tm&pkg="));
        manager.startWebViewPage("9");
        assertTrue(loadedPage().startsWith(server.url() + "/web?uid=9&type=tv&pkg="));
    }

    @Test
    public void checkFollowsServerChannels() throws Exception {
        manager.getCheckResult(answers::add);
        // With no channel stored, gc is EMPTY, which is not a server channel, so the answer is
        // off.
        assertEquals("off", await(answers::poll));
        manager.changeZhenJinModel(answers::add, "cash");
        // "1" is the recheck confirmation; "on" follows because gc is now cash.
        assertEquals("1", await(answers::poll));
        assertEquals("on", await(answers::poll));
        // With the server stopped the connect fails, the answer stays null, and the check reports
        // off.
        server.stop();
        manager.getCheckResult(answers::add);
        assertEquals("off", await(answers::poll));
    }

    @Test
    public void buildCommonUrlAddsParameters() throws Exception {
        // Both run on the SDK's single thread in order, so the first answer polled belongs to the
        // base with a query.
        BackgroundThread.execute(() -> answers.add(CommonUtils.buildCommonUrl("http://host/a?b=1")));
        BackgroundThread.execute(() -> answers.add(CommonUtils.buildCommonUrl("http://host/a")));
        String with = await(answers::poll);
        String without = await(answers::poll);
        // A base that has '?' gets the parameters after '&', one without gets '?'; both end with
        // gc=EMPTY while no channel is stored.
        assertTrue(with, with.startsWith("http://host/a?b=1&pkg=com.android.cardsdk.sdklib&pvc=1&svc="));
        assertTrue(without, without.startsWith("http://host/a?pkg=com.android.cardsdk.sdklib&pvc=1&svc="));
        assertTrue(with.endsWith("&gc=EMPTY&lsvc=2") && without.endsWith("&gc=EMPTY&lsvc=2"));
    }

    @Test
    public void reportArrivesDecrypted() throws Exception {
        long before = System.currentTimeMillis();
        manager.reportData("LOGIN_SUCCESS", "5");
        JSONObject event = await(server.events::poll);
        assertEquals("LOGIN_SUCCESS", event.getString("key"));
        assertEquals("5", event.getString("value"));
        // time is taken when the event is made, so it falls between the two clock reads.
        assertTrue(event.getLong("time") >= before && event.getLong("time") <= System.currentTimeMillis());
        assertEquals(GmsAdIdService.ID, event.getString("gaid"));
        // A sent event leaves nothing stored; null covers both a missing report.db and an empty
        // table.
        assertNull(stored());
    }

    @Test
    public void unsentReportsAreStored() throws Exception {
        manager.reportData("LOGIN_SUCCESS", "");
        // Even with the server up, an event with an empty value ends up in the store instead of at
        // the server.
        assertEquals("LOGIN_SUCCESS=", stored());
        server.stop();
        manager.reportData("START_GAME", "1");
        // After the stop, START_GAME is stored as well, after the earlier row.
        assertEquals("LOGIN_SUCCESS=,START_GAME=1", stored());
        // Neither event reached the server.
        assertTrue(server.events.isEmpty());
    }

    private String loadedPage() throws Exception {
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                await(shadowOf(RuntimeEnvironment.getApplication())::getNextStartedActivity)).setup().get();
        ViewGroup content = page.findViewById(android.R.id.content);
        // The WebView is the content view's only child; its shadow reports the URL last passed to
        // loadUrl.
        return shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl();
    }

    /** The stored events, once the SDK's thread has done what it was given. */
    private String stored() throws Exception {
        // BackgroundThread runs one task at a time in order, so the marker runs only after all SDK
        // work queued before it, saves included.
        BackgroundThread.execute(() -> answers.add("done"));
        await(answers::poll);
        File file = SDK.getContext().getDatabasePath("report.db");
        // No file means nothing was ever stored.
        if (!file.exists()) {
            return null;
        }
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, 0);
             Cursor cursor = db.rawQuery("SELECT group_concat(key || '=' || value) FROM report", null)) {
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }
}
