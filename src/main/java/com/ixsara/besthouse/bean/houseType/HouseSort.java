package com.ixsara.besthouse.bean.houseType;

import android.content.Context;

import java.util.List;

/**
 * One kind of house (新房, 二手房, 租房...) with the type lists of the chooser, the left column of
 * the wanted-house chooser; its row shows the name.
 */
public class HouseSort {
    private final List<HouseType> houseTypeList;
    private final String sortName;

    public HouseSort(Context context, List<HouseType> houseTypeList, String sortName) {
        // Held by reference, not copied, so later changes to the caller's list are seen through
        // getHouseTypeList().
        this.houseTypeList = houseTypeList;
        this.sortName = sortName;
    }

    public List<HouseType> getHouseTypeList() {
        return houseTypeList;
    }

    public String getSortName() {
        return sortName;
    }

    /**
     * Lets a row show the object directly by its name; a null sortName gives null here.
     */
    @Override
    public String toString() {
        return sortName;
    }
}
