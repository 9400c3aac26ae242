/*
 * Opens ReleaseActivity directly after login and checks its six status filters against the seeded
 * releases. The default filter shows status 5. Each button is then clicked in turn, and the list
 * must hold a single release whose description contains the expected words, with only that button
 * selected.
 */
package com.vallafen.lawyer;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import com.vallafen.lawyer.activity.ReleaseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** ReleaseActivity (nothing starts it) lists the lawyer's releases by status, one filter button per status. */
public class MyReleasesTest extends ConsultJobTestBase {
    private static final String MOBILE = "13815000003";

    @Test
    public void eachStatusFilterListsItsReleases() throws Exception {
        logIn(MOBILE, PASSWORD);
        ReleaseActivity releases = Robolectric.setupActivity(ReleaseActivity.class);
        RecyclerView list = list(releases.getWindow().getDecorView());
        waitForRows(list);
        // by default status 5 (serving): the seed's store letter 1512
        assertEquals(Collections.singletonList(1512), ids(list));
        assertTrue(releases.findViewById(R.id.release_5_btn).isSelected());
        // A positive height shows the list was laid out, not just filled with data.
        assertTrue(list.getHeight() > 0);

        int[] buttons = {R.id.release_3_btn, R.id.release_4_btn, R.id.release_5_btn, R.id.release_6_btn, R.id.release_7_btn, R.id.release_8_btn};
        String[] labels = {"等待限时咨询", "待支付尾款", "服务中", "已完结", "已评价", "客服已介入"};
        String[] intros = {"快递丢件", "技术服务合同", "催讨装修尾款", "竞业限制协议", "加班费", "中介退还定金"};
        for (int i = 0; i < buttons.length; i++) {
            // Button index i stands for status 3 + i, so the six buttons cover statuses 3 to 8.
            final int status = 3 + i;
            Button button = (Button) releases.findViewById(buttons[i]);
            assertEquals(labels[i], button.getText().toString());
            click(releases, buttons[i]);
            // Release ids follow the status as 1507 + status. Index 0 gives status 3 and release
            // 1510; index 2 gives status 5 and release 1512, the default row.
            waitFor(() -> ids(list).equals(Collections.singletonList(1507 + status)));
            TextView intro = (TextView) row(list, 0).findViewById(R.id.description_tv);
            assertTrue(intro.getText().toString(), intro.getText().toString().contains(intros[i]));
            // Selection must be exclusive: only the clicked button is selected.
            for (int b : buttons) assertEquals(b == buttons[i], releases.findViewById(b).isSelected());
        }
    }
}
