/*
 * Stores the texts and the listener from the constructor and applies them only in onCreate, once
 * the layout is inflated. Both buttons share this dialog as their click handler, and the listener
 * tells them apart by the id of the view it receives.
 */
package com.ixsara.besthouse.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.zona.besthouse.R;

/**
 * A confirm dialog with a title, a message and two buttons (ids Dlg_Yes and Dlg_No). Either
 * button reports its view to the listener, then closes the dialog.
 */
public class MyDialog extends Dialog implements View.OnClickListener {

    private final String title;
    private final String content;
    private final String yes;
    private final String no;
    private final MyDialogListener listener;

    public interface MyDialogListener {
        void OnClick(View view);
    }

    public MyDialog(Context context, int theme, String title, String content, String yes, String no,
                    MyDialogListener listener) {
        super(context, theme);
        this.title = title;
        this.content = content;
        this.yes = yes;
        this.no = no;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_dialog);
        ((TextView) findViewById(R.id.Dlg_Title)).setText(title);
        ((TextView) findViewById(R.id.Dlg_Content)).setText(content);
        Button yesButton = (Button) findViewById(R.id.Dlg_Yes);
        Button noButton = (Button) findViewById(R.id.Dlg_No);
        yesButton.setText(yes);
        noButton.setText(no);
        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A null listener is allowed; the buttons then just close the dialog.
        if (listener != null) {
            listener.OnClick(v);
        }
        // Dismissed only after the listener returns, so the listener still runs while the dialog
        // is showing.
        dismiss();
    }
}
