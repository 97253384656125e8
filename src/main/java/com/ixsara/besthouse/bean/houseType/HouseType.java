package com.ixsara.besthouse.bean.houseType;

import android.content.Context;

import java.util.List;

/**
 * The concrete house types of one kind of house (e.g. 住宅, 公寓... for second-hand), the right
 * column of the wanted-house chooser.
 */
public class HouseType {
    private final List<String> list;

    public HouseType(Context context, List<String> list) {
        // Keeps the caller's list itself, not a copy, so later changes to it are seen through
        // getList().
        this.list = list;
    }

    public List<String> getList() {
        return list;
    }
}
