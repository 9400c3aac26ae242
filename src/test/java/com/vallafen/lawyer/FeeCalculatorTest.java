/*
 * Logs a lawyer in, opens the fee calculator from the home tab and checks, for the lawyer-fee page
 * and the court-fee page of its pager, which rows each case type shows and which ranges it
 * computes. Each test picks a page by index, chooses entries from the list dialogs that the rows
 * open, fills the inputs, then taps calculate and reads the result fields back as one space-joined
 * string.
 */
package com.vallafen.lawyer;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.vallafen.lawyer.activity.LegalFeesActivity;
import com.vallafen.lawyer.activity.MainActivity;
import com.vallafen.lawyer.common.base.BaseFragmentAdapter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** The fee calculator (LegalFeesActivity: lawyer fees, then court fees), from the home tab's category header. */
public class FeeCalculatorTest extends MeTabJobBase {
    /**
     * Built in openFromHomeTab from the intent that the home tab's tap starts; page() and
     * calculate() read every view from it.
     */
    private LegalFeesActivity calculator;

    @Before
    public void openFromHomeTab() throws Exception {
        // The logged-in MainActivity is kept in main, and settle waits for the home tab's first
        // loads before its category header is tapped.
        main = Robolectric.buildActivity(MainActivity.class, logIn("13800001902", PASSWORD)).setup();
        settle();
        tap(tab(main.get(), "home").getView(), R.id.calc_lvfei_ll);
        calculator = waitForNext(LegalFeesActivity.class);
    }

    /**
     * Moves the pager to the index and takes the adapter's fragment for it; settle runs before
     * getView so that the page's loads and layout have finished.
     */
    private View page(int index) {
        ViewPager pager = (ViewPager) calculator.findViewById(R.id.vp_pager);
        pager.setCurrentItem(index);
        Fragment page = ((BaseFragmentAdapter) pager.getAdapter()).getItem(index);
        settle();
        return page.getView();
    }

    /** Taps the row, then the item of the list dialog it opens. */
    private void choose(View page, int row, int item) {
        tap(page, row);
        ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_list);
        // performItemClick needs a row view, so the adapter builds one for the item, and the item
        // index is passed as both position and id.
        list.performItemClick(list.getAdapter().getView(item, null, list), item, item);
    }

    private String calculate(View page) {
        tap(page, R.id.btn_calculator);
        settle();
        // The three result fields are joined by single spaces, so a test compares all of them in
        // one assertion, or splits on the space, as the criminal case does to read the first.
        return text(page, R.id.tv_money1) + " " + text(page, R.id.tv_money2) + " " + text(page, R.id.tv_money3);
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void lawyerFeeForACivilCaseWithAmountAndHoursAndNoRiskFeeForACriminalOne() {
        View page = page(0);
        choose(page, R.id.case_type2_ll, 0);
        assertEquals("民事案件", text(page, R.id.tv_case_type2));
        tap(page, R.id.attitude_tgbtn);
        ((TextView) page.findViewById(R.id.et_money)).setText("100000");
        ((TextView) page.findViewById(R.id.et_hour)).setText("10");
        // With 100000 as the amount and 10 hours entered, these are the three computed ranges; the
        // fourth field is read on its own below.
        assertEquals("3000.00~30000.00 4000.00~8000.00 2000.00~30000.00", calculate(page));
        assertEquals("0.00~30000.00", text(page, R.id.tv_money4));

        // Entry 1 of the same dialog switches the case type, which shows the case_type3 row; only
        // the first range is compared, and the fourth field now holds a text instead of a range.
        choose(page, R.id.case_type2_ll, 1);
        assertEquals(View.VISIBLE, page.findViewById(R.id.case_type3_ll).getVisibility());
        assertEquals("2000.00~50000.00", calculate(page).split(" ")[0]);
        assertEquals("不适用", text(page, R.id.tv_money4));
    }

    @Test
    public void courtFeeForAPropertyCaseCountsTheAmountAndForASeaCaseItsKind() {
        View page = page(1);
        choose(page, R.id.case_type2_ll, 0);
        assertEquals("财产案件", text(page, R.id.tv_case_type2));
        assertEquals(View.VISIBLE, page.findViewById(R.id.case_type4_ll).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.case_type3_ll).getVisibility());
        // Tapping calculate with no amount typed only raises the toast that asks for the amount.
        tap(page, R.id.btn_calculator);
        assertEquals("请输入涉及金额", lastToast());
        ((TextView) page.findViewById(R.id.et_money)).setText("100000");
        assertEquals("2300.00~2300.00 1400.00~1400.00 1020.00~1020.00", calculate(page));

        // Entry 9 swaps the amount row for the case_type5 kind row; the ranges asserted after kind
        // 0 is chosen are the ones for that kind.
        choose(page, R.id.case_type2_ll, 9);
        assertEquals("海事案件", text(page, R.id.tv_case_type2));
        assertEquals(View.VISIBLE, page.findViewById(R.id.case_type5_ll).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.case_type4_ll).getVisibility());
        choose(page, R.id.case_type5_ll, 0);
        assertEquals("申请设立海事赔偿责任限制基金", text(page, R.id.tv_case_type5));
        assertEquals("1000.00~10000.00 50.00~500.00 0.00~0.00", calculate(page));
    }
}
