/*
 * Delivers group pendency items to a view: the latest one with its unread count, or the whole
 * list.
 */
package com.ixsara.besthouse.presentation.viewfeatures;

import com.tencent.imsdk.ext.group.TIMGroupPendencyItem;

import java.util.List;

public interface GroupManageMessageView {

    void onGetGroupManageLastMessage(TIMGroupPendencyItem item,long unReadCount);

    void onGetGroupManageMessage(List<TIMGroupPendencyItem> list);
}
