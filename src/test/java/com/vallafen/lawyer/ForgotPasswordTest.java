/*
 * Registers a lawyer, resets the password from the login screen with the SMS code that the server
 * issued, and proves the reset by a refused login with the old password and an accepted one with
 * the new password. A wrong code is tried first, and the screen must stay open until the right
 * code is entered.
 */
package com.vallafen.lawyer;

import com.vallafen.lawyer.activity.ChangePasswordActivity;
import com.vallafen.lawyer.activity.MainActivity;
import com.vallafen.lawyer.activity.NewLoginActivity;
import com.vallafen.lawyer.common.baseapp.BaseApplication;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** A forgotten password is reset from the login screen with an SMS code; the new one logs in. */
public class ForgotPasswordTest extends JobTestBase {
    private static final String MOBILE = "13812345678";

    @Test
    public void resetBySmsCodeThenLogInWithNewPassword() throws Exception {
        registerLawyer(MOBILE, "old123456");
        final NewLoginActivity login = Robolectric.setupActivity(NewLoginActivity.class);
        click(login, R.id.reset_password_btn);
        final ChangePasswordActivity change = next(ChangePasswordActivity.class);
        type(change, R.id.phone_et, MOBILE);
        type(change, R.id.password_et, "new654321");
        click(change, R.id.get_code_ibtn);
        // The code is read from the server only after the success toast, once the request for it
        // has been answered.
        waitFor(() -> change.getString(R.string.get_code_success).equals(lastToast()));
        String code = server.code("password", MOBILE);

        // Picks a code that must differ from the issued one: 111111 if the server issued 000000,
        // otherwise 000000.
        type(change, R.id.code_et, code.equals("000000") ? "111111" : "000000");
        click(change, R.id.update_btn);
        waitFor(() -> "验证码错误或已失效".equals(lastToast()));
        assertFalse("a wrong code keeps the screen open", change.isFinishing());

        type(change, R.id.code_et, code);
        click(change, R.id.update_btn);
        waitFor(change::isFinishing);
        assertEquals(change.getString(R.string.modify_success), lastToast());

        // The login screen opened at the start is still live; the toggle switches it to the
        // password login, as logIn does.
        click(login, R.id.login_mode_tgb);
        type(login, R.id.phone_left_et, MOBILE);
        type(login, R.id.password_et, "old123456");
        click(login, R.id.login_btn);
        waitFor(() -> "用户名或密码错误".equals(lastToast()));
        type(login, R.id.password_et, "new654321");
        click(login, R.id.login_btn);
        // Success opens MainActivity and leaves the logged-in username on the application.
        waitForNext(MainActivity.class);
        assertEquals(MOBILE, BaseApplication.getUserInfo().getUsername());
    }
}
