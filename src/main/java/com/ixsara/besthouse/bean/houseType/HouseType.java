package com.ixsara.besthouse.bean.houseType;

import android.content.Context;

import java.util.List;

/**
 * The property types ("住宅", "写字楼"...) offered under one sale type of the two-column chooser.
 */
public class HouseType {
    private final List<String> list;

    public HouseType(Context context, List<String> list) {
        this.list = list;
    }

    public List<String> getList() {
        return list;
    }
}
