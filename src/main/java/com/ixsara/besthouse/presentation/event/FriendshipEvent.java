package com.ixsara.besthouse.presentation.event;

import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.ext.sns.TIMFriendshipProxyListener;

import java.util.List;
import java.util.Observable;

/**
 * Changes to the logged-in user's friends, passed to the observers (the friend cache) with the
 * new friends' profiles.
 */
public class FriendshipEvent extends Observable implements TIMFriendshipProxyListener {

    private static final FriendshipEvent instance = new FriendshipEvent();

    private FriendshipEvent() {
    }

    public static FriendshipEvent getInstance() {
        return instance;
    }

    public TIMUserConfig init(TIMUserConfig config) {
        // Registers this instance as the friendship listener. The returned config is the one that
        // must reach IM, or no friend change arrives.
        return config.setFriendshipProxyListener(this);
    }

    @Override
    public void onAddFriends(List<TIMUserProfile> users) {
        // setChanged must come before notifyObservers, or Observable sends nothing.
        setChanged();
        notifyObservers(users);
    }
}
