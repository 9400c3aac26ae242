/*
 * Starts the contract-review list and the letter hall directly from their manifest entries, then
 * checks the ids each list shows, how its drop-down filters narrow or reorder them, and which item
 * a tapped row hands to the detail screen. The letter hall's second tab starts a letter-kind list,
 * and the test builds that list's activity from the intent itself.
 */
package com.vallafen.lawyer;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.vallafen.lawyer.activity.ContractActivity;
import com.vallafen.lawyer.activity.ContractDetailActivity;
import com.vallafen.lawyer.activity.LetterActivity;
import com.vallafen.lawyer.activity.LetterDetailActivity;
import com.vallafen.lawyer.activity.LetterKindActivity;
import com.vallafen.lawyer.bean.MixBean;
import com.vallafen.lawyer.view.dropdownmenu.DropDownMenu;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The contract lists and the letter hall (screens nothing starts), with their filters. */
public class HallListTest extends MyOrdersTestBase {

    @Test
    public void contractReviewListFilteredByCategoryAndStatus() throws Exception {
        // The title confirms that this entry opened the contract-review list.
        ContractActivity contracts = fromManifest(ContractActivity.class, "function_home", 5);
        assertEquals("合同审核", text(contracts, R.id.tv_title));
        RecyclerView list = recycler(contracts);
        // The ids of the unfiltered list, in row order.
        assertEquals(Arrays.asList(1672, 1675), ids(waitForRows(list, 2)));
        DropDownMenu menu = (DropDownMenu) contracts.findViewById(R.id.dropDownMenu);
        filter(menu, 1, "公司法务");
        assertEquals(Arrays.asList(1675), ids(waitForRows(list, 1)));
        // The ids after the status column is set to in-service, in row order.
        filter(menu, 2, "服务中");
        assertEquals(Arrays.asList(1671, 109), ids(waitForRows(list, 2)));
        // Tapping row 1 passes its MixBean in the contract_detail_key extra, and its id and tag
        // are those of the second row, 109.
        tap(list, 1, 0);
        MixBean opened = (MixBean) waitForNextIntent(ContractDetailActivity.class).getSerializableExtra("contract_detail_key");
        assertEquals(109, opened.getId());
        assertEquals(6, opened.getTag());
    }

    @Test
    public void letterHallOpensALetterKindListFilteredByPriceAndCategory() throws Exception {
        LetterKindActivity hall = fromManifest(LetterKindActivity.class);
        RecyclerView letters = recycler(hall.getSupportFragmentManager().findFragmentById(R.id.container_id));
        assertEquals(Arrays.asList(106, 107), ids(waitForRows(letters, 2)));
        tap(letters, 1, 0);
        assertEquals(107, ((MixBean) waitForNextIntent(LetterDetailActivity.class).getSerializableExtra("letter_detail_key")).getId());

        letters.scrollToPosition(0);
        settle();
        hall.findViewById(R.id.letter_tab_02).performClick();
        Intent kind = waitForNextIntent(LetterActivity.class);
        // The second tab starts LetterActivity with letter_flag 2; waitForNextIntent does not
        // build the activity, so the next line builds it from this intent.
        assertEquals(2, kind.getIntExtra("letter_flag", 0));
        LetterActivity pleadings = org.robolectric.Robolectric.buildActivity(LetterActivity.class, kind).setup().get();
        RecyclerView list = recycler(pleadings);
        assertEquals(Arrays.asList(1690, 1691), ids(waitForRows(list, 2)));
        DropDownMenu kinds = (DropDownMenu) pleadings.findViewById(R.id.dropDownMenu);
        DropDownMenu order = (DropDownMenu) pleadings.findViewById(R.id.dropDownMenu2);
        filter(order, 1, "从高到低");
        // Sorting high to low changes only the order, so the wait polls until 1691 is the first
        // row.
        waitFor(() -> ((MixBean) rows(list).get(0)).getId() == 1691);
        filter(kinds, 1, "合同纠纷");
        assertEquals(Arrays.asList(1691), ids(waitForRows(list, 1)));
        tap(list, 0, 0);
        assertEquals(1691, ((MixBean) waitForNextIntent(LetterDetailActivity.class).getSerializableExtra("letter_detail_key")).getId());
    }
}
