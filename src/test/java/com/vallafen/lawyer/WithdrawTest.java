/*
 * Follows one lawyer through both withdrawal channels. From the wallet's withdraw form it binds
 * Alipay and withdraws 150 by it. It then reopens the form, binds a bank card with the SMS code
 * the server issued, and withdraws 100 by card. Screens that return a result are built by hand
 * from the intent that started them, and hand() feeds their result back to the starter. Before the
 * first withdrawal it checks the refusals: no channel chosen, under 100, over the balance. It also
 * checks that none of them adds a server record.
 */
package com.vallafen.lawyer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.vallafen.lawyer.activity.BandingBankActivity;
import com.vallafen.lawyer.activity.BindingMethodActivity;
import com.vallafen.lawyer.activity.MyWalletActivity;
import com.vallafen.lawyer.activity.WithdrawalsReleaseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Binding Alipay and a bank card from the withdraw form, one withdrawal by each, and the amounts it refuses. */
public class WithdrawTest extends MoneyTestBase {

    @Test
    public void alipayThenBankCardBoundAndEachWithdrawsWithinBalance() throws Exception {
        MyWalletActivity wallet = fromMeTab(R.id.my_balance_ll, MyWalletActivity.class);
        filled(wallet, R.id.tv_money);

        // Alipay: not bound yet, so the first tap binds through the Alipay SDK
        WithdrawalsReleaseActivity release = openForm(wallet, "280.00");
        assertEquals(View.GONE, release.findViewById(R.id.tv_draw_cash_error).getVisibility());
        click(release, R.id.btn_draw_cash);
        assertEquals("请选择提现方式", lastToast());
        click(release, R.id.tv_draw_cash_way);
        Intent bindingIntent = waitForNextIntent(BindingMethodActivity.class);
        // Built by hand from the intent the form sent. bindingIntent is kept so hand() can route
        // this screen's result back to the form.
        BindingMethodActivity binding = Robolectric.buildActivity(BindingMethodActivity.class, bindingIntent).setup().get();
        settle();
        assertEquals("", text(binding, R.id.tv_zhifubao_num));
        assertEquals(View.GONE, binding.findViewById(R.id.iv_select_zhifubao).getVisibility());
        click(binding, R.id.tv_binding_ali);
        waitForToast("授权成功");
        // The Alipay stub forms the user id as 2088 followed by twelve digits, and the lawyer
        // record is expected to hold it under alipayAccont. That value is reused below for the
        // number shown and the withdrawal's account.
        String alipay = String.valueOf(lawyer(MOBILE).get("alipayAccont"));
        assertTrue(alipay, alipay.startsWith("2088"));
        assertEquals("取消绑定", text(binding, R.id.tv_binding_ali));
        // Selecting Alipay must finish the binding screen. hand() then passes its result to the
        // form, whose way field should start with 支付宝.
        click(binding, R.id.iv_select_zhifubao);
        hand(binding, release, bindingIntent);
        assertTrue(text(release, R.id.tv_draw_cash_way).startsWith("支付宝"));

        int before = withdrawals(MOBILE).size();
        // Key events go through the field's input rules as real typing would. The dot is expected
        // to be dropped, so 150.5 arrives as 1505.
        keys(release, "150.5");
        assertEquals("1505", text(release, R.id.edt_draw_cash_money)); // whole yuan only
        // 50 is under the 100 minimum and is refused by toast. 281 is one yuan over the 280
        // balance and shows the inline error instead.
        type(release, R.id.edt_draw_cash_money, "50");
        click(release, R.id.btn_draw_cash);
        assertEquals("提现金额不低于100", lastToast());
        type(release, R.id.edt_draw_cash_money, "281");
        click(release, R.id.btn_draw_cash);
        assertEquals(View.VISIBLE, release.findViewById(R.id.tv_draw_cash_error).getVisibility());
        assertEquals("提现金额超出可提现余额", text(release, R.id.tv_draw_cash_error));
        // Neither refusal may reach the server, so the lawyer's withdrawal count is unchanged.
        assertEquals(before, withdrawals(MOBILE).size());
        type(release, R.id.edt_draw_cash_money, "150");
        click(release, R.id.btn_draw_cash);
        settle();
        assertEquals("提现申请已提交，预计1-3个工作日到账", lastToast());
        // Success finishes the form. last() checks the list grew by exactly one, and the stored
        // amount comes back with two decimals.
        assertTrue(release.isFinishing());
        Map<String, Object> byAlipay = last(withdrawals(MOBILE), before + 1);
        assertEquals("150.00", byAlipay.get("amount"));
        assertEquals("支付宝", byAlipay.get("payway"));
        assertEquals(alipay, byAlipay.get("aliPayAccount"));

        // bank card: bound with the SMS code the server sent, then chosen for the next withdrawal
        release = openForm(wallet, "130.00");
        click(release, R.id.tv_draw_cash_way);
        bindingIntent = waitForNextIntent(BindingMethodActivity.class);
        binding = Robolectric.buildActivity(BindingMethodActivity.class, bindingIntent).setup().get();
        settle();
        assertEquals(alipay, text(binding, R.id.tv_zhifubao_num));
        click(binding, R.id.tv_binding_bank);
        Intent bankIntent = waitForNextIntent(BandingBankActivity.class);
        BandingBankActivity bank = Robolectric.buildActivity(BandingBankActivity.class, bankIntent).setup().get();
        settle();
        type(bank, R.id.edt_bank_user_name, "陈律师");
        type(bank, R.id.edt_bank_name, "招商银行");
        type(bank, R.id.edt_bank_number, "6225880000001899");
        click(bank, R.id.tv_bank_office_name);
        // The office field opens the picker in a dialog. Polling runs until a showing dialog has a
        // 确定 button, and that button takes both wheels at their first entries, giving 北京市-北京市.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog picker = ShadowDialog.getLatestDialog();
                return picker != null && picker.isShowing() && withText(picker.getWindow().getDecorView(), "确定") != null;
            }
        });
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertEquals("北京市-北京市", text(bank, R.id.tv_bank_office_name));
        type(bank, R.id.edt_bank_phone, MOBILE);
        click(bank, R.id.tv_get_code);
        settle();
        String code = server.code("bankcard", "*"); // the app sends neither token nor mobile for this code
        // A code that is surely wrong: 111111 if the issued one is 000000, otherwise 000000. It
        // must be refused and leave bankCardNo unset.
        type(bank, R.id.edt_bank_code_number, code.equals("000000") ? "111111" : "000000");
        click(bank, R.id.btn_submit);
        waitForToast("验证码错误或已失效");
        assertEquals("", String.valueOf(lawyer(MOBILE).getOrDefault("bankCardNo", "")));
        type(bank, R.id.edt_bank_code_number, code);
        click(bank, R.id.btn_submit);
        settle();
        // The right code finishes the bank screen. The server then holds the card number and the
        // city the picker gave (北京市).
        assertTrue(bank.isFinishing());
        assertEquals("6225880000001899", lawyer(MOBILE).get("bankCardNo"));
        assertEquals("北京市", lawyer(MOBILE).get("bankCity"));
        // Two hops back: the bank screen's result goes to the binding screen, which reloads and
        // shows the card. Then the binding screen's own result goes to the form.
        hand(bank, binding, bankIntent);
        settle();
        assertEquals("6225880000001899", text(binding, R.id.tv_yinhangka_num));
        click(binding, R.id.iv_select_yinhangka);
        hand(binding, release, bindingIntent);
        assertEquals("银行卡(6225880000001899)", text(release, R.id.tv_draw_cash_way));

        type(release, R.id.edt_draw_cash_money, "100");
        click(release, R.id.btn_draw_cash);
        settle();
        assertTrue(release.isFinishing());
        assertEquals("提现申请已提交，预计1-3个工作日到账", lastToast());
        // before + 2 counts the Alipay withdrawal and this one. payway holds the bank name typed
        // at binding rather than a fixed label.
        Map<String, Object> byCard = last(withdrawals(MOBILE), before + 2);
        assertEquals("100.00", byCard.get("amount"));
        assertEquals("招商银行", byCard.get("payway"));
        assertEquals("6225880000001899", byCard.get("bankcardNo"));
    }

    /** Opens the withdraw form from the wallet; it once it shows the balance it may take. */
    private WithdrawalsReleaseActivity openForm(MyWalletActivity wallet, final String balance) {
        click(wallet, R.id.check_list_btn);
        final WithdrawalsReleaseActivity release = next(WithdrawalsReleaseActivity.class);
        // Polls the amount hint until it reads, for example, 可提现金额280.00元. Comparing the whole
        // hint means the call both waits for the balance and checks that it is the one expected.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                CharSequence hint = ((TextView) release.findViewById(R.id.edt_draw_cash_money)).getHint();
                return ("可提现金额" + balance + "元").equals(String.valueOf(hint));
            }
        });
        return release;
    }

    /** Hands the finished screen's result back to the screen that started it for a result. */
    private void hand(Activity from, Activity to, Intent request) {
        // Only a finishing screen has a final result. receiveResult hands its code and data to the
        // starter as onActivityResult for that request intent, and settle() then runs whatever
        // that triggers.
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(request, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        settle();
    }

    /** Types the text key by key into the amount field, as the keyboard would. */
    private void keys(Activity activity, String text) {
        TextView field = (TextView) activity.findViewById(R.id.edt_draw_cash_money);
        // The field is cleared and focused so the synthetic key events reach it. The virtual
        // keyboard map turns each character into down and up events, so they pass through the
        // field's key handling and filters, which setText would skip.
        field.setText("");
        field.requestFocus();
        for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray()))
            field.dispatchKeyEvent(key);
    }

    /**
     * Polls until the newest toast equals text, for messages that appear only after asynchronous
     * work such as the Alipay auth or the code check.
     */
    private void waitForToast(final String text) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(lastToast());
            }
        });
    }

    /**
     * Asserts rows holds exactly size entries and returns the last one; for size 3 that is index
     * 2.
     */
    private static Map<String, Object> last(List<Map<String, Object>> rows, int size) {
        assertEquals(size, rows.size());
        return rows.get(size - 1);
    }
}
