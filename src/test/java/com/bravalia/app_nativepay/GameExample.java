/*
 * start installs the advertising-id binder and points SdkConfig.SERVER at the loopback server
 * before building the activity, because the activity's attachBaseContext attaches the SDK and
 * later calls build their URLs from SERVER. The run test calls each manager method in turn and
 * waits for each answer through await, which drains main-looper messages so that callbacks the SDK
 * posts there are delivered. Answers are printed, not asserted.
 */
package com.bravalia.app_nativepay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.android.cardsdk.stubs.GmsAdIdService;
import com.android.cardsdk.stubs.SdkServer;
import com.bravalia.app_mware.MwareClassPath;
import com.dalrorex.sdklib.SdkConfig;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An example game host, run under Robolectric as the Android host. It does the game's part alone:
 * attaches the SDK, gets the manager by its name as the middleware does, and calls each of the
 * manager's methods against the two stand-ins of stubs/.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    static final String APP_KEY = "example-app-key";

    public static class GameActivity extends Activity {
        @Override
        protected void attachBaseContext(Context base) {
            super.attachBaseContext(base);
            // Attaches the SDK with APP_KEY as soon as a context exists, before onCreate; the
            // SdkServer must be made with the same key to decrypt reports.
            GameVungoManager.attachBaseContext(base, APP_KEY);
        }
    }

    /** Starts the Google Play services stand-in, points the SDK at the server and opens the game. */
    static GameVungoManager start(SdkServer server) throws Exception {
        GmsAdIdService.install();
        SdkConfig.SERVER = server.url();
        Activity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        // getInstance is reached by reflection through the name MwareClassPath holds, and its
        // static result is cast back.
        return (GameVungoManager) Class.forName(MwareClassPath.vungo_class)
                .getMethod("getInstance", Activity.class).invoke(null, activity);
    }

    /** Waits for a value, running the main thread's messages meanwhile. */
    static <T> T await(Supplier<T> value) throws InterruptedException {
        // Up to 1000 tries of 10 ms each, about 10 seconds, before failing.
        for (int i = 0; i < 1000; i++) {
            T result = value.get();
            if (result != null) {
                return result;
            }
            // Idling the main looper runs the callbacks posted to it; without this, SDK results
            // posted to the main thread would not arrive while the test thread waits.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        throw new AssertionError("no answer");
    }

    @Test
    public void run() throws Exception {
        // The server knows only the "cash" channel, so a check answers "on" only once the stored
        // channel is cash.
        SdkServer server = new SdkServer(APP_KEY, "cash");
        GameVungoManager manager = start(server);
        LinkedBlockingQueue<String> answers = new LinkedBlockingQueue<>();
        System.out.println("needLocation: " + GameVungoManager.needLocation());
        manager.getUserMsg(answers::add);
        System.out.println("getUserMsg: " + await(answers::poll));
        manager.getCheckResult(answers::add);
        System.out.println("getCheckResult: " + await(answers::poll));
        manager.changeZhenJinModel(answers::add, "cash");
        // Two answers arrive in order: the recheck confirmation, then the check result, as
        // reCheckOK is called before callback.
        System.out.println("changeZhenJinModel: " + await(answers::poll) + ", then " + await(answers::poll));
        manager.startWebPage("1001", "tc");
        manager.startVip("1001");
        manager.startWebViewPage("1001");
        // One page was started per call above; they are taken in the order they were started.
        for (int i = 0; i < 3; i++) {
            System.out.println("web page: " + await(shadowOf(RuntimeEnvironment.getApplication())::getNextStartedActivity).getDataString());
        }
        manager.reportData("GAME_LAUNCHE", "1");
        // reportData sends in the background; an event in server.events shows it arrived and
        // decrypted with the app key.
        System.out.println("reportData arrived: " + await(server.events::poll));
        server.stop();
    }
}
