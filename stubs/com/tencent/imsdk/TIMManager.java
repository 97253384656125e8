// Stand-in for Tencent IM SDK's TIMManager, and with it for the IM cloud, a server we cannot have:
// accounts, sessions, conversations, messages and friend data live in this process, in memory.
//
// - init(context, config) must come first. A new Application (a new process, or a new Robolectric
//   test) starts a cloud that holds only the accounts the app's server made (ACCOUNTS: the service
//   number 13000000000 of 意见反馈 and the stub server's seeded users), each allowing anyone to add
//   it, as the app sets at each login; message listeners and the offline push listener stay
//   registered.
// - login(identifier, userSig, cb) opens the session (any non-empty userSig is taken; the app's
//   server issues it). Any other account is known to the cloud once it has logged in.
// - TIMConversation.sendMessage stores the message (isSelf() true) in the sender's conversation,
//   stores a received copy in the peer's C2C conversation, and passes the sent message to the
//   message listeners too (as the cloud syncs one's own messages). Group messages are stored only.
// - A received message goes to the message listeners when its receiver is logged in here, and is
//   kept until the receiver's next login otherwise. When no message listener is registered, each
//   received message goes to the offline push listener instead.
// - Callbacks and listeners run on the main looper, as posted tasks. After each login the user
//   config's refresh listener is told (onRefresh); a new friend of the logged-in user goes to its
//   friendship listener (onAddFriends).
// - Error codes are this stand-in's own: ERR_NOT_INIT, ERR_NOT_LOGGED_IN, ERR_INVALID, ERR_NO_USER.
//
// Test hooks (not in the real SDK), for tests and other in-process parties:
// - deliverMessage(sender, receiver, message): another user sends a C2C message to receiver.
// - kickOffline(identifier): the account signed in elsewhere; the session ends, onForceOffline.
package com.tencent.imsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class TIMManager {
    public static final int ERR_NOT_INIT = 6013;
    public static final int ERR_NOT_LOGGED_IN = 6014;
    public static final int ERR_INVALID = 6017;
    public static final int ERR_NO_USER = 6018;

    private static final TIMManager instance = new TIMManager();
    /** The accounts the app's server made: its service number and the stub server's seeded users. */
    private static final String[] ACCOUNTS = {"13000000000", "13800000001", "13800000002", "13800000003",
            "13800000004", "13800000005", "13800000006"};

    /** One account of the cloud: its profile, conversations, friends and friend requests. */
    static class Account {
        final TIMUserProfile profile = new TIMUserProfile();
        boolean registered;
        final Map<String, TIMConversation> conversations = new LinkedHashMap<>();
        /** Messages received while logged out, delivered at the next login. */
        final List<TIMMessage> pending = new ArrayList<>();
        /** Friend id to this account's remark and groups for that friend. */
        final Map<String, TIMUserProfile> friends = new LinkedHashMap<>();
        /** Friend requests received and not yet answered, oldest first. */
        final List<com.tencent.imsdk.ext.sns.TIMFriendFutureItem> requests = new ArrayList<>();

        TIMConversation conversation(TIMConversationType type, String peer) {
            String key = type + ":" + peer;
            TIMConversation c = conversations.get(key);
            if (c == null) {
                c = new TIMConversation(profile.identifier, type, peer);
                conversations.put(key, c);
            }
            return c;
        }
    }

    private Context app;
    private TIMSdkConfig config;
    private TIMUserConfig userConfig = new TIMUserConfig();
    private TIMOfflinePushListener offlinePushListener;
    private final List<TIMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private final Map<String, Account> accounts = new HashMap<>();
    private String loginUser;

    public static TIMManager getInstance() {
        return instance;
    }

    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public boolean init(Context context, TIMSdkConfig config) {
        Context application = context.getApplicationContext();
        if (application != app) {
            app = application;
            accounts.clear();
            loginUser = null;
            for (String id : ACCOUNTS) {
                account(id).registered = true;
                account(id).profile.allowType = TIMFriendAllowType.TIM_FRIEND_ALLOW_ANY;
            }
        }
        this.config = config;
        // sdkAppId is only logged in this stub and never checked; the SDK uses it to identify the
        // app to its cloud.
        log("init, sdkAppId " + config.getSdkAppId());
        return true;
    }

    public void setOfflinePushListener(TIMOfflinePushListener listener) {
        offlinePushListener = listener;
    }

    public void setUserConfig(TIMUserConfig userConfig) {
        this.userConfig = userConfig == null ? new TIMUserConfig() : userConfig;
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (!messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(TIMMessageListener listener) {
        messageListeners.remove(listener);
    }

    public void login(String identifier, String userSig, final TIMCallBack callback) {
        if (config == null) {
            post(() -> callback.onError(ERR_NOT_INIT, "sdk not initialized"));
            return;
        }
        if (identifier == null || identifier.isEmpty() || userSig == null || userSig.isEmpty()) {
            post(() -> callback.onError(ERR_INVALID, "identifier and userSig are required"));
            return;
        }
        final Account account = account(identifier);
        account.registered = true;
        loginUser = identifier;
        log("login " + identifier);
        final List<TIMMessage> pending = new ArrayList<>(account.pending);
        account.pending.clear();
        post(() -> {
            TIMConnListener conn = userConfig.getConnectionListener();
            if (conn != null) {
                conn.onConnected();
            }
            callback.onSuccess();
            TIMRefreshListener refresh = userConfig.getRefreshListener();
            if (refresh != null) {
                refresh.onRefresh();
            }
            if (!pending.isEmpty()) {
                receive(pending);
            }
        });
    }

    /** Ends the session, if there is one; always succeeds. */
    public void logout(final TIMCallBack callback) {
        log("logout " + loginUser);
        loginUser = null;
        if (callback != null) {
            post(callback::onSuccess);
        }
    }

    /** The logged-in account, or "" when nobody is logged in. */
    public String getLoginUser() {
        return loginUser == null ? "" : loginUser;
    }

    /** The logged-in user's conversation; with nobody logged in, one that cannot send. */
    public TIMConversation getConversation(TIMConversationType type, String peer) {
        if (loginUser == null) {
            return new TIMConversation(null, type, peer);
        }
        return account(loginUser).conversation(type, peer);
    }

    /** The logged-in user's conversations that hold a message or a draft, latest first. */
    public List<TIMConversation> getConversationList() {
        List<TIMConversation> list = new ArrayList<>();
        if (loginUser != null) {
            for (TIMConversation c : account(loginUser).conversations.values()) {
                if (c.lastActivity() > 0) {
                    list.add(c);
                }
            }
        }
        Collections.sort(list, (a, b) -> Long.compare(b.lastActivity(), a.lastActivity()));
        return list;
    }

    /**
     * Test hook: sender sends message to receiver as a C2C message. The sender's conversation
     * keeps a sent copy; the given message becomes the receiver's (unread) and is delivered as
     * described at the top of this file.
     */
    public void deliverMessage(String sender, String receiver, TIMMessage message) {
        if (message.elems.isEmpty()) {
            throw new IllegalArgumentException("a message needs an element");
        }
        message.sender = sender;
        message.timestamp = System.currentTimeMillis() / 1000;
        if (!sender.equals(receiver)) {
            TIMConversation sent = account(sender).conversation(TIMConversationType.C2C, receiver);
            sent.messages.add(message.copyInto(sent, true));
        }
        TIMConversation in = account(receiver).conversation(TIMConversationType.C2C, sender);
        message.status = TIMMessageStatus.SendSucc;
        message.self = false;
        message.read = false;
        message.conversation = in;
        in.messages.add(message);
        arrive(receiver, message);
    }

    /** Test hook: identifier signed in elsewhere; its session here ends with onForceOffline. */
    public void kickOffline(String identifier) {
        if (identifier == null || !identifier.equals(loginUser)) {
            return;
        }
        loginUser = null;
        final TIMUserStatusListener listener = userConfig.getUserStatusListener();
        if (listener != null) {
            post(listener::onForceOffline);
        }
    }

    void send(final TIMConversation conv, final TIMMessage msg, final TIMValueCallBack<TIMMessage> callback) {
        if (conv.owner == null || !conv.owner.equals(loginUser)) {
            msg.status = TIMMessageStatus.SendFail;
            post(() -> callback.onError(ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        if (msg.elems.isEmpty()) {
            msg.status = TIMMessageStatus.SendFail;
            post(() -> callback.onError(ERR_INVALID, "a message needs an element"));
            return;
        }
        msg.sender = conv.owner;
        msg.self = true;
        msg.read = true;
        msg.timestamp = System.currentTimeMillis() / 1000;
        msg.status = TIMMessageStatus.SendSucc;
        msg.conversation = conv;
        conv.messages.remove(msg);
        conv.messages.add(msg);
        log("send to " + conv.getType() + " " + conv.getPeer());
        if (conv.getType() == TIMConversationType.C2C && !conv.getPeer().equals(conv.owner)) {
            TIMConversation in = account(conv.getPeer()).conversation(TIMConversationType.C2C, conv.owner);
            TIMMessage copy = msg.copyInto(in, false);
            in.messages.add(copy);
            arrive(conv.getPeer(), copy);
        }
        post(() -> {
            callback.onSuccess(msg);
            notifyListeners(Collections.singletonList(msg));
        });
    }

    /** A message has reached receiver's conversation: deliver it now or at the next login. */
    private void arrive(String receiver, final TIMMessage msg) {
        if (receiver.equals(loginUser)) {
            post(() -> receive(Collections.singletonList(msg)));
        } else {
            account(receiver).pending.add(msg);
        }
    }

    private void receive(List<TIMMessage> msgs) {
        if (!messageListeners.isEmpty()) {
            notifyListeners(msgs);
        } else if (offlinePushListener != null) {
            for (TIMMessage m : msgs) {
                offlinePushListener.handleNotification(new TIMOfflinePushNotification(m));
            }
        }
    }

    private void notifyListeners(List<TIMMessage> msgs) {
        for (TIMMessageListener l : messageListeners) {
            if (l.onNewMessages(msgs)) {
                break;
            }
        }
    }

    Account account(String identifier) {
        Account a = accounts.get(identifier);
        if (a == null) {
            a = new Account();
            a.profile.identifier = identifier;
            accounts.put(identifier, a);
        }
        return a;
    }

    /** Tells the friendship listener that friend became a friend of the logged-in account. */
    void friendAdded(Account account, final TIMUserProfile friend) {
        final com.tencent.imsdk.ext.sns.TIMFriendshipProxyListener listener = userConfig.getFriendshipProxyListener();
        if (account == current() && listener != null) {
            post(() -> listener.onAddFriends(Collections.singletonList(friend)));
        }
    }

    /** The logged-in account, or null. */
    Account current() {
        return loginUser == null ? null : account(loginUser);
    }

    /** A known account (one of ACCOUNTS or one that has logged in), or null. */
    Account known(String identifier) {
        Account a = accounts.get(identifier);
        return a != null && a.registered ? a : null;
    }

    void log(String text) {
        if (config != null && config.logs()) {
            Log.d("TIMManager", text);
        }
    }
}
