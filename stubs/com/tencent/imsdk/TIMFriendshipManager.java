// Stand-in for Tencent IM SDK's TIMFriendshipManager: profiles, friends and friend requests of the
// logged-in user, kept by the in-process IM cloud (TIMManager). Only the accounts the cloud starts
// with and those that have logged in are known. Adding a friend follows the other user's allow
// type: ALLOW_ANY makes both friends at once (the accounts the cloud starts with allow it),
// NEED_CONFIRM (the default of an account that logs in) leaves a request that the other user
// answers with responseFriendRequest after logging in, DENY_ANY refuses. Results arrive on the
// main looper.
package com.tencent.imsdk;

import com.tencent.imsdk.ext.sns.TIMFriendFutureItem;
import com.tencent.imsdk.ext.sns.TIMFriendStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager instance = new TIMFriendshipManager();

    /** The profile fields to change; fields left unset keep their value. */
    public static class ModifyUserProfileParam {
        String nickname;
        String faceUrl;
        TIMFriendAllowType allowType;

        public ModifyUserProfileParam setNickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public ModifyUserProfileParam setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
            return this;
        }

        public ModifyUserProfileParam setAllowType(TIMFriendAllowType allowType) {
            this.allowType = allowType;
            return this;
        }
    }

    public static TIMFriendshipManager getInstance() {
        return instance;
    }

    public void modifyProfile(ModifyUserProfileParam param, final TIMCallBack callback) {
        TIMManager.Account me = TIMManager.getInstance().current();
        if (me == null) {
            TIMManager.post(() -> callback.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        if (param.nickname != null) {
            me.profile.nickName = param.nickname;
        }
        if (param.faceUrl != null) {
            me.profile.faceUrl = param.faceUrl;
        }
        if (param.allowType != null) {
            me.profile.allowType = param.allowType;
        }
        TIMManager.post(callback::onSuccess);
    }

    /** The profiles of the known users among identifiers; an error when none is known. */
    public void getUsersProfile(List<String> identifiers, final TIMValueCallBack<List<TIMUserProfile>> callback) {
        TIMManager.Account me = TIMManager.getInstance().current();
        if (me == null) {
            TIMManager.post(() -> callback.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        final List<TIMUserProfile> result = new ArrayList<>();
        for (String id : identifiers) {
            TIMManager.Account a = TIMManager.getInstance().known(id);
            if (a != null) {
                result.add(seenBy(me, a));
            }
        }
        if (result.isEmpty()) {
            TIMManager.post(() -> callback.onError(TIMManager.ERR_NO_USER, "no such user"));
        } else {
            TIMManager.post(() -> callback.onSuccess(result));
        }
    }

    public void getFriendList(final TIMValueCallBack<List<TIMUserProfile>> callback) {
        TIMManager.Account me = TIMManager.getInstance().current();
        if (me == null) {
            TIMManager.post(() -> callback.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        final List<TIMUserProfile> result = new ArrayList<>();
        for (String id : me.friends.keySet()) {
            result.add(seenBy(me, TIMManager.getInstance().account(id)));
        }
        TIMManager.post(() -> callback.onSuccess(result));
    }

    /**
     * Asks identifier to become a friend, with the remark and group (either may be "") this user
     * gives them and the wording the other user sees in the request.
     */
    public void addFriend(String identifier, String remark, String group, String wording,
                          final TIMValueCallBack<TIMFriendStatus> callback) {
        TIMManager.Account me = TIMManager.getInstance().current();
        if (me == null) {
            TIMManager.post(() -> callback.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        if (identifier.equals(me.profile.identifier)) {
            TIMManager.post(() -> callback.onError(TIMManager.ERR_INVALID, "cannot add oneself"));
            return;
        }
        TIMManager.Account other = TIMManager.getInstance().known(identifier);
        final TIMFriendStatus status;
        if (other == null) {
            status = TIMFriendStatus.TIM_FRIEND_STATUS_UNKNOWN;
        } else if (me.friends.containsKey(identifier)
                || other.profile.allowType == TIMFriendAllowType.TIM_FRIEND_ALLOW_ANY) {
            befriend(me, other, remark, group);
            befriend(other, me, "", "");
            status = TIMFriendStatus.TIM_FRIEND_STATUS_SUCC;
        } else if (other.profile.allowType == TIMFriendAllowType.TIM_FRIEND_DENY_ANY) {
            status = TIMFriendStatus.TIM_ADD_FRIEND_STATUS_FRIEND_SIDE_FORBID_ADD;
        } else {
            removeRequest(other, me.profile.identifier);
            other.requests.add(new TIMFriendFutureItem(me.profile.copy(), remark, group, wording,
                    System.currentTimeMillis() / 1000));
            status = TIMFriendStatus.TIM_ADD_FRIEND_STATUS_PENDING;
        }
        TIMManager.post(() -> callback.onSuccess(status));
    }

    /** The friend requests this user has received and not answered, newest first. */
    public void getFutureFriends(final TIMValueCallBack<List<TIMFriendFutureItem>> callback) {
        TIMManager.Account me = TIMManager.getInstance().current();
        if (me == null) {
            TIMManager.post(() -> callback.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        final List<TIMFriendFutureItem> result = new ArrayList<>(me.requests);
        Collections.reverse(result);
        TIMManager.post(() -> callback.onSuccess(result));
    }

    /** Answers the request from identifier: agreeing makes both friends; either way it is gone. */
    public void responseFriendRequest(String identifier, boolean agree, final TIMCallBack callback) {
        TIMManager.Account me = TIMManager.getInstance().current();
        if (me == null) {
            TIMManager.post(() -> callback.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        TIMFriendFutureItem request = removeRequest(me, identifier);
        if (request == null) {
            TIMManager.post(() -> callback.onError(TIMManager.ERR_INVALID, "no request from " + identifier));
            return;
        }
        if (agree) {
            TIMManager.Account other = TIMManager.getInstance().account(identifier);
            befriend(other, me, request.getRemark(), request.getGroup());
            befriend(me, other, "", "");
        }
        TIMManager.post(callback::onSuccess);
    }

    private static TIMFriendFutureItem removeRequest(TIMManager.Account account, String from) {
        Iterator<TIMFriendFutureItem> it = account.requests.iterator();
        while (it.hasNext()) {
            TIMFriendFutureItem item = it.next();
            if (item.getIdentifier().equals(from)) {
                it.remove();
                return item;
            }
        }
        return null;
    }

    /** Makes friend a friend of account, keeping a remark and group given earlier when none is given. */
    private static void befriend(TIMManager.Account account, TIMManager.Account friend, String remark, String group) {
        TIMUserProfile relation = account.friends.get(friend.profile.identifier);
        boolean added = relation == null;
        if (added) {
            relation = new TIMUserProfile();
            account.friends.put(friend.profile.identifier, relation);
        }
        if (remark != null && !remark.isEmpty()) {
            relation.remark = remark;
        }
        if (group != null && !group.isEmpty() && !relation.friendGroups.contains(group)) {
            relation.friendGroups.add(group);
        }
        if (added) {
            TIMManager.getInstance().friendAdded(account, seenBy(account, friend));
        }
    }

    /** other's profile with viewer's remark and groups for them. */
    private static TIMUserProfile seenBy(TIMManager.Account viewer, TIMManager.Account other) {
        TIMUserProfile p = other.profile.copy();
        TIMUserProfile relation = viewer.friends.get(p.identifier);
        p.remark = relation == null ? "" : relation.remark;
        p.friendGroups = relation == null ? new ArrayList<String>() : new ArrayList<>(relation.friendGroups);
        return p;
    }
}
