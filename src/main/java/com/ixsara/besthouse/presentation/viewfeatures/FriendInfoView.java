/*
 * Receives a list of user profiles to display.
 */
package com.ixsara.besthouse.presentation.viewfeatures;

import com.tencent.imsdk.TIMUserProfile;

import java.util.List;

public interface FriendInfoView {
    void showUserInfo(List<TIMUserProfile> timUserProfiles);
}
