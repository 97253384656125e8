/*
 * Non-cancelable dialog with a save area and a cancel area whose click handlers callers supply.
 * onCreate sets the layout and looks up both areas, and the platform runs it on the first show()
 * or create(). The setters must be called only after that, since before it the fields are null and
 * the calls throw NullPointerException.
 */
package com.ixsara.besthouse.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.example.zona.besthouse.R;

/**
 *弹出框
 */
public class SaveDialog extends Dialog {

    protected LinearLayout saveLinear;
    protected LinearLayout cancelLinear;


    public SaveDialog(Context context) {
        super(context, R.style.SaveDialogStyle); //style文件
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);//返回键及点击空白dialog不消失
        setContentView(R.layout.save_image);//dialog布局
        saveLinear = (LinearLayout) findViewById(R.id.save_linear);
        cancelLinear = (LinearLayout) findViewById(R.id.cancel_linear);
    }

    /**
     * Replaces any earlier save listener; nothing dismisses the dialog unless the supplied
     * listener does.
     */
    public void setSaveClickLister(View.OnClickListener clickListener) {
        saveLinear.setOnClickListener(clickListener);
    }

    public void setCancelClickLister(View.OnClickListener clickListener) {
        cancelLinear.setOnClickListener(clickListener);
    }

    /**
     * Only delegates to Dialog.
     */
    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
    }

}
