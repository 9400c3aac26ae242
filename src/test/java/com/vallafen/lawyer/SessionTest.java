/*
 * Logs a lawyer in with a known mobile and password, then starts MainActivity from the intent
 * login produced. The first test waits until the app's access token differs from the login one and
 * equals the lastAccessToken the server recorded. The second logs in again through the API first,
 * so the app's refresh token no longer matches. It expects the app to log out and clear the
 * refresh token, and expects a later splash start to lead to the login screen.
 */
package com.vallafen.lawyer;

import android.content.Intent;

import com.vallafen.lawyer.activity.MainActivity;
import com.vallafen.lawyer.activity.NewLoginActivity;
import com.vallafen.lawyer.activity.SplashActivity;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.SPUtil;
import com.vallafen.lawyer.okhttp.MD5Util;
import com.vallafen.lawyer.util.DatasUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab renews the access token; an unknown refresh token logs the user out. */
public class SessionTest extends JobTestBase {
    private static final String MOBILE = "13800000006";
    private static final String PASSWORD = "abc12345";

    /**
     * Every test starts from a confirmed login and uses the returned intent to start MainActivity.
     */
    private Intent logIn() throws Exception {
        Intent main = logIn(MOBILE, PASSWORD);
        assertTrue(DatasUtil.isLogin());
        return main;
    }

    @Test
    public void homeTabRenewsTokenAndNextCallsCarryIt() throws Exception {
        Intent main = logIn();
        // The token from login is kept to show that a later one replaced it.
        final String loginToken = BaseApplication.getAccessToken();
        final Map<String, Object> lawyer = lawyer(MOBILE);
        Robolectric.buildActivity(MainActivity.class, main).setup();
        // A changed token alone would not show renewal; it must also be the one the server issued
        // last.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !loginToken.equals(BaseApplication.getAccessToken())
                        && BaseApplication.getAccessToken().equals(lawyer.get("lastAccessToken"));
            }
        });
        assertTrue("still logged in", DatasUtil.isLogin());
    }

    @Test
    public void unknownRefreshTokenClearsUserAndNextStartOpensLogin() throws Exception {
        Intent main = logIn();
        // the same lawyer logs in on another device: the server issues new tokens, the app's refresh token is unknown
        api("/api/lawyer/login.do", "username=" + MOBILE + "&password=" + MD5Util.getMD5(PASSWORD));

        Robolectric.buildActivity(MainActivity.class, main).setup();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !DatasUtil.isLogin();
            }
        });
        // After the failed renewal the stored refresh token is the empty string.
        assertEquals("", BaseApplication.getRefreshToken());

        // The flag is set and stale started activities are cleared before the splash, so next sees
        // only what the splash starts.
        SPUtil.put(BaseApplication.getAppContext(), "first_enter", true);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Robolectric.setupActivity(SplashActivity.class);
        // Advances the scheduler by 1500 ms so the splash's delayed start runs.
        idleFor(1500);
        next(NewLoginActivity.class);
    }
}
