/*
 * Supplies the tabs and drop-down panels of a filter menu, and each of the first four positions
 * gets a single-choice text list. The titles array sets how many tabs there are and their labels.
 * Tapping an entry reports the tab position and the chosen text to the OnFilterDoneListener given
 * at construction. Tab 0 lists order kinds with a caller-chosen preselected entry, tab 1 lists
 * question categories, and tabs 2 and 3 list the same sort options.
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

public class QuickDropMenuAdapter implements MenuAdapter {
    private final Context mContext;

    private String[] titles;
    private OnFilterDoneListener onFilterDoneListener;
    /**
     * Index preselected in tab 0's list; the three-argument constructor leaves it at 0, the first
     * entry.
     */
    private int selectPosition;

    public QuickDropMenuAdapter(Context context, String[] titles, OnFilterDoneListener onFilterDoneListener) {
        mContext = context;
        this.titles = titles;
        this.onFilterDoneListener = onFilterDoneListener;

    }
    public QuickDropMenuAdapter(Context context, String[] titles, OnFilterDoneListener onFilterDoneListener,int selectPosition) {
        mContext = context;
        this.titles = titles;
        this.onFilterDoneListener = onFilterDoneListener;
        this.selectPosition =selectPosition;

    }


    @Override
    public int getMenuCount() {
        // The tab count equals titles.length, while getView builds a new panel only for positions
        // 0 to 3.
        return titles.length;
    }

    @Override
    public String getMenuTitle(int position) {
        return titles[position];
    }

    @Override
    public int getBottomMargin(int position) {
        // Position 3's panel gets no bottom margin; every other position reserves 140 dp converted
        // to pixels.
        if (position == 3) {
            return 0;
        } else {
            return UIUtil.dp(mContext, 140);
        }
    }

    @Override
    public View getView(final int position, FrameLayout parentContainer) {

        // Positions 0 to 3 replace this with a freshly built list on every call. Any other
        // position returns the container's existing child, which getChildAt gives as null when
        // there is none.
        View view = parentContainer.getChildAt(position);
        switch (position) {
            case 0:
                view = createSingleListView(position);
                break;
            case 1:
                view = createSingleListView(position);
                break;
            case 2:
                view = createSingleListView(position);
                break;
            case 3:
                view = createSingleListView(position);
                break;
        }
        return view;
    }




    /**
     * Builds one single-choice list whose rows show the strings as they are, then fills it from
     * the data for the given tab. The adapter starts with a null list, and setList supplies the
     * entries.
     */
    private View createSingleListView(final int position) {
        final SingleListView<String> singleListView = new SingleListView<>(mContext)
                .adapter(new SimpleTextAdapter<String>(null, mContext) {
                    @Override
                    public String provideText(String string) {
                        return string;
                    }

                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        // Rows get 15 dp of padding on the left, top and bottom and none on the
                        // right.
                        int i = UIUtil.dp(mContext, 15);
                        checkedTextView.setPadding(i, i, 0, i);
                    }
                })
                .onItemClick(new OnFilterItemClickListener<String>() {
                    @Override
                    public void onItemClick(String item) {
                        // The chosen text serves as both the displayed title and the value passed
                        // on.
                        onFilterDone(position, item, item);
                    }
                });

        switch (position) {
            case 0:
                // Only tab 0 uses selectPosition; the other tabs always start on their first
                // entry.
                singleListView.setList(getTypeData(), selectPosition);
                break;
            case 1:
                singleListView.setList(getCategroyData(), 0);
                break;
            case 2:
                singleListView.setList(getSortData(), 0);
                break;
            // Tab 3 reuses the sort options of tab 2.
            case 3:
                singleListView.setList(getSortData(), 0);
                break;
        }

        return singleListView;
    }

    private List<String> getTypeData() {
        List<String> list = new ArrayList<>();
        list.add("订单类别");
        list.add("免费咨询");
        list.add("专业咨询");
        list.add("合同服务");
        return list;
    }
    private List<String> getStausData() {
        List<String> list = new ArrayList<>();
        list.add("状态");
        list.add("悬赏中");
        list.add("咨询中");
        list.add("已评价");
        return list;
    }
    private List<String> getCategroyData() {
        List<String> list = new ArrayList<>();
        list.add("问题类型");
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
    private List<String> getSortData() {
        List<String> list = new ArrayList<>();
        list.add("智能排序");
        list.add("阅读数 ↑");
        list.add("阅读数 ↓");
        list.add("评论数 ↑");
        list.add("评论数 ↓");
        list.add("解答数 ↑");
        list.add("解答数 ↓");
        return list;
    }

    /**
     * Does nothing when no listener was given; otherwise it forwards the position, title and value
     * unchanged.
     */
    private void onFilterDone(int position, String positionTitle, String urlValue) {
        if (onFilterDoneListener != null) {
            onFilterDoneListener.onFilterDone(position, positionTitle, urlValue);
        }
    }

}
