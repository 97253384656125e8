package com.elvotec.zona.commponent.popup;

import java.util.List;

/**
 * A choice offered by the condition pop-ups: the text shown, and the next level of choices under
 * it (null or empty at the last level).
 */
public interface ConditionBean {
    String getShowCondition();

    /**
     * Null or empty marks the last level, where the pop-ups close.
     */
    List<? extends ConditionBean> getSubitems();
}
