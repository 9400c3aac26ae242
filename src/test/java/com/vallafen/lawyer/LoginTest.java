/*
 * Exercises the login screen under Robolectric against the in-process server, with the lawyer
 * registered before each test. The password test tees System.out into a buffer during login, so it
 * can afterwards pair each server request line with its answer line and require code 0 for all of
 * them. The other tests cover the SMS-code path, with the code read back from the server, and the
 * messages for empty fields and a wrong password. indicators walks the view tree to find the tab
 * bar's indicator views, and TeeStream copies bytes to two streams.
 */
package com.vallafen.lawyer;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.lzy.okhttputils.OkHttpUtils;
import com.vallafen.lawyer.activity.MainActivity;
import com.vallafen.lawyer.activity.NewLoginActivity;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.fragment.home.HomeFragment;
import com.vallafen.lawyer.util.DatasUtil;
import com.vallafen.lawyer.view.MyFragmentTabHost;
import com.vallafen.lawyer.view.TabIndicatorView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Dispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in with mobile + password or mobile + SMS code into the main tabs; the login screen's own messages. */
public class LoginTest extends JobTestBase {
    /** The seed's seat lawyer: its orders and seat join whoever registers this mobile. */
    private static final String MOBILE = "13900000000";
    private static final String PASSWORD = "abc12345";

    @Before
    public void setUpLawyer() throws Exception {
        // The chat client's user is logged out first, because the password test waits for
        // getCurrentUser to equal the mobile, and a session left from earlier would satisfy that
        // at once.
        EMClient.getInstance().logout(false);
        registerLawyer(MOBILE, PASSWORD);
    }

    @Test
    public void passwordLoginOpensHomeTabWithUnreadBadgeAndSeatRole() throws Exception {
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        PrintStream out = System.out;
        // The tee uses autoflush and UTF-8, so the server's log lines reach both the console and
        // the buffer; the finally block restores System.out even when the login fails.
        System.setOut(new PrintStream(new TeeStream(out, log), true, "UTF-8"));
        final MainActivity main;
        final NewLoginActivity login = Robolectric.setupActivity(NewLoginActivity.class);
        try {
            click(login, R.id.login_mode_tgb);
            type(login, R.id.phone_left_et, MOBILE);
            type(login, R.id.password_et, PASSWORD);
            click(login, R.id.login_btn);
            main = waitForNext(MainActivity.class);
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // The main screen counts as settled only when the chat login is done, OkHttp
                    // has no running or queued calls, and the main looper is idle, so the log
                    // check below sees every call the opening made.
                    Dispatcher http = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
                    return MOBILE.equals(EMClient.getInstance().getCurrentUser()) && http.runningCallsCount() == 0
                            && http.queuedCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle();
                }
            });
        } finally {
            System.setOut(out);
        }
        assertTrue(login.isFinishing());
        assertEquals(MOBILE, BaseApplication.getUserInfo().getUsername());
        // The stored lawyer id must equal the id in the first row of the server's lawyers table,
        // compared as strings.
        assertEquals(server.table("lawyers").get(0).get("id").toString(), String.valueOf(BaseApplication.getUserInfo().getLawyerId()));
        assertTrue("seat lawyer", BaseApplication.isZUOXIlaywer());
        List<TabIndicatorView> bar = new ArrayList<>();
        indicators(main.getWindow().getDecorView(), bar);
        // Indicators are found in layout order, so index 2 is the third tab, and its second child
        // is the badge text.
        TextView badge = (TextView) bar.get(2).getChildAt(1);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString()); // the welcome message on registering
        assertEquals("home", ((MyFragmentTabHost) main.findViewById(android.R.id.tabhost)).getCurrentTabTag());
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("home");
        assertTrue(home instanceof HomeFragment && home.isVisible());

        // every call made while the main screen opened got a successful answer
        String text = log.toString("UTF-8");
        // The two matchers advance independently, so the nth request is paired with the nth answer
        // line and must carry code 0; answers left over after the last request are not checked.
        Matcher calls = Pattern.compile("\\[server\\] (GET|POST) (\\S+)").matcher(text);
        Matcher answers = Pattern.compile("\\[server\\] {3}-> code (\\d+)").matcher(text);
        while (calls.find()) {
            assertTrue("no answer to " + calls.group(2), answers.find());
            assertEquals(calls.group(2), "0", answers.group(1));
        }
        // Both the role and the unread-count endpoints must appear among the logged calls.
        assertTrue(text.contains("/api/lawyer/getLawyerRole.do") && text.contains("/api/lawyer/getNotReadMessageCount.do"));
    }

    @Test
    public void smsCodeAskedOnLoginScreenLogsIn() {
        NewLoginActivity login = Robolectric.setupActivity(NewLoginActivity.class);
        // In SMS mode the phone goes in the right-hand field. The test waits for the success toast
        // so the server has issued the code before server.code reads it.
        type(login, R.id.phone_right_et, MOBILE);
        click(login, R.id.get_code_ibtn);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "验证码获取成功，请等待".equals(lastToast());
            }
        });
        type(login, R.id.code_et, server.code("login", MOBILE));
        click(login, R.id.login_btn);
        waitForNext(MainActivity.class);
        assertTrue(login.isFinishing());
        assertEquals(MOBILE, BaseApplication.getUserInfo().getUsername());
    }

    @Test
    public void emptyFieldsAndWrongPasswordGiveMessagesAndStayOnLogin() {
        NewLoginActivity login = Robolectric.setupActivity(NewLoginActivity.class);
        // These checks run before any request: first an empty phone, then a missing code in SMS
        // mode.
        click(login, R.id.login_btn);
        assertEquals(login.getString(R.string.tip_please_input_username), lastToast());
        type(login, R.id.phone_right_et, MOBILE);
        click(login, R.id.login_btn);
        assertEquals(login.getString(R.string.tip_please_input_code), lastToast());

        // Switching to password mode carries the typed phone into the left-hand field.
        click(login, R.id.login_mode_tgb);
        assertEquals(MOBILE, ((TextView) login.findViewById(R.id.phone_left_et)).getText().toString());
        click(login, R.id.login_btn);
        assertEquals(login.getString(R.string.tip_please_input_password), lastToast());
        type(login, R.id.password_et, "wrong123");
        click(login, R.id.login_btn);
        // The wrong password reaches the server, and its error comes back as a toast; no screen is
        // started, and the app stays logged out.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "用户名或密码错误".equals(lastToast());
            }
        });
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(DatasUtil.isLogin());
    }

    /**
     * Depth-first, so indicators are collected in layout order, which the badge lookup by index
     * relies on.
     */
    private static void indicators(View view, List<TabIndicatorView> found) {
        if (view instanceof TabIndicatorView) found.add((TabIndicatorView) view);
        else if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) indicators(((ViewGroup) view).getChildAt(i), found);
    }

    /** Copies what the in-process server logs on System.out. */
    private static class TeeStream extends OutputStream {
        private final OutputStream a;
        private final OutputStream b;

        TeeStream(OutputStream a, OutputStream b) {
            this.a = a;
            this.b = b;
        }

        @Override
        public void write(int c) throws java.io.IOException {
            a.write(c);
            b.write(c);
        }
    }
}
