/*
 * Supplies the collection page's drop-down filter, with one menu per title and a single-choice
 * text list for the first two menus. Picking a list item reports the menu index and the item text
 * through the listener passed in. The adapter keeps no selection state of its own.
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
 * 收藏页面下拉筛选的数据
 */

public class CollectDropMenuAdapter implements MenuAdapter {
    private final Context mContext;
    private String[] titles;
    private OnFilterDoneListener onFilterDoneListener;
    public CollectDropMenuAdapter(Context mContext, String[] titles,OnFilterDoneListener onFilterDoneListener) {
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
     * Every panel gets a 140 dp bottom margin except index 3, which gets none.
     */
    @Override
    public int getBottomMargin(int position) {
        if (position == 3) {
            return 0;
        }
        return UIUtil.dp(mContext, 140);
    }

    /**
     * Menus 0 and 1 always get a newly built list; any other index returns whatever child the
     * container already holds at that index, which may be null.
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

        }
        return view;
    }


    /**
     * Builds a list whose rows show the string itself with 15 dp padding on left, top and bottom.
     * A click passes the item text as both the title and the value, so callers must match on
     * display text.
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
        // Menu 0 lists case categories and menu 1 consultation types; each call builds a new list,
        // so the two menus share no data.
        switch (position) {
            case 0: {
                singleListView.setList(getCategroyData(), 0);
                break;
            }

            case 1: {
                singleListView.setList(getTypeData(), 0);
                break;
            }

        }
        return singleListView;
    }

    private List<String> getTypeData() {
        List<String> list = new ArrayList<>();
        list.add("全部类型");
        list.add("免费咨询");
        list.add("专业咨询");
        list.add("在线快答");
        list.add("合同审核");
        list.add("合同订制");
        list.add("律师函件");
        return list;
    }

    private List<String> getCategroyData() {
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
     * Forwards only when a listener was supplied, so with a null listener picks are silently
     * ignored.
     */
    private void onFilterDone(int position, String positionTitle, String urlValue) {
        if (onFilterDoneListener != null) {
            onFilterDoneListener.onFilterDone(position, positionTitle, urlValue);
        }
    }

}
