/*
 * Supplies one drop-down panel per title for the letter list. The lists are chosen by both the
 * menu position and the tag string. Only tag "1" at position 0 gets the two-level region picker;
 * every other combination gets a single-choice list from getData, built anew on each call.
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
import java.util.Arrays;
import java.util.List;

/**
 * One of the two filter menus of the letter list. Menu "1": region (province/city, read back
 * through FilterUrl), category, letter kind, lawyer level; menu "2": status, price, attention,
 * sort order. A pick is reported with its text as title and the menu's tag as value, so the
 * listener can tell the menus apart.
 */
public class LetterDropMenuAdapter implements MenuAdapter {
    private final Context mContext;
    private String[] titles;
    private OnFilterDoneListener onFilterDoneListener;
    /**
     * Chooses the list set. "1" selects region, category, kind and level; any other value, null
     * included, selects status, price, attention and order.
     */
    private String tag;

    public LetterDropMenuAdapter(Context context, String[] titles, OnFilterDoneListener onFilterDoneListener, String tag) {
        mContext = context;
        this.titles = titles;
        this.onFilterDoneListener = onFilterDoneListener;
        this.tag = tag;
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
        // The same 140 dp bottom margin for every panel, in pixels.
        return UIUtil.dp(mContext, 140);
    }

    @Override
    public View getView(final int position, FrameLayout parentContainer) {
        // Built once per panel and given to either list type, so region picks and list picks reach
        // the listener the same way.
        OnFilterItemClickListener<String> onItemClick = new OnFilterItemClickListener<String>() {
            @Override
            public void onItemClick(String item) {
                if (onFilterDoneListener != null) {
                    // With no listener set, the pick is dropped.
                    onFilterDoneListener.onFilterDone(position, item, tag);
                }
            }
        };
        // With any tag other than "1", position 0 is the status list, not the region picker.
        if ("1".equals(tag) && position == 0) {
            return new DoubleListView(mContext, onItemClick);
        }
        SingleListView<String> singleListView = new SingleListView<String>(mContext)
                .adapter(new SimpleTextAdapter<String>(null, mContext) {
                    @Override
                    public String provideText(String string) {
                        return string;
                    }

                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        int dp = UIUtil.dp(mContext, 15);
                        // 15 dp of padding on the left, top and bottom, none on the right.
                        checkedTextView.setPadding(dp, dp, 0, dp);
                    }
                })
                .onItemClick(onItemClick);
        singleListView.setList(getData(position), 0);
        return singleListView;
    }

    /**
     * Index 0 of each list is the "no filter" entry; LetterActivity resets the filter on it.
     */
    private List<String> getData(int position) {
        String[] data;
        if ("1".equals(tag)) {
            // Position 0 never reaches here for tag "1", because getView returns the region picker
            // first. Position 3 and beyond get the lawyer level list.
            switch (position) {
                case 1:
                    data = new String[]{"类别", "劳动人事", "婚姻家庭", "债权债务", "房产土地", "行政纠纷", "刑事纠纷",
                            "交通事故", "医疗纠纷", "知识产权", "合同纠纷", "公司法务", "个人维权", "其他"};
                    break;
                case 2:
                    data = new String[]{"函件类型", "律师函", "起诉状", "答辩状", "担保状", "履约保函"};
                    break;
                default:
                    data = new String[]{"律师级别", "钻石律师", "金牌律师", "银牌律师"};
                    break;
            }
        } else {
            // Positions 0 to 2 are status, price and attention; 3 and beyond fall to the sort
            // order list.
            switch (position) {
                case 0:
                    data = new String[]{"状态", "悬赏中", "服务中", "已完成"};
                    break;
                case 1:
                    data = new String[]{"价格", "从高到低", "从低到高"};
                    break;
                case 2:
                    data = new String[]{"关注度", "从高到低", "从低到高"};
                    break;
                default:
                    data = new String[]{"智能排序", "阅读数（从高到低）", "阅读数（从低到高）", "评论数（从高到低）",
                            "评论数（从低到高）", "解答数（从高到低）", "解答数（从低到高）"};
                    break;
            }
        }
        // Arrays.asList gives a fixed-size view over the array. Copying it into an ArrayList gives
        // the caller a list that can grow and shrink.
        return new ArrayList<>(Arrays.asList(data));
    }
}
