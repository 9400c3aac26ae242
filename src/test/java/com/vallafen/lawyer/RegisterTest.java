/*
 * Opens the register screen from the login screen and runs two cases against the test server. The
 * first registers with an SMS code taken from the server. It then expects MainActivity, one stored
 * lawyer with the MD5 of the password, the app's user info and chat login set to that lawyer, and
 * the register screen finishing. The second starts with the mobile already registered. It checks
 * that a five-character password, an SMS code request, a voice code request and the register
 * button are each refused. Afterwards nothing is started, nobody is logged in, and the stored
 * password is unchanged.
 */
package com.vallafen.lawyer;

import android.view.View;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.vallafen.lawyer.activity.MainActivity;
import com.vallafen.lawyer.activity.NewLoginActivity;
import com.vallafen.lawyer.activity.RegisterActivity;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.okhttp.MD5Util;
import com.vallafen.lawyer.util.DatasUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register from the login screen with mobile, password and SMS (or voice) code, then the automatic login. */
public class RegisterTest extends JobTestBase {
    private static final String MOBILE = "13800000003";
    private static final String PASSWORD = "pass1234";

    /**
     * Runs before each test, so a chat login left by an earlier test cannot satisfy the
     * current-user check.
     */
    @Before
    public void logOutOfChat() {
        EMClient.getInstance().logout(false);
    }

    private RegisterActivity openRegister() {
        NewLoginActivity login = Robolectric.setupActivity(NewLoginActivity.class);
        click(login, R.id.register_btn);
        return next(RegisterActivity.class);
    }

    /**
     * Toasts arrive after the request answers, so the helper polls until the latest toast has this
     * exact text.
     */
    private void waitForToast(final String text) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(lastToast());
            }
        });
    }

    @Test
    public void registerWithSmsCodeLogsIntoMain() {
        RegisterActivity register = openRegister();
        type(register, R.id.phone_et, MOBILE);
        type(register, R.id.password_et, PASSWORD);
        click(register, R.id.get_code_ibtn);
        waitForToast(register.getString(R.string.get_code_success));
        // Types the code the test server issued for this mobile's registration, so only a code
        // request that reached the server can pass.
        type(register, R.id.code_et, server.code("register", MOBILE));
        click(register, R.id.register_btn);

        waitForNext(MainActivity.class);
        List<Map<String, Object>> lawyers = server.table("lawyers");
        assertEquals(1, lawyers.size());
        assertEquals(MOBILE, lawyers.get(0).get("username"));
        assertEquals(MD5Util.getMD5(PASSWORD), lawyers.get(0).get("password"));
        assertEquals(MOBILE, BaseApplication.getUserInfo().getUsername());
        // The lawyer id kept in the app must be the id the server assigned, compared as strings.
        assertEquals(lawyers.get(0).get("id").toString(), String.valueOf(BaseApplication.getUserInfo().getLawyerId()));
        assertEquals(MOBILE, EMClient.getInstance().getCurrentUser());
        assertEquals(register.getString(R.string.register_success), lastToast());
        assertTrue(register.isFinishing());
    }

    @Test
    public void registeredMobileAndShortPasswordAreRefused() throws Exception {
        // Puts the mobile on the server first, so every later request for it is refused as already
        // registered.
        registerLawyer(MOBILE, PASSWORD);
        final RegisterActivity register = openRegister();
        type(register, R.id.phone_et, MOBILE);
        // A five-character password is below the six-to-sixteen range in the toast. The toast is
        // read right after the click, with no wait.
        type(register, R.id.password_et, "12345");
        type(register, R.id.code_et, "123456");
        click(register, R.id.register_btn);
        assertEquals("密码长度应为6~16位字母、数字或符号", lastToast());

        // A valid password now, so the next refusals come from the registered mobile and not from
        // the length.
        type(register, R.id.password_et, "other123");
        click(register, R.id.get_code_ibtn);
        waitForToast("该手机号已注册，请直接登录");
        // The code button is still visible after the refusal.
        assertEquals(View.VISIBLE, register.findViewById(R.id.get_code_ibtn).getVisibility());
        click(register, R.id.tv_voice);
        // Waits for the hint beside the voice option to read its resting text after the voice
        // request is answered.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "获取不到验证码?尝试".equals(((TextView) register.findViewById(R.id.tv_time_des)).getText().toString());
            }
        });
        // The voice request leaves the same toast as the SMS request.
        assertEquals("该手机号已注册，请直接登录", lastToast());
        assertEquals(View.VISIBLE, register.findViewById(R.id.tv_voice).getVisibility());
        click(register, R.id.register_btn);
        waitForToast("该手机号已注册");
        // Nothing was started: no MainActivity and no login screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(DatasUtil.isLogin());
        assertEquals(1, server.table("lawyers").size());
        // The single record still holds the MD5 of the first password, so the refused attempts
        // changed nothing.
        assertEquals(MD5Util.getMD5(PASSWORD), server.table("lawyers").get(0).get("password"));
    }
}
