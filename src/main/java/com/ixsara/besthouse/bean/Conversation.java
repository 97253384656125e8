package com.ixsara.besthouse.bean;

import android.content.Context;
import android.widget.ImageView;

import com.tencent.imsdk.TIMConversationType;

/**
 * One row of the conversation list. Two conversations are the same when they have the same type
 * and peer; lists sort by the time of the last message, newest first.
 */
public abstract class Conversation implements Comparable<Conversation> {

    protected TIMConversationType type;
    //会话对象id
    protected String identify;
    protected String name;
    protected String faceUrl;

    public abstract void getAvatar(ImageView imageView, Context context);

    public abstract void getAvatar();

    public abstract void navToDetail(Context context);

    public abstract String getLastMessageSummary();

    public abstract String getName();

    public abstract long getUnreadNum();

    public abstract void readAllMessage();

    public abstract long getLastMessageTime();

    public String getIdentify() {
        return identify;
    }

    @Override
    public int compareTo(Conversation another) {
        // The arguments are reversed so a later time sorts first: times 200 and 100 order as 200,
        // 100.
        return Long.compare(another.getLastMessageTime(), getLastMessageTime());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Conversation)) return false;
        Conversation that = (Conversation) o;
        // name, faceUrl and the last message play no part in equality.
        return type == that.type && (identify == null ? that.identify == null : identify.equals(that.identify));
    }

    @Override
    public int hashCode() {
        // This uses the same fields as equals, so equal conversations hash alike in sets and maps.
        return 31 * (type == null ? 0 : type.hashCode()) + (identify == null ? 0 : identify.hashCode());
    }
}
