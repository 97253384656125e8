package com.elvotec.zona.commponent.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

public class PopupUtil {
    /**
     * Shows the pop-up below anchor, moved by (xoff, yoff); a touch outside or the back key closes
     * it. Nothing is shown for a finishing activity.
     */
    public static void showPopup(Context context, PopupWindow popup, View anchor, int xoff, int yoff) {
        // A window can't be shown on a finishing activity, so nothing is shown then.
        if (popup == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        // Older platforms close a pop-up on outside touch only when it has a background; a
        // transparent one keeps the look, and an existing background is kept.
        if (popup.getBackground() == null) {
            popup.setBackgroundDrawable(new ColorDrawable(0));
        }
        popup.showAsDropDown(anchor, xoff, yoff);
    }
}
