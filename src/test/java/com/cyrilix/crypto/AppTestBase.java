package com.cyrilix.crypto;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.NetworkDispatcher;
import com.cyrilix.crypto.util.SharedPreference;

import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * What the app's tests share: the server stand-in (stubs/server) on 127.0.0.1, which the app's
 * "btg.server" setting points at; looping the main looper while replies arrive; and opening the
 * screen an activity started, as Android would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    static Object server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            // CoinServer sits in the default package, so it is reached by name.
            Class<?> type = Class.forName("CoinServer");
            server = type.getConstructor(int.class, Path.class).newInstance(0, Paths.get("stubs/server/data"));
            type.getMethod("start").invoke(server);
            System.setProperty("btg.server", "http://127.0.0.1:" + type.getMethod("port").invoke(server));
        }
    }

    /** Normal permissions are granted at install, so the device holds them from the start. */
    @Before
    public void install() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE");
    }

    /** Runs the main looper, moving its clock on, until the condition holds or 15 s pass. */
    static boolean waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return condition.getAsBoolean();
    }

    /** Waits for the activity to start another, then creates, starts and resumes that one. */
    static Activity next(Activity from) throws ClassNotFoundException {
        if (!waitFor(() -> shadowOf(from).peekNextStartedActivity() != null)) {
            return null;
        }
        return open(shadowOf(from).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Stores a signed-in user, as a finished sign-in leaves it. */
    static SharedPreference signedIn(String userId, String code) {
        SharedPreference preference = new SharedPreference(RuntimeEnvironment.getApplication());
        preference.setUserLoginSuccess("true");
        preference.setUserID(userId);
        preference.setUserCode(code);
        preference.setUserName("Demo User");
        preference.setUserEmail("demo@example.com");
        preference.setCOUNTRY("USD");
        preference.setCOUNTRY_FULL("US Dollar");
        return preference;
    }

    /** Registers a new user with the server stand-in, as a first sign-in does: its user object. */
    static JSONObject newUser(String deviceId) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("btg.server")
                + "/android/api/appcode/app/login").openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(new JSONObject().put("app_code", "BTG").put("device_id", deviceId)
                .put("email", deviceId + "@example.com").put("name", "User " + deviceId).put("mobile", "")
                .put("google_id", deviceId).put("avatar", "").toString().getBytes(StandardCharsets.UTF_8));
        return new JSONObject(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                .getJSONObject("data");
    }

    /** A GET of the server stand-in: the body it answers. */
    static String get(String path) throws Exception {
        return new String(new URL(System.getProperty("btg.server") + path).openStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** How many Volley network threads are alive. */
    static long volleyThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    /** Steps of a test, which may throw. */
    interface Steps {
        void run() throws Exception;
    }

    /** Runs the steps with the app's server setting at a closed port, as when the server is down. */
    static void whileServerDown(Steps steps) throws Exception {
        String down;
        try (ServerSocket closed = new ServerSocket(0)) {
            down = "http://127.0.0.1:" + closed.getLocalPort();
        }
        withServer(down, steps);
    }

    /** Runs the steps with the app's server setting under a path the server doesn't know, so each reply is a 404. */
    static void whileServerErrs(Steps steps) throws Exception {
        withServer(System.getProperty("btg.server") + "/gone", steps);
    }

    /** Runs the steps with the server down, then, its alerts forgotten, with the server answering 404. */
    static void whileServerDownOrErring(Steps steps) throws Exception {
        whileServerDown(steps);
        ShadowAlertDialog.reset();
        whileServerErrs(steps);
    }

    private static void withServer(String setting, Steps steps) throws Exception {
        String server = System.getProperty("btg.server");
        System.setProperty("btg.server", setting);
        try {
            steps.run();
        } finally {
            System.setProperty("btg.server", server);
        }
    }

    /** The first view, in layout order, whose text is that text, or null. */
    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts a user sees on the screen, in layout order. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
