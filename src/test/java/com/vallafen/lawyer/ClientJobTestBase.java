package com.vallafen.lawyer;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Helpers shared by the litigation, chat and message-centre tests: taps as a finger gives them, and list rows. */
public abstract class ClientJobTestBase extends JobTestBase {
    /** The fragment's list once it holds this many rows. */
    protected RecyclerView rows(Fragment fragment, final int count) {
        final RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.recycler);
        waitFor(() -> ((BaseQuickAdapter) list.getAdapter()).getData().size() >= count);
        return list;
    }

    /** The row at this position, scrolled to the top of the list (or as far as the list goes) as a finger would. */
    protected View row(RecyclerView list, int position) {
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        for (int frame = 0; frame < 50 && (list.isLayoutRequested() || list.getLayoutManager().findViewByPosition(position) == null); frame++)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** The next intent the app starts, of any kind (a call, a chat), once it has started one. */
    protected Intent started() {
        Intent[] found = new Intent[1];
        waitFor(() -> (found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return found[0];
    }

    /** The first view of this type in the tree, in drawing order, or null. */
    protected static <T extends View> T find(View root, Class<T> type) {
        List<T> found = findAll(root, type);
        return found.isEmpty() ? null : found.get(0);
    }

    protected static <T extends View> List<T> findAll(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) found.add(type.cast(root));
        else if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(findAll(((ViewGroup) root).getChildAt(i), type));
        return found;
    }

    protected String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
