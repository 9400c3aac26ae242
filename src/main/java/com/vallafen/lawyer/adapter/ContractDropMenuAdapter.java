/*
 * Supplies one drop-down panel per title passed in. Position 0 gets the two-level region picker
 * and every other position a single-choice text list, and each panel is built anew on every
 * getView call. Every click handler goes through onFilterDone with the menu position, so the
 * listener knows which menu changed.
 */
package com.vallafen.lawyer.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.vallafen.lawyer.view.dropdownmenu.adapter.MenuAdapter;
import com.vallafen.lawyer.view.dropdownmenu.adapter.SimpleTextAdapter;
import com.vallafen.lawyer.view.dropdownmenu.interfaces.OnFilterDoneListener;
import com.vallafen.lawyer.view.dropdownmenu.interfaces.OnFilterItemClickListener;
import com.vallafen.lawyer.view.dropdownmenu.typeview.DoubleListView;
import com.vallafen.lawyer.view.dropdownmenu.typeview.SingleListView;
import com.vallafen.lawyer.view.dropdownmenu.util.UIUtil;
import com.vallafen.lawyer.view.dropdownmenu.view.FilterCheckedTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter menu of the contract lists: region (province/city, read back through FilterUrl), category,
 * status and price order. A pick is reported with its text as both title and value.
 */
public class ContractDropMenuAdapter implements MenuAdapter {
    private final Context mContext;
    /**
     * Menu labels; their count is the number of menus.
     */
    private String[] titles;
    private OnFilterDoneListener onFilterDoneListener;

    public ContractDropMenuAdapter(Context context, String[] titles, OnFilterDoneListener onFilterDoneListener) {
        mContext = context;
        this.titles = titles;
        this.onFilterDoneListener = onFilterDoneListener;
    }

    @Override
    public int getMenuCount() {
        return titles.length;
    }

    @Override
    public String getMenuTitle(int position) {
        return titles[position];
    }

    @Override
    public int getBottomMargin(int position) {
        // Every panel gets the same 140 dp bottom margin, converted to pixels for this context.
        return UIUtil.dp(mContext, 140);
    }

    @Override
    public View getView(final int position, FrameLayout parentContainer) {
        // Position 0 alone shows the region picker; its clicks carry the picked text, as the
        // single lists do.
        if (position == 0) {
            return new DoubleListView(mContext, new OnFilterItemClickListener<String>() {
                @Override
                public void onItemClick(String item) {
                    // Region picks arrive from DoubleListView as one string and are passed on
                    // unchanged under position 0.
                    onFilterDone(position, item, item);
                }
            });
        }
        // The builder calls return the view itself, so the configured list is assigned in one
        // chain.
        SingleListView<String> singleListView = new SingleListView<String>(mContext)
                .adapter(new SimpleTextAdapter<String>(null, mContext) {
                    @Override
                    public String provideText(String string) {
                        return string;
                    }

                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        // 15 dp of padding on the left, top and bottom of each row, none on the
                        // right.
                        int dp = UIUtil.dp(mContext, 15);
                        checkedTextView.setPadding(dp, dp, 0, dp);
                    }
                })
                .onItemClick(new OnFilterItemClickListener<String>() {
                    @Override
                    public void onItemClick(String item) {
                        onFilterDone(position, item, item);
                    }
                });
        // Position 1 is category and 2 is status; 3 and any later position fall to the price order
        // list.
        switch (position) {
            case 1:
                singleListView.setList(getCategroyData(), 0);
                break;
            case 2:
                singleListView.setList(getStatusData(), 0);
                break;
            default:
                singleListView.setList(getPriceData(), 0);
                break;
        }
        return singleListView;
    }

    /**
     * Index 0 of each list is the "no filter" entry; ContractActivity resets the filter on it.
     */
    private List<String> getCategroyData() {
        // A new list on each call, so no two panels share one list.
        List<String> list = new ArrayList<>();
        list.add("类别");
        list.add("劳动人事");
        list.add("婚姻家庭");
        list.add("债权债务");
        list.add("房产土地");
        list.add("行政纠纷");
        list.add("刑事纠纷");
        list.add("交通事故");
        list.add("医疗纠纷");
        list.add("知识产权");
        list.add("合同纠纷");
        list.add("公司法务");
        list.add("个人维权");
        list.add("其他");
        return list;
    }

    /**
     * Built like the category list: the menu label first, then the statuses a contract can be
     * filtered by.
     */
    private List<String> getStatusData() {
        List<String> list = new ArrayList<>();
        list.add("状态");
        list.add("悬赏中");
        list.add("服务中");
        list.add("已完成");
        return list;
    }

    private List<String> getPriceData() {
        List<String> list = new ArrayList<>();
        list.add("智能排序");
        list.add("从高到低");
        list.add("从低到高");
        return list;
    }

    private void onFilterDone(int position, String positionTitle, String urlValue) {
        // With no listener, the pick is dropped silently.
        if (onFilterDoneListener != null) {
            onFilterDoneListener.onFilterDone(position, positionTitle, urlValue);
        }
    }
}
