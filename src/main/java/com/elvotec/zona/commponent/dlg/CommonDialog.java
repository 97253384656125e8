/*
 * Wraps a fixed layout in a dialog without a window title and wires up its OK and cancel buttons.
 * The input box counts as shown once setHintEditText has been called. From then on, OK still runs
 * its listener on every press but closes the dialog only when the box holds text, so the listener
 * can read or check the input through getContentEditView. The cancel button always goes through
 * cancel().
 */
package com.elvotec.zona.commponent.dlg;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.elvotec.zona.commponent.R;

/**
 * A prompt with a title, an optional input box and OK / cancel buttons. OK runs its listener and
 * closes the dialog, except while the input box is shown and still empty.
 */
public class CommonDialog extends Dialog {
    private final TextView mTitleTv;
    private final EditText mContentEt;
    private final TextView mOkBtn;
    private final TextView mCancelBtn;
    private View.OnClickListener mOkListener;

    public CommonDialog(Context context) {
        super(context);
        // Must come before setContentView, because window features cannot be requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.commponent_dialog_common);
        mTitleTv = findViewById(R.id.commponent_dialog_title);
        mContentEt = findViewById(R.id.commponent_dialog_content);
        mOkBtn = findViewById(R.id.commponent_dialog_ok);
        mCancelBtn = findViewById(R.id.commponent_dialog_cancel);
        mOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the emptiness check, so it is still called on a press
                // that leaves the dialog open.
                if (mOkListener != null) {
                    mOkListener.onClick(v);
                }
                // With the box hidden, OK closes the dialog. With the box shown and empty, it
                // stays open; with the box shown and holding "abc", it closes.
                boolean waitingForInput = mContentEt.getVisibility() == View.VISIBLE
                        && TextUtils.isEmpty(mContentEt.getText());
                if (!waitingForInput) {
                    dismiss();
                }
            }
        });
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitleTv.setText(title);
    }

    public void setOkBtn(String text, View.OnClickListener listener) {
        mOkBtn.setText(text);
        // A null listener leaves OK only closing the dialog, subject to the input rule.
        mOkListener = listener;
    }

    public void setCancelBtnVisible(boolean visible) {
        mCancelBtn.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the input box with this hint.
     */
    public void setHintEditText(String hint) {
        mContentEt.setVisibility(View.VISIBLE);
        mContentEt.setHint(hint);
    }

    public EditText getContentEditView() {
        return mContentEt;
    }
}
