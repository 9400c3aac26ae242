/*
 * Opens the points screen from the Me tab and checks the total and the first three history rows,
 * each read as the pair of what the points were for and their amount.
 */
package com.vallafen.lawyer;

import android.view.View;

import com.vallafen.lawyer.activity.MyIntefralActivity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** The points total the Me tab hands on, and the points history, uncovered. */
public class PointsTest extends MoneyTestBase {

    @Test
    public void pointsShowTotalAndHistoryNewestFirst() throws Exception {
        MyIntefralActivity points = fromMeTab(R.id.my_integral_ll, MyIntefralActivity.class);
        assertEquals("35", text(points, R.id.tv_integral));
        View root = points.getWindow().getDecorView();
        // rows reads both views for each row in list order, so the expected pairs fix the order
        // too.
        assertEquals(Arrays.asList(Arrays.asList("律师函", "+20"), Arrays.asList("免费咨询", "+10"), Arrays.asList("充值", "+5")),
                rows(root, 3, R.id.tv_ok, R.id.tv_add_integral));
        assertEquals(View.GONE, points.findViewById(R.id.error_layout).getVisibility());
    }
}
