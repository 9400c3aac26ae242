/*
 * Supplies a four-menu drop-down filter for event types, giving each menu index from 0 to 3 its
 * own single-choice text list. A pick reports the menu index and the chosen text, used as both
 * title and value, through the listener given to the constructor. Menus 2 and 3 offer the same
 * sort options.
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
 * 事务类型点击的数据的适配器
 */

public class EventTypeDropMenuAdapter implements MenuAdapter {
    private final Context mContext;
    private String[] titles;
    private OnFilterDoneListener onFilterDoneListener;
    public EventTypeDropMenuAdapter(Context mContext, String[] titles,OnFilterDoneListener onFilterDoneListener) {
        this.mContext = mContext;
        this.titles=titles;
        this.onFilterDoneListener=onFilterDoneListener;
    }

    @Override
    public int getMenuCount() {
        return titles.length;
    }

    @Override
    public String getMenuTitle(int position) {
        return titles[position];
    }

    /**
     * Index 3 gets no bottom margin; every other panel keeps 140 dp converted to pixels for this
     * context.
     */
    @Override
    public int getBottomMargin(int position) {
        if (position == 3) {
            return 0;
        }
        return UIUtil.dp(mContext, 140);
    }

    /**
     * Indexes 0 to 3 are always rebuilt; for any higher index the container's existing child at
     * that index is returned unchanged, possibly null.
     */
    @Override
    public View getView(final int position, FrameLayout parentContainer) {
        View view = parentContainer.getChildAt(position);
        switch (position) {

            case 0:
                view=createSingleListView(position);
                break;

            case 1:
                view=createSingleListView(position);
                break;
            case 2:
                view=createSingleListView(position);
                break;
            case 3:
                view=createSingleListView(position);
                break;

        }
        return view;
    }


    /**
     * Rows show the string as is, padded 15 dp on left, top and bottom with no right padding.
     * Because the clicked text doubles as the value, the listener must match on the display
     * strings defined below.
     */
    private View createSingleListView(final int position) {
        SingleListView<String> singleListView = new SingleListView<String>(mContext)
                .adapter(new SimpleTextAdapter<String>(null, mContext) {
                    @Override
                    public String provideText(String string) {
                        return string;
                    }

                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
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
        // Menu 0 lists consultation kinds, menu 1 case categories, and menus 2 and 3 both get the
        // sort list. Each list is built fresh, so no list object is shared between menus.
        switch (position) {
            case 0: {
                singleListView.setList(getCategroyData(), 0);
                break;
            }

            case 1: {
                singleListView.setList(getCateTypeData(), 0);
                break;
            }
            case 2: {
                singleListView.setList(getSortData(), 0);
                break;
            }
            case 3: {
                singleListView.setList(getSortData(), 0);
                break;
            }
        }
        return singleListView;
    }
    /**
     * Each list starts with an entry naming the filter, such as 案件类别, and that entry is reported
     * like any other pick when tapped.
     */
    private List<String> getCateTypeData() {
        List<String> list = new ArrayList<>();
        list.add("案件类别");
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
    private List<String> getStausData() {
        List<String> list = new ArrayList<>();
        list.add("状态");
        list.add("服务中");
        list.add("悬赏中");
        list.add("咨询中");
        list.add("已完成");
        return list;
    }

    private List<String> getCategroyData() {
        List<String> list = new ArrayList<>();
        list.add("类别");
        list.add("免费咨询");
        list.add("专业咨询");
        return list;
    }
    /**
     * Seven sort choices: smart order first, then read, comment and answer counts, each from high
     * to low and from low to high.
     */
    private List<String> getSortData() {
        List<String> list = new ArrayList<>();
        list.add("智能排序");
        list.add("阅读数（从高到低）");
        list.add("阅读数（从低到高）");
        list.add("评论数（从高到低）");
        list.add("评论数（从低到高）");
        list.add("解答数（从高到低）");
        list.add("解答数（从低到高）");
        return list;
    }
    private List<String> getLetterLevelData() {
        List<String> list = new ArrayList<>();
        list.add("律师级别");
        list.add("钻石律师");
        list.add("金牌律师");
        list.add("银牌律师");
        return list;
    }

    /**
     * Does nothing when no listener was given.
     */
    private void onFilterDone(int position, String positionTitle, String urlValue) {
        if (onFilterDoneListener != null) {
            onFilterDoneListener.onFilterDone(position, positionTitle, urlValue);
        }
    }

}
