package com.ixsara.besthouse.adapter.aboutmine;

import java.util.List;

/**
 * A titled group of choosable tags (e.g. "户型" with its layouts).
 */
public class PersonalTypeBean {
    private String name;
    private List<GoodBuinessBean> list;

    public PersonalTypeBean(String name, List<GoodBuinessBean> list) {
        this.name = name;
        this.list = list;
    }

    public String getName() {
        return name;
    }

    /**
     * This returns the kept list, so toggling a tag's flag changes this group.
     */
    public List<GoodBuinessBean> getList() {
        return list;
    }
}
