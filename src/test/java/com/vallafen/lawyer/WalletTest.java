/*
 * Opens the wallet from the Me tab against seeded server data and checks the total it shows. It
 * also checks a withdraw form that is tapped before its balance arrives, and the income detail
 * screen's three pages: settled, pending and withdrawals. The withdrawals page's second row opens
 * that withdrawal's own detail screen, whose fields are checked one by one.
 */
package com.vallafen.lawyer;

import android.support.v4.app.Fragment;
import android.view.View;

import com.vallafen.lawyer.activity.MyWalletActivity;
import com.vallafen.lawyer.activity.MyWalletDetailActivity;
import com.vallafen.lawyer.activity.WithdrawalsDetailActivity;
import com.vallafen.lawyer.activity.WithdrawalsReleaseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The wallet's total, its income details in three tabs, and one withdrawal's detail. */
public class WalletTest extends MoneyTestBase {

    @Test
    public void walletShowsTotalTabsAndWithdrawalDetail() throws Exception {
        MyWalletActivity wallet = fromMeTab(R.id.my_balance_ll, MyWalletActivity.class);
        // seed: settled 300 + 200 - withdrawn 100 - 120, pending 150 + 80
        assertEquals("510.00 元", filled(wallet, R.id.tv_money));

        // each button says what it opens
        assertEquals("提现", text(wallet, R.id.check_list_btn));
        click(wallet, R.id.check_list_btn);
        // 全部 tapped before the balance has come back: there is nothing to fill in yet
        WithdrawalsReleaseActivity early = Robolectric.buildActivity(WithdrawalsReleaseActivity.class, waitForNextIntent(WithdrawalsReleaseActivity.class)).create().get();
        click(early, R.id.tv_draw_cash_all);
        assertEquals(early.getString(R.string.net_error), lastToast());
        assertEquals("", text(early, R.id.edt_draw_cash_money));
        assertEquals("收支明细", text(wallet, R.id.get_money_btn));
        click(wallet, R.id.get_money_btn);
        MyWalletDetailActivity detail = next(MyWalletDetailActivity.class);

        View arrived = page(detail, 0).getView();
        // 280.00 is the settled part of the seed, 300 + 200 − 100 − 120. The wallet's 510.00 is
        // this plus the 230.00 on the pending page.
        assertEquals("280.00", text(arrived, R.id.price_tv));
        assertEquals(Arrays.asList(Arrays.asList("提现", "- 120.00 元"), Arrays.asList("提现", "- 100.00 元"),
                Arrays.asList("律师函", "+ 200.00 元"), Arrays.asList("专业咨询", "+ 300.00 元")),
                rows(arrived, 4, R.id.tv_ok, R.id.tv_add_integral));

        View pending = page(detail, 1).getView();
        assertEquals("230.00", text(pending, R.id.price_tv));
        assertEquals(Arrays.asList(Arrays.asList("合同审核", "+ 150.00 元"), Arrays.asList("图文快答", "+ 80.00 元")),
                rows(pending, 2, R.id.tv_ok, R.id.tv_add_integral));

        Fragment out = page(detail, 2);
        assertEquals(View.GONE, out.getView().findViewById(R.id.wallet_tip_ll).getVisibility());
        List<List<String>> withdrawn = rows(out.getView(), 2, R.id.tv_ok, R.id.tv_add_integral);
        // The same two withdrawals as on page 0, but here each title names its channel, the bank
        // name or 支付宝, followed by 提现.
        assertEquals(Arrays.asList(Arrays.asList("招商银行提现", "- 120.00 元"), Arrays.asList("支付宝提现", "- 100.00 元")), withdrawn);

        // Row 1 is the 支付宝 withdrawal of 100. Its detail screen therefore shows -100.00 together
        // with that withdrawal's account, order number and status.
        tapRow(out.getView(), 1);
        WithdrawalsDetailActivity one = waitForNext(WithdrawalsDetailActivity.class);
        assertEquals("-100.00", filled(one, R.id.tv_withdrawals_money));
        assertEquals("支付宝", text(one, R.id.tv_withdrawals_method));
        assertEquals("2088000000001807", text(one, R.id.tv_withdrawals_number));
        assertEquals("TX20240001807", text(one, R.id.tv_withdrawals_ordernum));
        assertEquals("已到账", text(one, R.id.tv_withdrawals_stastu));
    }
}
