/*
 * Answers four seeded releases through the API as the store lawyer: two professional answers (103,
 * 104) and two free answers (101, 102). It then walks the two screens that list them. Professional
 * answers are reached from the Me tab row into ConsultOrderActivity, and free ones from the store
 * dashboard into MyFreeConsultActivity. Each list is checked for order numbers and status labels,
 * and one row of each is opened. openReadOnly then confirms that the server counted the read and
 * that the answer editor is hidden.
 */
package com.vallafen.lawyer;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.vallafen.lawyer.activity.MainActivity;
import com.vallafen.lawyer.activity.MyFreeConsultActivity;
import com.vallafen.lawyer.activity.NewLawyerStoreOrderActivity;
import com.vallafen.lawyer.activity.consult.ConsultDetailActivity;
import com.vallafen.lawyer.activity.order.ConsultOrderActivity;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.fragment.order.ConsultOrderFragment;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** The consultations the lawyer answered, professional (Me tab) and free (dashboard), opened read-only. */
public class ConsultOrderTest extends OrderListTestBase {

    @Test
    public void answeredConsultationsListAndOpenReadOnly() throws Exception {
        MainActivity main = openMain(STORE);
        lawyer(STORE).put("status", 1);
        // The token is read only after openMain has logged in, and every API call below sends it
        // as a form parameter.
        String token = "accessToken=" + BaseApplication.getAccessToken();
        for (int id : new int[]{103, 104})
            api("/api/lawyer/saveLawyerOptimalAnswer.do", token + "&releaseId=" + id + "&lawAnalyze=分析&lawReg=法条&actionSuggest=建议");
        for (int id : new int[]{101, 102})
            api("/api/lawyer/saveLawyerAnswer.do", token + "&releaseId=" + id + "&answerContent=可以申请劳动仲裁。");

        tapMeRow(main, R.id.best_consult_ll);
        ConsultOrderActivity orders = waitForNext(ConsultOrderActivity.class);
        settle();
        RecyclerView rows = list(fragment(orders, ConsultOrderFragment.class).getView());
        waitForRows(rows, 2);
        // Rows appear in ascending release id, each number built by orderNo.
        assertEquals(Arrays.asList("NO" + orderNo(103), "NO" + orderNo(104)), texts(rows, R.id.tv_order_number));
        assertEquals("咨询中", texts(rows, R.id.tv_status).get(0));
        // Opens the second row, release 104, whose readCount starts at 21.
        tapRow(rows, 1, 0);
        openReadOnly(104, 21);

        tapMeRow(main, R.id.my_store_ll);
        NewLawyerStoreOrderActivity dashboard = waitForNext(NewLawyerStoreOrderActivity.class);
        // Waiting until this counter shows 2 ensures the dashboard has loaded before the tap
        // below.
        waitForText(dashboard, R.id.middle_tv_zhuanyezixun, "2");
        tap(dashboard.findViewById(R.id.middle_ll_mianfeizixun));
        rows = list(waitForNext(MyFreeConsultActivity.class));
        waitForRows(rows, 2);
        assertEquals(Arrays.asList("NO" + orderNo(101), "NO" + orderNo(102)), texts(rows, R.id.tv_order_number));
        assertEquals(Arrays.asList("待采纳", "待采纳"), texts(rows, R.id.tv_status));
        // Opens the first row, release 101, whose readCount starts at 12.
        tapRow(rows, 0, 0);
        openReadOnly(101, 12);
    }

    private long orderNo(long id) {
        // The shown number is createTime plus the release id: a createTime of 1000 and id 103 give
        // NO1103.
        return ((Number) release(id).get("createTime")).longValue() + id;
    }

    /** The consultation opened from the order list: the server counts the read, and no answer can be added. */
    private void openReadOnly(final long id, long readsBefore) {
        ConsultDetailActivity detail = waitForNext(ConsultDetailActivity.class);
        settle();
        // Opening the detail must raise the server's readCount by exactly one over the value the
        // caller passes.
        assertEquals(readsBefore + 1, ((Number) release(id).get("readCount")).longValue());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_edit_answer).getVisibility());
    }
}
