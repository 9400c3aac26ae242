package com.vallafen.lawyer;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;

import com.google.gson.JsonParser;
import com.hyphenate.chat.EMClient;
import com.lzy.okhttputils.OkHttpUtils;
import com.vallafen.lawyer.activity.MainActivity;
import com.vallafen.lawyer.activity.NewLoginActivity;
import com.vallafen.lawyer.db.DatabaseHelper;
import com.vallafen.lawyer.db.dao.ImDao;
import com.vallafen.lawyer.easechat.IMHelper;
import com.vallafen.lawyer.okhttp.MD5Util;
import com.vallafen.lawyer.view.MyFragmentTabHost;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;
import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each job test against a fresh stand-in server on a free loopback port, or against the server that
 * LAWYER_API_BASE names when it is set (then {@link #server} is null).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {
    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        if (System.getenv("LAWYER_API_BASE") != null) return;
        server = StandInServer.start(0, "stubs/server/seed.json");
        System.setProperty("lawyer.api.base", "http://127.0.0.1:" + server.port());
    }

    /**
     * On a device each start is a new process; the tests share one, so the statics that still hold an earlier
     * test's screens (the event bus and its subscribers, ButterKnife's click guard, the chat helper and its
     * database) start again as a new process would have them.
     */
    @Before
    public void freshProcessState() throws Exception {
        field(EventBus.class, "defaultInstance").set(null, null);
        field(DebouncingOnClickListener.class, "enabled").set(null, true);
        Object helper = field(IMHelper.class, "instance").get(null);
        if (helper != null && field(IMHelper.class, "context").get(helper) != RuntimeEnvironment.getApplication()) {
            EMClient.getInstance().chatManager().removeMessageListener((IMHelper) helper);
            field(IMHelper.class, "instance").set(null, null);
            field(LocalBroadcastManager.class, "mInstance").set(null, null);
            IMHelper.getInstance();
        }
        field(ImDao.class, "instance").set(null, null);
        field(DatabaseHelper.class, "mSQLiteDatabase").set(null, null);
    }

    private static Field field(Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    @After
    public void stopServer() {
        if (server == null) return;
        System.clearProperty("lawyer.api.base");
        server.stop();
    }

    /** Idles the main looper until the condition holds (HTTP answers come from other threads). */
    protected void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (Boolean.TRUE.equals(condition.call())) return;
                Thread.sleep(20);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not met in time");
    }

    /** Waits until the app's HTTP calls are all answered and the main looper has handed the answers to the screens. */
    protected void settle() {
        final Dispatcher http = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return http.runningCallsCount() + http.queuedCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle();
            }
        });
    }

    protected void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The activity that the app started last, created as Android would create it. */
    protected <T extends Activity> T next(Class<T> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    protected <T extends Activity> T waitForNext(Class<T> expected) {
        return Robolectric.buildActivity(expected, waitForNextIntent(expected)).setup().get();
    }

    /** The intent of the next activity the app starts, once it has started one (the activity is not built). */
    protected Intent waitForNextIntent(Class<? extends Activity> expected) {
        final Intent[] found = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // the system's permission prompt that a resumed screen asks for is not a screen of the app
                do found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                while (found[0] != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(found[0].getAction()));
                return found[0] != null;
            }
        });
        assertEquals(expected.getName(), found[0].getComponent().getClassName());
        return found[0];
    }

    /**
     * A finger's tap (down, up) on the middle of the view's visible part, sent to its window as the screen delivers it
     * (raw point on the screen, event point in the window), so whatever lies over the view takes the tap instead.
     */
    protected void fingerTap(View view) {
        Rect shown = new Rect();
        assertTrue("not visible: " + view, view.getGlobalVisibleRect(shown));
        int[] screen = new int[2], window = new int[2];
        view.getLocationOnScreen(screen);
        view.getLocationInWindow(window);
        float x = shown.exactCenterX() + screen[0] - window[0], y = shown.exactCenterY() + screen[1] - window[1];
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            event.offsetLocation(window[0] - screen[0], window[1] - screen[1]);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void clickInDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Registers a lawyer through the server's own API, with the code it issues and the password MD5'd as the app sends it. */
    protected void registerLawyer(String mobile, String password) throws IOException {
        api("/api/sms/user/register/code.do", "mobile=" + mobile);
        String answer = api("/api/lawyer/register.do", "username=" + mobile + "&password=" + MD5Util.getMD5(password)
                + "&code=" + server.code("register", mobile));
        assertEquals(answer, 0, new JsonParser().parse(answer).getAsJsonObject().get("code").getAsInt());
    }

    /** Registers the lawyer and logs in on the app's login screen; the MainActivity intent it starts (not yet built). */
    protected Intent logIn(String mobile, String password) throws IOException {
        registerLawyer(mobile, password);
        NewLoginActivity login = Robolectric.setupActivity(NewLoginActivity.class);
        click(login, R.id.login_mode_tgb);
        type(login, R.id.phone_left_et, mobile);
        type(login, R.id.password_et, password);
        click(login, R.id.login_btn);
        return waitForNextIntent(MainActivity.class);
    }

    /** The server's own record of the lawyer with this mobile (changes to it are the server's). */
    protected Map<String, Object> lawyer(String mobile) {
        for (Map<String, Object> l : server.table("lawyers")) if (mobile.equals(l.get("username"))) return l;
        throw new AssertionError("no lawyer " + mobile);
    }

    /** Switches MainActivity to the tab with this tag ("home", "center", "main", "me" as MainActivity names them); its fragment. */
    protected Fragment tab(MainActivity main, String tag) {
        ((MyFragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag(tag);
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** A form POST straight to the server (not through the app); the JSON answer. */
    protected String api(String path, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("lawyer.api.base") + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    protected String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Saves what the screen shows under target/screens (with Robolectric's native graphics). */
    protected void snap(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The user lets the app place calls. */
    protected static void allowCalls() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
    }

    /** The user answers the screen's request for the phone permission (as the system's dialog would hand it back). */
    protected static void answerCallPermission(Activity activity, boolean allow) {
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        // past any prompt that the screens asked for on opening
        while (shadowOf(activity).peekNextStartedActivity() != null
                && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(shadowOf(activity).peekNextStartedActivity().getAction()))
            shadowOf(activity).getNextStartedActivity();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertNotNull("no permission asked", asked);
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        if (allow) allowCalls();
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user confirms the screen's call dialog and allows calls at the prompt; the call then goes through the server's bridge. */
    protected void confirmCallAllowed(Activity screen, String lawyer, String client, String kind) {
        clickInDialog(R.id.dialog_normal_right_btn);
        answerCallPermission(screen, true);
        assertBridged(lawyer, client, kind);
    }

    /** The dialler's intent, once the app starts one. */
    protected Intent waitForCall() {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
            }
        });
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        return dial;
    }

    /** The one call the server's bridge was asked for: from the lawyer's phone to the client's, of this kind; the dialler got its virtual number. */
    protected void assertBridged(String lawyer, String client, String kind) {
        Intent dial = waitForCall();
        List<Map<String, Object>> bridges = server.table("bridges");
        assertEquals(1, bridges.size());
        assertEquals(client, bridges.get(0).get("calleeNbr"));
        assertEquals(lawyer, bridges.get(0).get("callerNbr"));
        assertEquals(kind, bridges.get(0).get("telCallType"));
        assertEquals("tel:" + bridges.get(0).get("virtualNumber"), dial.getDataString());
    }
}
