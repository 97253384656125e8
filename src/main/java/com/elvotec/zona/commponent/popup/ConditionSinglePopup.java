package com.elvotec.zona.commponent.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.elvotec.zona.commponent.R;

import java.util.ArrayList;

/**
 * A drop-down list of choices; picking one closes it and hands the choice to the CallBack. A touch
 * on the shaded part below the list closes it without a choice.
 */
public class ConditionSinglePopup extends PopupWindow {
    public interface CallBack {
        void result(ConditionBean condition);
    }

    private final ConditionAdapter mAdapter = new ConditionAdapter();
    private CallBack mCallBack;

    public ConditionSinglePopup(Context context, int width, int height) {
        // The inflate has no parent, so the layout root's own size is ignored and the window takes
        // width and height from the arguments.
        super(LayoutInflater.from(context).inflate(R.layout.commponent_popup_single, null), width, height);
        ListView list = getContentView().findViewById(R.id.commponent_popup_list);
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row stays marked after closing; only setDataSource clears it.
                mAdapter.setSelected(position);
                dismiss();
                if (mCallBack != null) {
                    // The callback runs after dismiss, with the bean of the clicked row.
                    mCallBack.result(mAdapter.getItem(position));
                }
            }
        });
        // A touch on the shade closes the pop-up without calling the callback.
        getContentView().findViewById(R.id.commponent_popup_shade).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * The choices; every element is a ConditionBean.
     */
    public void setDataSource(ArrayList<? super ConditionBean> data) {
        // New data clears the selected row.
        mAdapter.setItems(data);
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }
}
