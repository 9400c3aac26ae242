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

/** J06: the home tab renews the access token; an unknown refresh token logs the user out. */
public class SessionTest extends JobTestBase {
    private static final String MOBILE = "13800000006";
    private static final String PASSWORD = "abc12345";

    /** A lawyer registered on the server, logged in on the app's login screen; the MainActivity it starts (not yet built). */
    private Intent logIn() throws Exception {
        registerLawyer(MOBILE, PASSWORD);
        NewLoginActivity login = Robolectric.setupActivity(NewLoginActivity.class);
        click(login, R.id.login_mode_tgb);
        type(login, R.id.phone_left_et, MOBILE);
        type(login, R.id.password_et, PASSWORD);
        click(login, R.id.login_btn);
        Intent main = waitForNextIntent(MainActivity.class);
        assertTrue(DatasUtil.isLogin());
        return main;
    }

    @Test
    public void homeTabRenewsTokenAndNextCallsCarryIt() throws Exception {
        Intent main = logIn();
        final String loginToken = BaseApplication.getAccessToken();
        Map<String, Object> found = null;
        for (Map<String, Object> l : server.table("lawyers")) if (MOBILE.equals(l.get("username"))) found = l;
        final Map<String, Object> lawyer = found;
        Robolectric.buildActivity(MainActivity.class, main).setup();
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
        assertEquals("", BaseApplication.getRefreshToken());

        SPUtil.put(BaseApplication.getAppContext(), "first_enter", true);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Robolectric.setupActivity(SplashActivity.class);
        idleFor(1500);
        next(NewLoginActivity.class);
    }
}
