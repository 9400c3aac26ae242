/*
 * Lets each province be shown in a picker through IPickerViewData, which returns the province name
 * as its text. Cities and their area names hang below the province as nested lists.
 */
package com.vallafen.lawyer.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * One province of assets/province.json: {"name": "...", "city": [{"name": "...", "area": ["..."]}]}.
 * The picker shows getPickerViewText().
 */
public class LocationBean implements IPickerViewData {

    private String name;
    private List<City> city;

    @Override
    public String getPickerViewText() {
        return name;
    }

    /**
     * Exposed as getCityList() although the field is named city. The list is returned as stored,
     * so a caller's edits change this province.
     */
    public List<City> getCityList() {
        return city;
    }

    public static class City {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
