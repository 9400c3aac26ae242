/*
 * Shows two equal-width SingleListViews built from the province data in province.json, with
 * provinceNames and cityNames as parallel lists whose entry 0 is ALL_AREA with no cities. A
 * province click loads that province's cities into the right list with nothing checked. A city
 * click, or a click on ALL_AREA, goes through pick, which records the choice in FilterUrl and then
 * calls the listener.
 */
package com.vallafen.lawyer.view.dropdownmenu.typeview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vallafen.lawyer.bean.LocationBean;
import com.vallafen.lawyer.entity.FilterUrl;
import com.vallafen.lawyer.util.GetJsonDataUtil;
import com.vallafen.lawyer.view.dropdownmenu.adapter.SimpleTextAdapter;
import com.vallafen.lawyer.view.dropdownmenu.interfaces.OnFilterItemClickListener;
import com.vallafen.lawyer.view.dropdownmenu.util.UIUtil;
import com.vallafen.lawyer.view.dropdownmenu.view.FilterCheckedTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The region column: provinces (from assets/province.json, "全部地区" first) on the left, the
 * cities of the chosen province on the right. Picking a city, or "全部地区", stores it in
 * FilterUrl.instance().doubleListRight and reports it to the listener.
 */
public class DoubleListView extends LinearLayout {
    public static final String ALL_AREA = "全部地区";

    public DoubleListView(final Context context, final OnFilterItemClickListener<String> onPicked) {
        super(context);
        setGravity(Gravity.TOP);
        List<LocationBean> provinces = new Gson().fromJson(new GetJsonDataUtil().getJson(context, "province.json"),
                new TypeToken<List<LocationBean>>() {
                }.getType());
        final List<String> provinceNames = new ArrayList<>();
        provinceNames.add(ALL_AREA);
        final List<List<String>> cityNames = new ArrayList<>();
        // The empty list at index 0 keeps cityNames aligned with provinceNames, so a province
        // index is used directly; a null parse result leaves only ALL_AREA.
        cityNames.add(new ArrayList<String>());
        if (provinces != null) {
            for (LocationBean province : provinces) {
                provinceNames.add(province.getPickerViewText());
                List<String> cities = new ArrayList<>();
                for (int i = 0; i < province.getCityList().size(); i++) {
                    cities.add(province.getCityList().get(i).getName());
                }
                cityNames.add(cities);
            }
        }

        final SingleListView<String> right = new SingleListView<String>(context)
                .adapter(textAdapter(context))
                .onItemClick(new OnFilterItemClickListener<String>() {
                    @Override
                    public void onItemClick(String city) {
                        pick(city, onPicked);
                    }
                });
        SingleListView<String> left = new SingleListView<String>(context)
                .adapter(textAdapter(context))
                .onItemClick(new OnFilterItemClickListener<String>() {
                    @Override
                    public void onItemClick(String province) {
                        // The left list only ever holds provinceNames, so the clicked name is
                        // found there and its index selects from cityNames.
                        int index = provinceNames.indexOf(province);
                        right.setList(cityNames.get(index), -1);
                        // Choosing ALL_AREA empties the right list and reports at once, as there
                        // is no city to pick; another province reports nothing until a city is
                        // clicked.
                        if (index == 0) {
                            pick(ALL_AREA, onPicked);
                        }
                    }
                });
        left.setBackgroundColor(Color.parseColor("#F5F5F5"));
        // Position 0 checks ALL_AREA at start; the right list starts empty, since its adapter was
        // made with a null list.
        left.setList(provinceNames, 0);
        // Both lists get width 0 with weight 1, so each takes half the row.
        addView(left, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(right, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    private static void pick(String area, OnFilterItemClickListener<String> onPicked) {
        // The choice is stored before the listener runs, so the listener can read it from
        // FilterUrl.
        FilterUrl.instance().doubleListRight = area;
        onPicked.onItemClick(area);
    }

    private static SimpleTextAdapter<String> textAdapter(final Context context) {
        return new SimpleTextAdapter<String>(null, context) {
            @Override
            public String provideText(String string) {
                return string;
            }

            @Override
            protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                // 15dp padding on the left, top and bottom, none on the right.
                int dp = UIUtil.dp(context, 15);
                checkedTextView.setPadding(dp, dp, 0, dp);
            }
        };
    }
}
