package com.vallafen.lawyer;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.vallafen.lawyer.activity.ContractDetailActivity;
import com.vallafen.lawyer.activity.order.ContractOrderActivity;
import com.vallafen.lawyer.common.commonutil.TimeUtil;
import com.vallafen.lawyer.fragment.detail.ContractAnswerFragment;
import com.vallafen.lawyer.fragment.detail.ContractCommentFragment;
import com.vallafen.lawyer.fragment.detail.ContractDetailFragment;
import com.vallafen.lawyer.fragment.order.ContractOrderFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A contract-review order in the tabbed detail, opened from a row of the lawyer's orders (ContractOrderActivity). */
public class ContractOrderDetailTest extends OrderDetailTestBase {
    private static final String MOBILE = "13816000021";
    /** A seeded contract-review order (tag 6) in status 5, which ContractDetailFragment counts as in service. */
    private static final int REVIEW = 109;

    /** The lawyer's orders as a grab's success dialog opens them (no extras), on the "全部" tab. */
    private RecyclerView myOrders() {
        final ContractOrderActivity orders = Robolectric.buildActivity(ContractOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContractOrderActivity.class)).setup().get();
        final Fragment[] all = new Fragment[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<Fragment> added = orders.getSupportFragmentManager().getFragments();
                if (added != null) for (Fragment f : added)
                    if (f instanceof ContractOrderFragment && f.getArguments().getInt("order_status") == 0 && f.getView() != null) all[0] = f;
                return all[0] != null;
            }
        });
        return (RecyclerView) all[0].getView().findViewById(R.id.recycler);
    }

    @Test
    public void questionCommentAndReviewOpinion() throws Exception {
        logIn(MOBILE, PASSWORD);
        // the client chose this lawyer for the order (the client side's step, not this app's)
        release(REVIEW).put("lawyerId", lawyerId(MOBILE));
        tapOrder(myOrders(), REVIEW);
        final ContractDetailActivity detail = waitForNext(ContractDetailActivity.class);
        final View page = fragment(detail, ContractDetailFragment.class).getView();
        waitShown(page, R.id.commit_btn);
        assertEquals(detail.getString(R.string.contract_review_title_detail), text(detail, R.id.title_text_tv));
        assertEquals("400", text(page, R.id.price_tv));
        assertTrue(page.findViewById(R.id.upload_advice_ll).isShown());
        assertFalse(page.findViewById(R.id.order_ll).isShown());
        // the lawyer row of an order in service shows its deadline: creation time plus its 3 days
        final String deadline = TimeUtil.formatData(TimeUtil.dateFormatMDHM,
                ((Number) release(REVIEW).get("createTime")).longValue() + 3 * 24L * 3600 * 1000);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return deadline.equals(text(page, R.id.letter_time_tv));
            }
        });

        // a question to the client
        final View ask = fragment(detail, ContractAnswerFragment.class).getView();
        type(ask, R.id.circleEt, "合同的签约主体是哪家公司？");
        ask.findViewById(R.id.send_tv).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return listed(ask) == 1;
            }
        });
        assertEquals(1, rows("asks", REVIEW, "releaseId").size());
        Map<String, Object> asked = rows("asks", REVIEW, "releaseId").get(0);
        assertEquals("合同的签约主体是哪家公司？", asked.get("askContent"));
        assertEquals(lawyerId(MOBILE), ((Number) asked.get("lawyerId")).intValue());

        // a comment
        final int before = rows("comments", REVIEW, "releaseId").size();
        final View comment = fragment(detail, ContractCommentFragment.class).getView();
        type(comment, R.id.circleEt, "已收到合同文本");
        comment.findViewById(R.id.send_tv).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return listed(comment) == before + 1;
            }
        });
        assertEquals(before + 1, rows("comments", REVIEW, "releaseId").size());
        assertEquals("", text(comment, R.id.circleEt));

        // calling the client: allowed at the prompt, the call goes through the bridge
        settle();
        page.findViewById(R.id.iv_phone).performClick();
        confirmCallAllowed(detail, MOBILE, "13700000004", "");

        // the review opinion: refused while empty, then saved
        click(detail, R.id.commit_btn);
        assertEquals("请输入建议", lastToast());
        assertFalse(release(REVIEW).containsKey("lawyerAuditIdea"));
        type(page, R.id.tip_advice, "付款条款需明确期限");
        click(detail, R.id.commit_btn);
        waitForToast("上传成功");
        assertEquals("付款条款需明确期限", release(REVIEW).get("lawyerAuditIdea"));
        assertTrue(detail.isFinishing());
    }
}
