/*
 * Gives Robolectric test classes a ShopApiServer on port 8089 for the life of each class, plus
 * helpers that read the app's user-info preferences, start and click screens, and wait on the main
 * looper. signIn goes through call, which sends HTTP to the baseUrl string resource, and then
 * stores the token and user info JSON in those preferences, so a screen started afterwards finds a
 * signed-in user. waitFor underlies waitForStarted and waitForToast: it idles the main looper and
 * polls a condition until it holds or time runs out.
 */
package com.garvalio.garvalio;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;

import shopapi.ShopApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test class against a fresh stand-in of the shop's web API, as the app's baseUrl names
 * it, and gives the tests the steps a user takes outside the screen under test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestBase {
    /**
     * signIn posts these to the token endpoint, so they must match an account the server holds;
     * otherwise the reply has no access_token and signIn throws.
     */
    protected static final String EMAIL = "test@garvalio.test";
    protected static final String PASSWORD = "Test@123";
    protected static ShopApiServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // The port is fixed, so call reaches this server only if the baseUrl resource points at
        // port 8089.
        server = ShopApiServer.start(8089);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Resets the JVM-wide default handler so none set while this class ran stays in place for
        // the next test class.
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static SharedPreferences prefs() {
        // signIn writes the token and user info here, and TabbedProductsTest reads the saved cart
        // from this same file.
        return app().getSharedPreferences(app().getString(R.string.userInfoPref), Context.MODE_PRIVATE);
    }

    protected static String key(int id) {
        return app().getString(id);
    }

    /** Runs the main looper, where replies and AsyncTask results land, until the condition holds. */
    protected static void waitFor(String what, Callable<Boolean> condition) {
        // The deadline is 15 s of wall time, checked every 20 ms, so the condition is polled at
        // most about 750 times.
        long end = System.currentTimeMillis() + 15000;
        try {
            while (System.currentTimeMillis() < end) {
                // Idling first runs whatever has been posted to the main thread, so the condition
                // sees the latest delivered replies.
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) return;
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // An exception from the condition, or an interrupt during the sleep, ends the wait at
            // once as a failure named by what; it is not retried.
            throw new AssertionError(what, e);
        }
        // Reached only when the deadline passes and the condition never returned true.
        fail("timed out waiting for " + what);
    }

    /** Waits for the activity to start another screen and returns its intent. */
    protected static Intent waitForStarted(final Activity activity, Class<?> screen) {
        final Intent[] started = new Intent[1];
        waitFor(screen.getSimpleName() + " to open", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // getNextStartedActivity removes the intent from the shadow's queue, so each start
                // is seen once, and if another screen was started first, that one is taken and the
                // check below fails.
                started[0] = shadowOf(activity).getNextStartedActivity();
                return started[0] != null;
            }
        });
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    protected static void waitForToast(final String text) {
        waitFor("toast " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.showedToast(text);
            }
        });
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup drives the activity through create, start and resume, so its views exist when this
        // returns.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        // Runs the work the click posted to the main thread before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sends a request to the stand-in as the user's account, e.g. to prepare an order. */
    protected static String call(String method, String path, String body, String token) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(key(R.string.baseUrl) + path).openConnection();
        connection.setRequestMethod(method);
        if (token != null) connection.setRequestProperty("Authorization", "Bearer " + token);
        if (body != null) {
            connection.setDoOutput(true);
            // Only the exact path "token" is sent form-encoded, as the password grant expects;
            // every other body is sent as JSON.
            connection.setRequestProperty("Content-Type", path.equals("token") ? "application/x-www-form-urlencoded" : "application/json");
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
        }
        // A status of 400 or more is read from the error stream, so the error body comes back as
        // text instead of getInputStream throwing.
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        // The \A delimiter makes the whole stream one token; an empty body gives "".
        Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
        return scanner.hasNext() ? scanner.next() : "";
    }

    /** Signs the seed user in as LoginActivity stores it: the token JSON and the user info JSON. */
    protected static String signIn() throws Exception {
        String tokenJson = call("POST", "token", "username=" + EMAIL + "&password=" + PASSWORD + "&grant_type=password", null);
        String token = new org.json.JSONObject(tokenJson).getString("access_token");
        // commit writes synchronously, so both values are stored before any screen started next
        // reads them.
        prefs().edit()
                .putString(key(R.string.access_token), tokenJson)
                .putString(key(R.string.UserInfoViewModel), call("GET", "api/Account/UserInfo", null, token))
                .commit();
        return token;
    }
}
