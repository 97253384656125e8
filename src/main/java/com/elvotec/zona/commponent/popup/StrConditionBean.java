package com.elvotec.zona.commponent.popup;

import java.util.ArrayList;
import java.util.List;

/**
 * A choice that is just a text, optionally with sub-choices.
 */
public class StrConditionBean implements ConditionBean {
    private final String condition;
    /**
     * Held as ArrayList<? super ConditionBean> so that callers' lists fit. Null until set, which
     * marks the last level.
     */
    private ArrayList<? super ConditionBean> subitems;

    public StrConditionBean(String condition) {
        this.condition = condition;
    }

    /**
     * The next level of choices; every element is a ConditionBean.
     */
    public void setSubitems(ArrayList<? super ConditionBean> subitems) {
        this.subitems = subitems;
    }

    @Override
    public String getShowCondition() {
        return condition;
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<? extends ConditionBean> getSubitems() {
        // An unchecked cast, so an element that isn't a ConditionBean fails only when it is read.
        return (List<? extends ConditionBean>) subitems;
    }
}
