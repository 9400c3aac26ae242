package com.vallafen.lawyer;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vallafen.lawyer.activity.MainActivity;
import com.vallafen.lawyer.activity.consult.ConsultDetailActivity;
import com.vallafen.lawyer.bean.MixBean;
import com.vallafen.lawyer.fragment.center.CenterFragment;
import com.vallafen.lawyer.view.dropdownmenu.DropDownMenu;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

/** Shared steps of the consultation jobs: the order hall, list rows, filters and taps. */
public abstract class ConsultJobTestBase extends JobTestBase {
    protected static final String PASSWORD = "abc12345";

    /** Logs the lawyer in, certified, and opens the order-hall tab once its first page shows. */
    protected CenterFragment hall(String mobile) throws IOException {
        Intent intent = logIn(mobile, PASSWORD);
        lawyer(mobile).put("status", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        CenterFragment hall = (CenterFragment) tab(main, "center");
        waitForRows(list(hall.getView()));
        return hall;
    }

    /** From the hall, with the hall's own filter when the consultation's kind is hidden, opens the row with this id. */
    protected ConsultDetailActivity openFromHall(CenterFragment hall, int releaseId, String kindFilter) {
        RecyclerView list = list(hall.getView());
        if (kindFilter != null) {
            pick((DropDownMenu) hall.getView().findViewById(R.id.dropDownMenu), 0, kindFilter);
            waitFor(() -> indexOf(list, releaseId) >= 0);
        }
        tap(row(list, indexOf(list, releaseId)));
        return waitForNext(ConsultDetailActivity.class);
    }

    protected static RecyclerView list(View root) {
        return (RecyclerView) root.findViewById(R.id.recycler);
    }

    protected static BaseQuickAdapter adapter(RecyclerView list) {
        return (BaseQuickAdapter) list.getAdapter();
    }

    protected void waitForRows(final RecyclerView list) {
        waitFor(() -> adapter(list).getData().size() > 0);
    }

    /** Index in the list's data of the release with this id, or -1. */
    protected static int indexOf(RecyclerView list, int releaseId) {
        List<?> data = adapter(list).getData();
        for (int i = 0; i < data.size(); i++) if (((MixBean) data.get(i)).getId() == releaseId) return i;
        return -1;
    }

    protected static List<Integer> ids(RecyclerView list) {
        List<Integer> ids = new ArrayList<>();
        for (Object o : adapter(list).getData()) ids.add(((MixBean) o).getId());
        return ids;
    }

    /** The row view of data item i, scrolled into sight and laid out. */
    protected View row(RecyclerView list, int i) {
        int position = i + adapter(list).getHeaderLayoutCount();
        list.scrollToPosition(position);
        idleFor(100);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + i + " not shown", holder);
        return holder.itemView;
    }

    /** Scrolls the list until the view (inside one of its rows) is wholly in sight, then taps it. */
    protected void tapInList(RecyclerView list, View view) {
        int[] v = new int[2], l = new int[2];
        view.getLocationOnScreen(v);
        list.getLocationOnScreen(l);
        int below = v[1] + view.getHeight() - (l[1] + list.getHeight()), above = l[1] - v[1];
        if (below > 0) list.scrollBy(0, below + 1);
        else if (above > 0) list.scrollBy(0, -above - 1);
        idleFor(100);
        tap(view);
    }

    /** A finger tap on the middle of the view, then 100 ms for what it starts. */
    protected void tap(View view) {
        fingerTap(view);
        idleFor(100);
    }

    /** Opens the drop-down column and picks the item with this text. */
    protected void pick(DropDownMenu menu, int column, String item) {
        ((ViewGroup) menu.getChildAt(0)).getChildAt(column).performClick();
        ListView options = visibleList(menu);
        assertNotNull("no open filter list", options);
        for (int i = 0; i < options.getCount(); i++) {
            if (item.equals(String.valueOf(options.getItemAtPosition(i)))) {
                options.performItemClick(null, i, i);
                idleFor(100);
                return;
            }
        }
        fail("no filter item " + item);
    }

    private static ListView visibleList(View view) {
        if (view instanceof ListView && view.isShown()) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = visibleList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the entry with this text in the dialog now showing. */
    protected void clickInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        TextView item = containing(dialog.getWindow().getDecorView(), text);
        assertNotNull("no " + text + " in the dialog", item);
        item.performClick();
        idleFor(100);
    }

    /** The first shown text view whose text holds this part, or null. */
    protected static TextView containing(View view, String part) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(part) && view.isShown()) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = containing(((ViewGroup) view).getChildAt(i), part);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The shown text view holding this part in one of the list's rows (each scrolled into sight in turn), or null. */
    protected TextView inRows(RecyclerView list, String part) {
        for (int i = 0; i < adapter(list).getData().size(); i++) {
            TextView found = containing(row(list, i), part);
            if (found != null) return found;
        }
        return null;
    }

    protected void waitForText(final RecyclerView list, final String part) {
        waitFor(() -> inRows(list, part) != null);
    }
}
