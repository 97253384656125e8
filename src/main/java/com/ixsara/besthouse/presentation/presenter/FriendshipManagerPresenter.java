package com.ixsara.besthouse.presentation.presenter;

import android.util.Log;

import com.ixsara.besthouse.presentation.viewfeatures.FriendshipManageView;
import com.ixsara.besthouse.presentation.viewfeatures.FriendshipMessageView;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.sns.TIMFriendFutureItem;
import com.tencent.imsdk.ext.sns.TIMFriendStatus;

import java.util.List;

/**
 * Friend requests: reads the requests received (for the messages tab) and sends requests (for the
 * chat buttons of the detail screens).
 */
public class FriendshipManagerPresenter {
    private static final String TAG = "FriendshipManager";

    /**
     * Only one of these views is set, by whichever constructor was used. Each callback checks its
     * own view for null, so the other method only does the network call.
     */
    private FriendshipMessageView friendshipMessageView;
    private FriendshipManageView friendshipManageView;

    public FriendshipManagerPresenter(FriendshipMessageView view) {
        friendshipMessageView = view;
    }

    public FriendshipManagerPresenter(FriendshipManageView view) {
        friendshipManageView = view;
    }

    /**
     * Reports the newest request not yet answered (null when there is none) and how many there
     * are.
     */
    public void getFriendshipLastMessage() {
        TIMFriendshipManager.getInstance().getFutureFriends(new TIMValueCallBack<List<TIMFriendFutureItem>>() {
            @Override
            public void onError(int code, String desc) {
                // Failures are only logged, and the view hears nothing.
                Log.e(TAG, "getFutureFriends failed: " + code + " " + desc);
            }

            @Override
            public void onSuccess(List<TIMFriendFutureItem> items) {
                if (friendshipMessageView != null) {
                    // An empty list reports null with a count of 0.
                    friendshipMessageView.onGetFriendshipLastMessage(items.isEmpty() ? null : items.get(0), items.size());
                }
            }
        });
    }

    /**
     * Asks identify to become a friend, with the remark and group given to them and the words they
     * see; the outcome goes to onAddFriend.
     */
    public void addFriend(String identify, String remark, String group, String message) {
        TIMFriendshipManager.getInstance().addFriend(identify, remark, group, message, new TIMValueCallBack<TIMFriendStatus>() {
            @Override
            public void onError(int code, String desc) {
                // A failed request is only logged. onAddFriend is not called, so the view gets no
                // answer.
                Log.e(TAG, "addFriend failed: " + code + " " + desc);
            }

            @Override
            public void onSuccess(TIMFriendStatus status) {
                // The status is handed over as IM gave it, whether the request was accepted, is
                // pending or was refused.
                if (friendshipManageView != null) {
                    friendshipManageView.onAddFriend(status);
                }
            }
        });
    }
}
