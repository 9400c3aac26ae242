/*
 * Builds GetAmountActivity directly after login and walks the withdrawal path. It binds a bank
 * card in BankCardActivity, then withdraws in BankCardNextActivity, checking the server's records.
 * Binding is refused until the SMS code the server stored is typed. Withdrawals over the balance
 * or with a wrong password are refused and leave the record count unchanged; a valid one finishes
 * the screen and appends one record.
 */
package com.vallafen.lawyer;

import android.widget.Spinner;

import com.vallafen.lawyer.activity.BankCardActivity;
import com.vallafen.lawyer.activity.BankCardNextActivity;
import com.vallafen.lawyer.activity.GetAmountActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** GetAmountActivity, which nothing starts, built from its manifest entry: a bank card bound with its SMS code, then a withdrawal to it. */
public class OldWithdrawTest extends MoneyTestBase {

    @Test
    public void cardBoundWithCodeThenWithdrawalWithinBalanceAndPassword() throws Exception {
        logIn(MOBILE, PASSWORD);
        GetAmountActivity start = Robolectric.buildActivity(GetAmountActivity.class).setup().get();
        settle();
        assertEquals("点击绑定", text(start, R.id.tv_bank_des));
        click(start, R.id.bank_card_ll);
        BankCardActivity card = next(BankCardActivity.class);
        settle();
        ((Spinner) card.findViewById(R.id.sp_province)).setSelection(2); // 广东省, from the server's areas
        // The test settles after each spinner choice, so any call that choice makes is answered
        // before the next field is set.
        settle();
        ((Spinner) card.findViewById(R.id.sp_city)).setSelection(1);
        settle();
        type(card, R.id.bank_number_et, "6217000000001899");
        type(card, R.id.bank_name_et, "建设银行深圳分行");
        type(card, R.id.real_name_et, "陈律师");
        click(card, R.id.withdraw_btn);
        // Submitting before a code is requested is rejected with a toast and nothing is bound.
        assertEquals("请输入验证码", lastToast());
        click(card, R.id.tv_get_code);
        settle();
        // The code is read from the server's store for the "bankcard" purpose, so it matches the
        // one just requested.
        type(card, R.id.code_et, server.code("bankcard", MOBILE));
        click(card, R.id.withdraw_btn);
        BankCardNextActivity next = waitForNext(BankCardNextActivity.class);
        Map<String, Object> me = lawyer(MOBILE);
        assertEquals("6217000000001899", me.get("bankCardNo"));
        assertEquals("广东省", me.get("bankProvince"));
        assertEquals("深圳市", me.get("bankCity"));

        // Counts the records already present, so the checks hold whatever the seed holds.
        int before = withdrawals(MOBILE).size();
        type(next, R.id.withdraw_et, "300");
        type(next, R.id.password_et, PASSWORD);
        click(next, R.id.get_money_btn);
        settle();
        // 300 exceeds the seeded 280.00, so the balance check fails before the password is judged.
        assertEquals("可提现余额不足", lastToast()); // seed balance 280.00
        type(next, R.id.withdraw_et, "200");
        type(next, R.id.password_et, "wrong123");
        click(next, R.id.get_money_btn);
        settle();
        assertEquals("密码错误", lastToast());
        // Neither refused attempt added a record, and the screen stays open for a retry.
        assertEquals(before, withdrawals(MOBILE).size());
        assertFalse(next.isFinishing());
        type(next, R.id.password_et, PASSWORD);
        click(next, R.id.get_money_btn);
        settle();
        assertEquals("提现成功，请等待到账", lastToast());
        assertTrue(next.isFinishing());
        assertEquals(before + 1, withdrawals(MOBILE).size());
        // The new record is appended after the old ones, at index before. Its amount is stored
        // with two decimals, and payway holds the typed bank branch name.
        Map<String, Object> made = withdrawals(MOBILE).get(before);
        assertEquals("200.00", made.get("amount"));
        assertEquals("6217000000001899", made.get("bankcardNo"));
        assertEquals("建设银行深圳分行", made.get("payway"));
    }
}
