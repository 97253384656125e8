/*
 * getView builds or reuses a row, decides whether its time header shows by comparing this
 * message's timestamp with the previous item's, and then lets the Message fill the rest through
 * the shared ViewHolder. Timestamps are in seconds.
 */
package com.ixsara.besthouse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixsara.besthouse.model.Message;
import com.example.zona.besthouse.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * The rows of a chat: each message shows itself in its row (Message.showMessage). A time line
 * heads the first message and every message sent more than five minutes after the one before.
 */
public class ChatAdapter extends ArrayAdapter<Message> {
    /**
     * This gap is in seconds, like the timestamps. For example, a message at 1000 and one at 1301
     * differ by 301, so the header shows; at 1300 they differ by exactly 300, so it does not.
     */
    private static final long TIME_GAP = 5 * 60;

    /**
     * This is the row layout inflated for every new row.
     */
    private final int resourceId;

    public ChatAdapter(Context context, int resource, List<Message> objects) {
        super(context, resource, objects);
        resourceId = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder viewHolder;
        // A new row is inflated only when there is nothing to recycle; its found views are cached
        // in the tag for reuse.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.leftPanel = (RelativeLayout) view.findViewById(R.id.leftPanel);
            viewHolder.rightPanel = (RelativeLayout) view.findViewById(R.id.rightPanel);
            viewHolder.leftMessage = (RelativeLayout) view.findViewById(R.id.leftMessage);
            viewHolder.rightMessage = (RelativeLayout) view.findViewById(R.id.rightMessage);
            viewHolder.sending = (ProgressBar) view.findViewById(R.id.sending);
            viewHolder.error = (ImageView) view.findViewById(R.id.sendError);
            viewHolder.systemMessage = (TextView) view.findViewById(R.id.systemMessage);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        Message data = getItem(position);
        long time = data.getMessage().timestamp();
        // At position 0 the check stops early, so getItem(-1) is never called.
        if (position == 0 || time - getItem(position - 1).getMessage().timestamp() > TIME_GAP) {
            viewHolder.systemMessage.setVisibility(View.VISIBLE);
            // Seconds are turned into milliseconds for Date, and the time is shown in the device's
            // default time zone.
            viewHolder.systemMessage.setText(new SimpleDateFormat("MM-dd HH:mm").format(new Date(time * 1000)));
        } else {
            // The header must be hidden explicitly, because a recycled row may still show it from
            // its last use.
            viewHolder.systemMessage.setVisibility(View.GONE);
        }
        // The Message sets the left and right panels, the progress bar and the error icon itself.
        data.showMessage(viewHolder, getContext());
        return view;
    }

    /**
     * The fields are public so Message.showMessage can reach them.
     */
    public class ViewHolder {
        public RelativeLayout leftMessage;
        public RelativeLayout rightMessage;
        public RelativeLayout leftPanel;
        public RelativeLayout rightPanel;
        public ProgressBar sending;
        public ImageView error;
        public TextView systemMessage;
    }
}
