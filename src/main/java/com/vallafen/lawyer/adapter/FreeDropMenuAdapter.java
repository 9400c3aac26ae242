/*
 * Builds the panels of a drop-down filter menu, one per entry in the titles array. Positions 0 and
 * 1 get fresh single-choice lists of categories and sort orders, and position 2 gets an empty
 * list. Any other position returns whatever child the container already holds at that index.
 * Tapping a list item sends the panel position, the item text and the type string given at
 * construction to the OnFilterDoneListener. The host must not ask for more positions than there
 * are titles, or the title lookup runs past the array.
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

public class FreeDropMenuAdapter implements MenuAdapter {
    private final Context mContext;
    private String[] titles;
    private OnFilterDoneListener onFilterDoneListener;
    /**
     * Stays null when the three-argument constructor is used, and is forwarded unchanged as the
     * third argument of every filter-done callback.
     */
    private String type;

    public FreeDropMenuAdapter(Context context, String[] titles, OnFilterDoneListener onFilterDoneListener) {
        this.mContext = context;
        this.titles = titles;
        this.onFilterDoneListener = onFilterDoneListener;

    }

    public FreeDropMenuAdapter(Context context, String[] titles, OnFilterDoneListener onFilterDoneListener,String type) {
        this.mContext = context;
        this.titles = titles;
        this.onFilterDoneListener = onFilterDoneListener;
        this.type = type;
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
        // Only position 3 sits flush with the bottom. Every other panel keeps a 140dp gap, which
        // UIUtil.dp converts to pixels for this context.
        if (position == 3) {
            return 0;
        }
        return UIUtil.dp(mContext, 140);
    }

    @Override
    public View getView(int position, FrameLayout parentContainer) {
        // Positions 0 to 2 discard this existing child and build a new list on every call, so a
        // previous selection is not carried over. For other positions ViewGroup.getChildAt returns
        // null when the index is out of range.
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
        }
        return view;
    }


    /**
     * The text adapter starts with a null list and shows each string as is, padded by 15dp on the
     * left, top and bottom and not at all on the right. The click handler captures position, so
     * each panel reports its own index.
     */
    private View createSingleListView(int position) {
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
                        // The tapped text serves as both the displayed title and the value
                        // argument.
                        onFilterDone(position, item, item);
                    }
                });
        switch (position) {
            case 0:
                // The category list's first entry is the heading word 类别 (category) itself, so
                // picking it reports that heading like any other item.
                singleListView.setList(getCategroyData(), 0);
                break;

            case 1:
                singleListView.setList(getSortData(), 0);
                break;
            case 2:
                // Position 2 never receives data, so its list keeps the adapter's initial null
                // source.
                break;
        }
        return singleListView;
    }


    private List<String> getStausData() {
        List<String> data = new ArrayList<String>();
        data.add("状态");
        data.add("咨询中");
        data.add("已评价");
        return data;
    }

    private List<String> getCategroyData() {
        List<String> data = new ArrayList<String>();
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


    private List<String> getSortData() {
        List<String> data = new ArrayList<String>();
        data.add("智能排序");
        data.add("阅读数（从高到低）");
        data.add("阅读数（从低到高）");
        data.add("评论数（从高到低）");
        data.add("评论数（从低到高）");
        data.add("解答数（从高到低）");
        data.add("解答数（从低到高）");
        return data;
    }

    /**
     * A null listener drops the selection silently. What reaches the listener is the position, the
     * title and the constructor's type.
     */
    private void onFilterDone(int position, String positionTitle, String urlValue) {
        if (onFilterDoneListener != null) {
            onFilterDoneListener.onFilterDone(position, positionTitle, type);
        }
    }


}
