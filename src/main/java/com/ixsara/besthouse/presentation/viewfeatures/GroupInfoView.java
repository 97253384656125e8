/*
 * Receives a list of group detail records for display.
 */
package com.ixsara.besthouse.presentation.viewfeatures;

import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;

import java.util.List;

public interface GroupInfoView {
        void showGroupInfo(List<TIMGroupDetailInfo> timUserProfiles);
}
