// Stand-in for Tencent IM SDK's TIMUserProfile: a user's profile as one user sees it (the remark
// and friend groups are the viewer's). The stand-in hands out copies, never its own records.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMUserProfile {
    String identifier = "";
    String nickName = "";
    String faceUrl = "";
    String remark = "";
    List<String> friendGroups = new ArrayList<>();
    TIMFriendAllowType allowType = TIMFriendAllowType.TIM_FRIEND_NEED_CONFIRM;

    public String getIdentifier() {
        return identifier;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getRemark() {
        return remark;
    }

    public List<String> getFriendGroups() {
        return friendGroups;
    }

    TIMUserProfile copy() {
        TIMUserProfile p = new TIMUserProfile();
        p.identifier = identifier;
        p.nickName = nickName;
        p.faceUrl = faceUrl;
        p.remark = remark;
        p.friendGroups = new ArrayList<>(friendGroups);
        p.allowType = allowType;
        return p;
    }
}
