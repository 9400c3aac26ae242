/*
 * Follows release 109 through the contract-service detail screen as a lawyer. open taps the
 * release in the hall and waits until the status intro starts with the given prefix. quotes taps
 * the quote entry, stores the started intent in the caller's one-element array and builds
 * LawyerQuotationActivity from it, so the caller can later return the result with returnResult.
 * The first test, with a certified account, quotes, accepts the order, uploads an audit opinion
 * with two photos and finishes the service, checking server rows after each step. The second test,
 * with an uncertified account, checks the quote form's local refusals and the server's refusal of
 * both quote and order.
 */
package com.vallafen.lawyer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vallafen.lawyer.activity.AuditOpinionActivity;
import com.vallafen.lawyer.activity.ContractualServiceDetailActivity;
import com.vallafen.lawyer.activity.LawyerQuotationActivity;
import com.vallafen.lawyer.activity.MainActivity;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A contract-service order in the single-page detail, opened from the order hall's row. */
public class ContractServiceDetailTest extends OrderDetailTestBase {
    private static final String MOBILE = "13816000011";
    /** A seeded contract-review order taking quotes (status 5, orderType "0"), reward 400. */
    private static final int REVIEW = 109;

    private ContractualServiceDetailActivity open(MainActivity main, final String intro) {
        tapOrder(hallList(main), REVIEW);
        final ContractualServiceDetailActivity detail = waitForNext(ContractualServiceDetailActivity.class);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Compared by prefix because the intro may go on after the given phrase, and the
                // wait also covers the detail's asynchronous load.
                return text(detail, R.id.tv_status_intro).startsWith(intro);
            }
        });
        return detail;
    }

    /**
     * started is an out parameter: the caller needs the original intent to return the quote
     * screen's result to the detail.
     */
    private LawyerQuotationActivity quotes(ContractualServiceDetailActivity detail, Intent[] started) {
        click(detail, R.id.tv_see_price);
        started[0] = waitForNextIntent(LawyerQuotationActivity.class);
        // Robolectric records the intent without launching it, so the screen is built from the
        // captured intent.
        return Robolectric.buildActivity(LawyerQuotationActivity.class, started[0]).setup().get();
    }

    @Test
    public void quoteAcceptAuditOpinionAndFinish() throws Exception {
        MainActivity main = hall(MOBILE, true);
        // While the order is taking quotes, both the pay and the quote entries are shown.
        final ContractualServiceDetailActivity detail = open(main, "订单正在悬赏中，可进行报价");
        assertEquals("合同审核", text(detail, R.id.tv_service_type));
        assertTrue(detail.findViewById(R.id.tv_pay).isShown());
        assertTrue(detail.findViewById(R.id.tv_see_price).isShown());

        // a quote: the quote screen, its confirmation, then the detail knows it has been quoted
        Intent[] started = new Intent[1];
        LawyerQuotationActivity quote = quotes(detail, started);
        // The quote screen shows the order's reward of 400 as the price to compare against.
        assertEquals("400", text(quote, R.id.tv_order_price));
        type(quote, R.id.edt_price, "450");
        type(quote, R.id.edt_description, "两个工作日内出具审核意见");
        click(quote, R.id.tv_right);
        waitForDialog("确定提交报价？");
        clickInDialog(R.id.dialog_normal_right_btn);
        waitForToast("报价成功");
        List<Map<String, Object>> quoted = rows("quotes", REVIEW, "releaseId");
        assertEquals(1, quoted.size());
        // The server stores the amount with two decimals, so 450 becomes 450.00.
        assertEquals("450.00", quoted.get(0).get("quoteAmount"));
        assertEquals("两个工作日内出具审核意见", quoted.get(0).get("quoteReason"));
        assertEquals(lawyerId(MOBILE), ((Number) quoted.get(0).get("lawyerId")).intValue());
        // Returning the quote screen's result makes the detail reload, after which the quote entry
        // shows the quoted label.
        returnResult(detail, started[0], quote);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "我已报价".equals(text(detail, R.id.tv_see_price));
            }
        });
        // A second visit shows the lawyer's own quote block, with the amount followed by the
        // currency unit, and hides the input area at the top.
        final LawyerQuotationActivity mine = quotes(detail, started);
        waitShown(mine.findViewById(android.R.id.content), R.id.ll_mine);
        assertEquals("450.00 元", text(mine, R.id.tv_money));
        assertFalse(mine.findViewById(R.id.ll_top).isShown());

        // accepting the order
        click(detail, R.id.tv_pay);
        // Accepting binds the lawyer to the release and moves it from status 5 to 2, and the pay
        // label changes.
        waitForToast("律师接单成功");
        assertEquals(lawyerId(MOBILE), ((Number) release(REVIEW).get("lawyerId")).intValue());
        assertEquals(2, ((Number) release(REVIEW).get("status")).intValue());
        assertEquals("我已接单", text(detail, R.id.tv_pay));

        // opened again from the hall: in service, with the opinion upload and the finish
        refreshHall(main, REVIEW, 2);
        final ContractualServiceDetailActivity serving = open(main, "正在服务中");
        // In service, the tv_call_kefu view carries the opinion upload label.
        assertEquals("上传审核意见", text(serving, R.id.tv_call_kefu));
        click(serving, R.id.tv_call_kefu);
        Intent opinionIntent = waitForNextIntent(AuditOpinionActivity.class);
        AuditOpinionActivity opinion = Robolectric.buildActivity(AuditOpinionActivity.class, opinionIntent).setup().get();
        click(opinion, R.id.tv_right);
        // Submitting with no text is refused by a toast and nothing is saved.
        assertEquals("请填写审核意见", lastToast());
        // two photos, picked one at a time: both go with the opinion
        for (String photo : photos(2)) {
            // Reset for each photo, so waitForToast matches this upload's message and not the
            // previous one's.
            ShadowToast.reset();
            tapAddPhoto(opinion.findViewById(android.R.id.content));
            Intent picker = waitForNextIntent(MatisseActivity.class);
            ArrayList<Uri> picked = new ArrayList<>();
            picked.add(Uri.fromFile(new File(photo)));
            // The picker is never run: its result is delivered directly, with one file Uri under
            // Matisse's selection key, which starts the upload.
            shadowOf(opinion).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, picked));
            waitForToast("照片上传成功");
        }
        type(opinion, R.id.new_description_et, "第三条违约金过高，建议调整");
        click(opinion, R.id.tv_right);
        waitForToast("提交审核意见成功");
        assertEquals("第三条违约金过高，建议调整", release(REVIEW).get("lawyerAuditIdea"));
        // Each picture is recorded with its index and file name, in pick order.
        assertEquals(Arrays.asList("picture 0 photo0.jpg", "picture 1 photo1.jpg"), auditPictures(REVIEW));
        // The serving screen reloads from the returned result, and the wait needs both the opinion
        // text and two pictures in the lawyer list's adapter.
        returnResult(serving, opinionIntent, opinion);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "第三条违约金过高，建议调整".equals(text(serving, R.id.tv_lawyer_opinion))
                        && ((BaseQuickAdapter) ((RecyclerView) serving.findViewById(R.id.recycler_lawyer)).getAdapter()).getData().size() == 2;
            }
        });
        assertTrue(serving.findViewById(R.id.ll_lawyer_content).isShown());

        // finishing the service
        click(serving, R.id.tv_finish_evalute);
        // After confirmation the server moves the release to status 3 and adds exactly one wallet
        // row.
        waitForDialog("确认完成订单？");
        clickInDialog(R.id.dialog_normal_right_btn);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "您已经完成服务，等待用户确认".equals(text(serving, R.id.tv_status_intro));
            }
        });
        assertEquals(3, ((Number) release(REVIEW).get("status")).intValue());
        List<Map<String, Object>> income = rows("wallet", REVIEW, "releaseId");
        assertEquals(1, income.size());
        // The income is the reward of 400, not the quote of 450 made earlier.
        assertEquals("400.00", income.get(0).get("looseChange"));
    }

    @Test
    public void quoteAndAcceptRefused() throws Exception {
        // With an uncertified account, local validation runs before the confirmation dialog, and
        // the server refuses after it.
        MainActivity main = hall(MOBILE, false);
        ContractualServiceDetailActivity detail = open(main, "订单正在悬赏中，可进行报价");
        Intent[] started = new Intent[1];
        LawyerQuotationActivity quote = quotes(detail, started);
        click(quote, R.id.tv_right);
        assertEquals("请输入报价金额", lastToast());
        // A lone "." counts as no amount, and the toast is reset so the repeated message is read
        // anew.
        type(quote, R.id.edt_price, ".");
        ShadowToast.reset();
        click(quote, R.id.tv_right);
        assertEquals("请输入报价金额", lastToast());
        type(quote, R.id.edt_price, "350");
        click(quote, R.id.tv_right);
        // 350 is below the reward of 400 and is refused locally.
        assertEquals("请输入大于悬赏价格的报价金额", lastToast());
        type(quote, R.id.edt_price, "420");
        click(quote, R.id.tv_right);
        // 420 passes the local checks, but after confirmation the server refuses, the screen stays
        // open and no quote is stored.
        clickInDialog(R.id.dialog_normal_right_btn);
        waitForToast("请先完成律师认证");
        assertFalse(quote.isFinishing());
        assertTrue(rows("quotes", REVIEW, "releaseId").isEmpty());

        // not certified: the server refuses the order (code 15), on which the app shows a dialog
        click(detail, R.id.tv_pay);
        waitForDialog(null);
        // After the refusal the release has no lawyer, stays at status 5, and the pay label is
        // unchanged.
        assertFalse(release(REVIEW).containsKey("lawyerId"));
        assertEquals(5, ((Number) release(REVIEW).get("status")).intValue());
        assertEquals("支付", text(detail, R.id.tv_pay));
    }
}
