/*
 * Covers two routes into a store lawyer's contract orders. The first goes from the Me tab to the
 * store dashboard and then to ContractOrderListActivity. It checks the four tab titles and the
 * rows on three tabs, then uses row buttons to open chat, submit an audit opinion, call the
 * service line and open the service detail. The second grabs release 106 from the hall's
 * LetterDetailActivity, confirms two dialogs and checks the server record. It then lands in
 * ContractOrderActivity, whose tab set differs, and opens rows from there. A local indexOf maps a
 * release id to its row position for both tests.
 */
package com.vallafen.lawyer;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.vallafen.lawyer.activity.AuditOpinionActivity;
import com.vallafen.lawyer.activity.ContractDetailActivity;
import com.vallafen.lawyer.activity.ContractOrderListActivity;
import com.vallafen.lawyer.activity.ContractualServiceDetailActivity;
import com.vallafen.lawyer.activity.LetterDetailActivity;
import com.vallafen.lawyer.activity.MainActivity;
import com.vallafen.lawyer.activity.NewLawyerStoreOrderActivity;
import com.vallafen.lawyer.activity.order.ContractOrderActivity;
import com.vallafen.lawyer.bean.MixBean;
import com.vallafen.lawyer.easechat.ChatActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The store's contract orders (orders dashboard), my orders by category (after a grab's success dialog). */
public class ContractOrderTest extends MyOrdersTestBase {

    /**
     * Fails the test with an AssertionError instead of returning -1, so callers can pass the
     * result straight to tap.
     */
    private static int indexOf(List<MixBean> rows, int id) {
        for (int i = 0; i < rows.size(); i++) if (rows.get(i).getId() == id) return i;
        throw new AssertionError("no row " + id);
    }

    @Test
    public void dashboardContractOrdersByStateWithChatOpinionAndDetail() throws Exception {
        MainActivity main = openMain(STORE);
        tab(main, "me").getView().findViewById(R.id.my_store_ll).performClick();
        NewLawyerStoreOrderActivity dashboard = waitForNext(NewLawyerStoreOrderActivity.class);
        // The entry is waited for until shown, since clicking before the dashboard fills it could
        // hit a hidden view.
        waitFor(() -> dashboard.findViewById(R.id.bottom_ll_hetongfuwu).isShown());
        click(dashboard, R.id.bottom_ll_hetongfuwu);
        ContractOrderListActivity orders = waitForNext(ContractOrderListActivity.class);
        assertEquals(Arrays.asList("全部", "服务中", "待确认", "待评价"), Arrays.asList(pageTitle(orders, 0),
                pageTitle(orders, 1), pageTitle(orders, 2), pageTitle(orders, 3)));

        // The all tab lists 1655, 1656 and 1657 in that order, which fixes the row indexes below:
        // 0 is in service, 1 is used for chat and opinion, and 2 is rated.
        RecyclerView rated = recycler(page(orders, 3));
        assertEquals(1657, this.<MixBean>waitForRows(rated, 1).get(0).getId());
        RecyclerView inService = recycler(page(orders, 1));
        waitForRows(inService, 2);
        RecyclerView all = recycler(page(orders, 0));
        assertEquals(Arrays.asList(1655, 1656, 1657), ids(waitForRows(all, 3)));
        assertEquals("服务中", text(row(all, 0), R.id.tv_status));
        assertEquals("上传文书", text(row(all, 0), R.id.btn_two));
        assertEquals("待评价", text(row(all, 2), R.id.tv_status));

        // Row 1 is release 1656: its first button opens chat with the client's id as userId.
        tap(all, 1, R.id.btn_one);
        assertEquals("13700000002", waitForNextIntent(ChatActivity.class).getStringExtra("userId"));

        // Its second button opens the audit opinion screen, whose saved text must land on release
        // 1656.
        tap(all, 1, R.id.btn_two);
        AuditOpinionActivity opinion = waitForNext(AuditOpinionActivity.class);
        type(opinion, R.id.new_description_et, "第三条试用期约定超过法定上限，应改为六个月以内。");
        click(opinion, R.id.tv_right);
        // The toast is read only after the screen finishes, since submission completes
        // asynchronously.
        waitFor(opinion::isFinishing);
        assertEquals("提交审核意见成功", lastToast());
        assertEquals("第三条试用期约定超过法定上限，应改为六个月以内。", release(1656).get("lawyerAuditIdea"));

        // a rated order offers the service line: allowed at the prompt, the call goes through the bridge
        tap(all, 2, R.id.btn_two);
        // Unlike row 1's chat, the rated row's second button dials the service line number, not a
        // client.
        confirmCallAllowed(orders, STORE, "4001234567", "");

        // Child 0 taps the row itself, and the service detail gets the order id as a String extra.
        tap(all, 0, 0);
        assertEquals("1655", waitForNextIntent(ContractualServiceDetailActivity.class).getStringExtra("orderId"));
    }

    @Test
    public void grabSuccessDialogOpensMyOrdersByState() throws Exception {
        MainActivity main = openMain(STORE);
        lawyer(STORE).put("status", 1);
        RecyclerView hall = recycler(tab(main, "center"));
        // The hall must show its ten rows before 106 is looked up, so indexOf searches the loaded
        // list.
        waitFor(() -> rows(hall).size() == 10);
        tap(hall, indexOf(rows(hall), 106), 0);
        LetterDetailActivity detail = waitForNext(LetterDetailActivity.class);
        waitFor(() -> detail.findViewById(R.id.tv_service_order).isShown());
        settle();
        click(detail, R.id.tv_service_order);
        // Keeps the confirmation dialog so the wait below can tell when a second dialog has
        // replaced it.
        Dialog ask = ShadowDialog.getLatestDialog();
        clickInDialog(R.id.dialog_normal_right_btn);
        // The second dialog is recognised as a new instance that has a content view, and only then
        // is its text compared.
        waitFor(() -> ShadowDialog.getLatestDialog() != ask && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_normal_content) != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.tip_receiver_order_service),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_normal_content)).getText().toString());
        // By the time the second dialog shows, the server has bound release 106 to this lawyer and
        // moved it to status 5.
        assertEquals(((Number) lawyer(STORE).get("id")).longValue(), ((Number) release(106).get("lawyerId")).longValue());
        assertEquals(5L, ((Number) release(106).get("status")).longValue());
        // Confirming this dialog finishes the detail and opens the lawyer's orders.
        clickInDialog(R.id.dialog_normal_right_btn);
        assertTrue(detail.isFinishing());

        ContractOrderActivity mine = waitForNext(ContractOrderActivity.class);
        // The third and fourth titles differ from those of the dashboard's list screen.
        assertEquals(Arrays.asList("全部", "服务中", "待评价", "已完成"), Arrays.asList(pageTitle(mine, 0),
                pageTitle(mine, 1), pageTitle(mine, 2), pageTitle(mine, 3)));
        Fragment inService = page(mine, 1);
        // The in-service tab must show four rows, each with status 2.
        for (MixBean m : this.<MixBean>waitForRows(recycler(inService), 4)) assertEquals(2, m.getStatus());
        RecyclerView all = recycler(page(mine, 0));
        List<MixBean> rows = waitForRows(all, 8);
        int grabbed = indexOf(rows, 106);
        tap(all, grabbed, 0);
        // The grabbed release opens the letter detail in the letter package, a different class
        // from the one it was grabbed in, with the id as an int extra.
        Intent letter = waitForNextIntent(com.vallafen.lawyer.activity.letter.LetterDetailActivity.class);
        assertEquals(106, letter.getIntExtra("releaseId", 0));
        // Release 1656 from the same list opens ContractDetailActivity instead.
        tap(all, indexOf(rows, 1656), 0);
        waitForNextIntent(ContractDetailActivity.class);
    }
}
