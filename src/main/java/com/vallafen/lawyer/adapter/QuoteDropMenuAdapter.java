/*
 * Supplies the panels of a dropdown filter menu built from a caller-given title array and turns a
 * pick in the first two panels into a callback. The menu reads getMenuCount and getMenuTitle for
 * the tab bar, getBottomMargin for the space under each panel, and getView for each panel's
 * content. Positions 0 and 1 get a SingleListView filled with fixed category or type strings. A
 * click there goes through onFilterDone to the listener given at construction.
 */
package com.vallafen.lawyer.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.vallafen.lawyer.view.dropdownmenu.adapter.MenuAdapter;
import com.vallafen.lawyer.view.dropdownmenu.adapter.SimpleTextAdapter;
import com.vallafen.lawyer.view.dropdownmenu.interfaces.OnFilterDoneListener;
import com.vallafen.lawyer.view.dropdownmenu.interfaces.OnFilterItemClickListener;
import com.vallafen.lawyer.view.dropdownmenu.typeview.SingleListView;
import com.vallafen.lawyer.view.dropdownmenu.util.UIUtil;
import com.vallafen.lawyer.view.dropdownmenu.view.FilterCheckedTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 报价页下拉筛选菜单的适配器
 */

public class QuoteDropMenuAdapter implements MenuAdapter {
    private final Context mContext;
    private String[] titles ;
    private OnFilterDoneListener onFilterDoneListener;

    public QuoteDropMenuAdapter(Context mContext, String[] titles, OnFilterDoneListener onFilterDoneListener) {
        this.mContext = mContext;
        this.titles = titles;
        this.onFilterDoneListener = onFilterDoneListener;
    }

    @Override
    public int getMenuCount() {
        // One tab per title, so the array length sets the range of positions that getView and
        // getBottomMargin receive.
        return titles.length;
    }

    @Override
    public String getMenuTitle(int position) {
        return titles[position];
    }

    @Override
    public int getBottomMargin(int position) {
        // Only position 3 gets no bottom margin; every other position reserves 140 dp, converted
        // to pixels for this context.
        if (position == 3){
            return 0;
        }
        return UIUtil.dp(mContext,140);
    }

    @Override
    public View getView(int position, FrameLayout parentContainer) {
        // Positions 2 and 3 return whatever child the container already holds at that index, or
        // null if it holds none. Positions 0 and 1 discard it and build a fresh list on every
        // call.
        View view = parentContainer.getChildAt(position);
        switch (position) {
            case 0:
                view = createSingleListView(position);
                break;
            case 1:
                view = createSingleListView(position);
                break;
            case 2:
                break;
            case 3:
                break;
        }
        return view;
    }

    private View createSingleListView(final int position) {
        SingleListView<String> singleListView = new SingleListView<String>(mContext)
                .adapter(new SimpleTextAdapter<String>(null, mContext) {
                    @Override
                    public String provideText(String string) {
                        return string;
                    }

                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        // 15 dp of padding on the left, top and bottom, and none on the right.
                        int dp = UIUtil.dp(mContext, 15);
                        checkedTextView.setPadding(dp, dp, 0, dp);
                    }
                }).onItemClick(new OnFilterItemClickListener<String>() {
                    @Override
                    public void onItemClick(String item) {
                        // The chosen text is passed both as the title and as the value, so the
                        // listener receives the same string twice.
                        onFilterDone(position, item, item);
                    }
                });
        switch (position) {
            case 0:
                // Position picks the data set. Index 0 of each set is a catch-all entry ("类别" or
                // "全部类型") that reaches the listener like any other pick.
                singleListView.setList(getCategroyData(), 0);
                break;
            case 1:
                singleListView.setList(getTypeData(), 0);
                break;
        }
        return singleListView;
    }

    private List<String> getTypeData() {
        List<String> data = new ArrayList<>();
        data.add("全部类型");
        data.add("合同审核");
        data.add("合同订制");
        data.add("律师函件");
        return data;
    }

    private List<String> getCategroyData() {
        List<String> data = new ArrayList<>();
        data.add("类别");
        data.add("劳动人事");
        data.add("婚姻家庭");
        data.add("债权债务");
        data.add("房产土地");
        data.add("行政纠纷");
        data.add("刑事纠纷");
        data.add("交通事故");
        data.add("医疗纠纷");
        data.add("知识产权");
        data.add("合同纠纷");
        data.add("公司法务");
        data.add("个人维权");
        data.add("其他");
        return data;
    }

    /**
     * Skipped silently when no listener was given, so a null listener is allowed.
     */
    private void onFilterDone(int position,String positionTitle,String urlValue){
        if (onFilterDoneListener != null)
            onFilterDoneListener.onFilterDone(position,positionTitle,urlValue);
    }
}
