package com.zenvivik.online.widget.wheel.adapter;

import android.content.Context;

import com.zenvivik.online.entity.City;

import java.util.ArrayList;
import java.util.List;

/**
 * Items of an area WheelView: each City shows its areaName and carries its areaId as tag. A null
 * list is an empty wheel; positions outside the list give "" and a null tag. The context is not
 * needed for plain text items.
 */
public class MyCityAdapter {
    /**
     * The caller's list is kept, not copied, so later changes to it show in the wheel.
     */
    private final List<City> list;

    public MyCityAdapter(Context context, List<City> list) {
        this.list = list == null ? new ArrayList<City>() : list;
    }

    public int getItemsCount() {
        return list.size();
    }

    public CharSequence getItemText(int index) {
        // A null City or a null areaName shows as an empty item instead of failing.
        if (index < 0 || index >= list.size() || list.get(index) == null || list.get(index).areaName == null) {
            return "";
        }
        return list.get(index).areaName;
    }

    public Object getItemTag(int index) {
        if (index < 0 || index >= list.size() || list.get(index) == null) {
            return null;
        }
        return list.get(index).areaId;
    }
}
