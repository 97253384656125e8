/*
 * Builds a bottom sheet by hand as a white vertical LinearLayout of 50dp text rows: an optional
 * title, one row per item, and a cancel row last. Choosing an item dismisses the sheet and reports
 * the item's index. The cancel row goes through cancel(), whose listener reports -1. onStart pins
 * the window to the bottom of the screen at full width.
 */
package com.elvotec.zona.commponent.dlg;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvotec.zona.commponent.R;
import com.elvotec.zona.commponent.utils.DensityUtils;

import java.util.Arrays;
import java.util.List;

/**
 * A sheet of choices at the bottom of the screen. The listener gets the index of the chosen item,
 * or -1 when the sheet is cancelled (cancel button, back key or a touch outside).
 */
public class ActionSheet extends Dialog {

    public ActionSheet(Context context, String title, String[] items, DialogInterface.OnClickListener listener) {
        // Arrays.asList wraps the array, so the rows appear in the array's order.
        this(context, title, Arrays.asList(items), listener);
    }

    public ActionSheet(Context context, String title, List<String> items, final DialogInterface.OnClickListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        if (title != null) {
            // The title row gets no click listener, so tapping it neither chooses an item nor
            // closes the sheet.
            addRow(root, title, ContextCompat.getColor(context, R.color.text_color_size_12)).setClickable(false);
        }
        for (int i = 0; i < items.size(); i++) {
            // A final copy of i for the listener to capture, so each row reports its own index.
            final int which = i;
            addRow(root, items.get(i), ContextCompat.getColor(context, R.color.text_color_size_14))
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // dismiss() does not run the cancel listener, so choosing an item
                            // gives the listener exactly one call, with the item's index and never
                            // a -1 as well.
                            dismiss();
                            listener.onClick(ActionSheet.this, which);
                        }
                    });
        }
        addRow(root, context.getString(R.string.commponent_cancel), ContextCompat.getColor(context, R.color.blue))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // cancel() runs the OnCancelListener set below, so this row reports -1 by
                        // the same path as any other cancel.
                        cancel();
                    }
                });
        setContentView(root);
        // Both this listener and the item rows call listener without a null check.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                listener.onClick(ActionSheet.this, -1);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        // Gravity and a MATCH_PARENT width go on the window itself, because the width of the root
        // view alone does not widen the dialog window.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView addRow(LinearLayout root, String text, int color) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(16);
        tv.setGravity(Gravity.CENTER);
        // 50dp is converted to pixels for the screen's density, so rows keep the same physical
        // height on every device.
        int height = DensityUtils.dip2px(getContext(), 50);
        root.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return tv;
    }
}
