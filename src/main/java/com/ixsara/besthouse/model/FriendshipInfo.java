package com.ixsara.besthouse.model;

import com.ixsara.besthouse.presentation.event.FriendshipEvent;
import com.ixsara.besthouse.presentation.event.RefreshEvent;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * The logged-in user's IM friends, read from IM when the instance is made, after each login
 * (RefreshEvent) and when friends are added (FriendshipEvent); the observers are told after each
 * reading.
 */
public class FriendshipInfo extends Observable implements Observer {

    private static FriendshipInfo instance;

    private final Map<String, FriendProfile> friends = new LinkedHashMap<>();

    private FriendshipInfo() {
        // Both events are observed before the first reading starts.
        RefreshEvent.getInstance().addObserver(this);
        FriendshipEvent.getInstance().addObserver(this);
        refresh();
    }

    public static synchronized FriendshipInfo getInstance() {
        if (instance == null) {
            instance = new FriendshipInfo();
        }
        return instance;
    }

    @Override
    public void update(Observable observable, Object data) {
        refresh();
    }

    private void refresh() {
        TIMFriendshipManager.getInstance().getFriendList(new TIMValueCallBack<List<TIMUserProfile>>() {
            // On error the previous friends stay and the observers are not told.
            @Override
            public void onError(int code, String desc) {
                // nobody logged in: no friends to know of
            }

            @Override
            public void onSuccess(List<TIMUserProfile> profiles) {
                // Replaced in full on each reading, so removed friends disappear; LinkedHashMap
                // keeps the order the IM service gave.
                friends.clear();
                for (TIMUserProfile profile : profiles) {
                    // When an identifier repeats, the last profile wins.
                    friends.put(profile.getIdentifier(), new FriendProfile(profile));
                }
                // Without setChanged, notifyObservers tells no one.
                setChanged();
                notifyObservers();
            }
        });
    }

    public boolean isFriend(String identify) {
        return friends.containsKey(identify);
    }

    /** The friend's profile, or null if identify is no friend. */
    public FriendProfile getProfile(String identify) {
        return friends.get(identify);
    }

    /** At logout: forgets the friends; the next getInstance reads them again. */
    public synchronized void clear() {
        // Stops listening to both events, so this instance no longer refreshes.
        RefreshEvent.getInstance().deleteObserver(this);
        FriendshipEvent.getInstance().deleteObserver(this);
        friends.clear();
        // Leaves a newer instance in place if one has already replaced this one.
        if (instance == this) {
            instance = null;
        }
    }
}
