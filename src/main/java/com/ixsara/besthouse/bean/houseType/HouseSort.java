package com.ixsara.besthouse.bean.houseType;

import android.content.Context;

import java.util.List;

/**
 * A sale type ("新房", "二手房", "租房") of the two-column chooser, with the property-type lists the
 * second column shows. Its row shows the sale type's name.
 */
public class HouseSort {
    private final List<HouseType> houseTypeList;
    private final String sortName;

    public HouseSort(Context context, List<HouseType> houseTypeList, String sortName) {
        this.houseTypeList = houseTypeList;
        this.sortName = sortName;
    }

    public List<HouseType> getHouseTypeList() {
        return houseTypeList;
    }

    public String getSortName() {
        return sortName;
    }

    @Override
    public String toString() {
        return sortName;
    }
}
