/*
 * Logs in one lawyer and registers a second, then gives each a real name in the server's records.
 * It builds RankingActivity on its own and reads each of its four pages as rows of rank, name and
 * amount. Each page is compared with the two rows ranks builds. The title bar's right button must
 * then open the rules page.
 */
package com.vallafen.lawyer;

import com.vallafen.lawyer.activity.RankingActivity;
import com.vallafen.lawyer.activity.RegularActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Started by nothing, built from its manifest entry: the four rankings, and the rules page. */
public class RankingTest extends MoneyTestBase {

    @Test
    public void fourRankingsOrderLawyersByTheirPointsAndIncome() throws Exception {
        logIn(MOBILE, PASSWORD);
        registerLawyer(OTHER, PASSWORD);
        lawyer(MOBILE).put("realName", "甲律师");
        lawyer(OTHER).put("realName", "乙律师");
        RankingActivity ranking = Robolectric.buildActivity(RankingActivity.class).setup().get();

        // seed points: 甲 10 + 20 this week and 5 before, 乙 32 this week; income: 甲 430 this week and 300 before, 乙 500
        assertEquals(ranks("甲律师", "35分", "乙律师", "32分"), rows(page(ranking, 0).getView(), 2, R.id.tv_number, R.id.name_tv, R.id.tv_integral));
        // Page 1 counts this week only: 甲 has 10 + 20 = 30, so 乙's 32 comes first.
        assertEquals(ranks("乙律师", "32分", "甲律师", "30分"), rows(page(ranking, 1).getView(), 2, R.id.tv_number, R.id.name_tv, R.id.tv_integral));
        // Page 2 totals income: 430 + 300 = 730 for 甲 against 乙's 500, shown with two decimals.
        assertEquals(ranks("甲律师", "730.00分", "乙律师", "500.00分"), rows(page(ranking, 2).getView(), 2, R.id.tv_number, R.id.name_tv, R.id.tv_integral));
        // Page 3 counts this week's income only, so 乙's 500 ranks above 甲's 430.
        assertEquals(ranks("乙律师", "500.00分", "甲律师", "430.00分"), rows(page(ranking, 3).getView(), 2, R.id.tv_number, R.id.name_tv, R.id.tv_integral));

        ranking.findViewById(R.id.tv_right).performClick();
        assertEquals("排行榜规则", text(next(RegularActivity.class), R.id.tv_title));
    }

    /**
     * Expected rows in the same order rows reads them: rank number, name, amount.
     */
    private static List<List<String>> ranks(String first, String firstAmount, String second, String secondAmount) {
        return Arrays.asList(Arrays.asList("1", first, firstAmount), Arrays.asList("2", second, secondAmount));
    }
}
