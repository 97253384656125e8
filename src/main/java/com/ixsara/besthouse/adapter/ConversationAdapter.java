/*
 * Builds or reuses each row through a cached ViewHolder, then fills the name, summary, time text
 * and unread badge from the Conversation. The Conversation loads its own avatar into the row's
 * image view. timeText picks the time format from the last message's time in seconds.
 */
package com.ixsara.besthouse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.bean.Conversation;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The rows of the conversation list: avatar, name, last message, its time and the unread count
 * (hidden when nothing is unread, "99+" above 99).
 */
public class ConversationAdapter extends ArrayAdapter<Conversation> {

    private final int resourceId;

    public ConversationAdapter(Context context, int resource, List<Conversation> objects) {
        super(context, resource, objects);
        resourceId = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.avatar = (ImageView) view.findViewById(R.id.avatar);
            viewHolder.tvName = (TextView) view.findViewById(R.id.name);
            viewHolder.lastMessage = (TextView) view.findViewById(R.id.last_message);
            viewHolder.time = (TextView) view.findViewById(R.id.message_time);
            viewHolder.unread = (TextView) view.findViewById(R.id.unread_num);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        Conversation data = getItem(position);
        viewHolder.tvName.setText(data.getName());
        viewHolder.lastMessage.setText(data.getLastMessageSummary());
        viewHolder.time.setText(timeText(data.getLastMessageTime()));
        // Zero or a negative count hides the badge; INVISIBLE keeps its space, so the row layout
        // does not shift.
        long unRead = data.getUnreadNum();
        if (unRead <= 0) {
            viewHolder.unread.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.unread.setVisibility(View.VISIBLE);
            // A count of 150 shows "99+"; a count of 7 shows "7".
            viewHolder.unread.setText(unRead > 99 ? "99+" : String.valueOf(unRead));
        }
        // The avatar is loaded into the recycled view on every bind, so no old image is kept.
        data.getAvatar(viewHolder.avatar, getContext());
        return view;
    }

    /**
     * The time of day for today's messages, the date for older ones, "" for none.
     */
    private static String timeText(long seconds) {
        // Zero or a negative value means there is no last message, so the text is left blank.
        if (seconds <= 0) {
            return "";
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(seconds * 1000);
        Calendar now = Calendar.getInstance();
        // Both the year and the day of year must match; the same day number in another year counts
        // as an older date. For example, a message at 09:05 today shows "09:05", and one from
        // yesterday shows its "yy/MM/dd" date.
        boolean today = then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
        return new SimpleDateFormat(today ? "HH:mm" : "yy/MM/dd").format(new Date(seconds * 1000));
    }

    /**
     * The ViewHolder is static and private because only this adapter fills it.
     */
    private static class ViewHolder {
        ImageView avatar;
        TextView tvName;
        TextView lastMessage;
        TextView time;
        TextView unread;
    }
}
