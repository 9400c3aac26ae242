/*
 * Drives the consultation hall and the fragment that leads to it under Robolectric, each test
 * logged in as its own account. The first test builds FreeConsultActivity once for each kind from
 * 1 to 3, passing the kind only through the function_home int extra. For each kind it checks the
 * title, checks that every listed row has that kind as tag and status 3, then taps the row whose
 * id is 1499 + kind and inspects what was started. The second test attaches ConsultFragment to a
 * bare host, checks that its rows have status 2 and opens the first free row. It then taps each
 * header entry and checks the kind passed to the hall.
 */
package com.vallafen.lawyer;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.vallafen.lawyer.activity.FreeConsultActivity;
import com.vallafen.lawyer.activity.consult.ConsultDetailActivity;
import com.vallafen.lawyer.bean.MixBean;
import com.vallafen.lawyer.fragment.center.ConsultFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** FreeConsultActivity (nothing starts it; its extra function_home picks the kind) lists free, professional and fast consultations and opens a row. */
public class ConsultListsTest extends ConsultJobTestBase {
    @Test
    public void eachKindListsItsOpenConsultationsAndARowOpens() throws Exception {
        logIn("13815000005", PASSWORD);
        // Indexed by kind - 1, so kind 2 expects titles[1].
        String[] titles = {"免费咨询", "悬赏咨询", "快速咨询"};
        for (int kind = 1; kind <= 3; kind++) {
            Intent start = new Intent(RuntimeEnvironment.getApplication(), FreeConsultActivity.class).putExtra("function_home", kind);
            FreeConsultActivity hall = Robolectric.buildActivity(FreeConsultActivity.class, start).setup().get();
            assertEquals(titles[kind - 1], ((TextView) hall.findViewById(R.id.tv_title)).getText().toString());
            RecyclerView list = list(hall.getWindow().getDecorView());
            // Rows arrive asynchronously, so the checks below must wait for data; on an empty list
            // the loop over getData() would check nothing.
            waitForRows(list);
            // consultations in progress (status 3) of this kind only, among them the seed's 1500 free, 1501 professional, 1502 fast
            for (Object row : adapter(list).getData()) {
                assertEquals(kind, ((MixBean) row).getTag());
                assertEquals(3, ((MixBean) row).getStatus());
            }
            // The seeded id follows the kind: kind 1 gives 1500, kind 2 gives 1501 and kind 3
            // gives 1502. The next assertion requires that row to be listed.
            int seeded = indexOf(list, 1499 + kind);
            assertTrue(seeded >= 0);
            // Clearing first means the intent read after the tap was started by this tap, not left
            // over from building the hall or from the previous kind.
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            tap(row(list, seeded));
            // A kind 3 row starts nothing, so the started-activity queue stays empty and
            // getNextStartedActivity returns null.
            if (kind == 3) {
                assertNull("a fast consultation opens nothing", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            } else {
                // Free and professional rows hand the detail the whole MixBean under
                // fast_consult_key, and its id must be the tapped row's.
                Intent opened = waitForNextIntent(ConsultDetailActivity.class);
                assertEquals(1499 + kind, ((MixBean) opened.getSerializableExtra("fast_consult_key")).getId());
            }
        }
    }

    /** ConsultFragment, the only caller of FreeConsultActivity, is hosted by nothing: in a bare FragmentActivity its rows show uncovered, a row opens, the header opens each kind. */
    @Test
    public void consultFragmentShowsItsRowsAndOpensEachKind() throws Exception {
        logIn("13815000006", PASSWORD);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ConsultFragment consult = new ConsultFragment();
        // commitNow attaches the fragment synchronously, so getView() below is already non-null.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, consult).commitNow();
        RecyclerView list = list(consult.getView());
        waitForRows(list);
        assertEquals(View.GONE, consult.getView().findViewById(R.id.error_layout).getVisibility());
        // Unlike the hall, where rows are status 3, this fragment lists status 2 rows.
        for (Object row : adapter(list).getData()) assertEquals(2, ((MixBean) row).getStatus());
        int free = -1;
        // Takes the first row with tag 1, and the loop condition stops once free is set.
        for (int i = 0; i < adapter(list).getData().size() && free < 0; i++) if (((MixBean) adapter(list).getData().get(i)).getTag() == 1) free = i;
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tap(row(list, free));
        // The detail must receive the bean of the tapped row, compared by id.
        assertEquals(((MixBean) adapter(list).getData().get(free)).getId(),
                ((MixBean) waitForNextIntent(ConsultDetailActivity.class).getSerializableExtra("fast_consult_key")).getId());

        // Indexed by kind - 1: entries[kind - 1] must open the hall with function_home equal to
        // kind.
        int[] entries = {R.id.free_ll, R.id.best_ll, R.id.rush_ll};
        for (int kind = 1; kind <= 3; kind++) {
            // Returns the list to its top and lets layout settle for 100 ms before each header
            // tap, after the previous tap's intent has been consumed.
            list.scrollToPosition(0);
            idleFor(100);
            tap(consult.getView().findViewById(entries[kind - 1]));
            // The default 0 fails the comparison if the extra is missing.
            assertEquals(kind, waitForNextIntent(FreeConsultActivity.class).getIntExtra("function_home", 0));
        }
    }
}
