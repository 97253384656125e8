/*
 * Wraps an IM message whose first element is a picture, either received or built from a local file
 * path for sending. showMessage empties the reused bubble and stops if the message counts as
 * revoked. It then adds an ImageView into which Glide loads the element's path, bounded by the
 * chat_image_size dimension, and ends by showing the send status.
 */
package com.ixsara.besthouse.model;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.adapter.ChatAdapter;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMMessage;

/**
 * A picture message: the picture file of its image element, shown as a thumbnail.
 */
public class ImageMessage extends Message {

    public ImageMessage(TIMMessage message) {
        this.message = message;
    }

    /**
     * An outgoing picture message for the picture file at path.
     */
    public ImageMessage(String path) {
        message = new TIMMessage();
        TIMImageElem elem = new TIMImageElem();
        elem.setPath(path);
        message.addElement(elem);
    }

    public String getPath() {
        // Expects element 0 to be a TIMImageElem; a message whose first element is of another kind
        // fails this cast.
        return ((TIMImageElem) message.getElement(0)).getPath();
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {
        clearView(viewHolder);
        if (checkRevoke(viewHolder)) return;
        ImageView imageView = new ImageView(context);
        imageView.setId(R.id.chat_image);
        // One size caps both width and height, and override(size) makes Glide decode to that size,
        // so a large photo is not loaded at full resolution.
        int size = context.getResources().getDimensionPixelSize(R.dimen.chat_image_size);
        imageView.setMaxWidth(size);
        imageView.setMaxHeight(size);
        imageView.setAdjustViewBounds(true);
        Glide.with(context)
                .load(getPath())
                .apply(new RequestOptions().placeholder(R.drawable.chat_image_placeholder).override(size))
                .into(imageView);
        getBubbleView(viewHolder).addView(imageView);
        showStatus(viewHolder);
    }

    @Override
    public String getSummary() {
        String str = getRevokeSummary();
        return str == null ? "[图片]" : str;
    }
}
