// Stand-in for Tencent IM SDK's TIMFriendFutureItem: a friend request received and not yet
// answered, with the requester's profile (as it was), wording and time (seconds). The remark and
// group are the ones the requester asked for; they apply when the request is accepted.
package com.tencent.imsdk.ext.sns;

import com.tencent.imsdk.TIMUserProfile;

public class TIMFriendFutureItem {
    private final TIMUserProfile profile;
    private final String remark;
    private final String group;
    private final String addWording;
    private final long addTime;

    public TIMFriendFutureItem(TIMUserProfile profile, String remark, String group, String addWording, long addTime) {
        this.profile = profile;
        this.remark = remark;
        this.group = group;
        this.addWording = addWording;
        this.addTime = addTime;
    }

    public String getIdentifier() {
        return profile.getIdentifier();
    }

    public TIMUserProfile getProfile() {
        return profile;
    }

    public String getRemark() {
        return remark;
    }

    public String getGroup() {
        return group;
    }

    public String getAddWording() {
        return addWording;
    }

    public long getAddTime() {
        return addTime;
    }
}
