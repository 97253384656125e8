package com.elvotec.zona.commponent.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elvotec.zona.commponent.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Three columns of choices, each showing the sub-choices of the one picked to its left. Picking in
 * the third column, or picking a choice that has no sub-choices, closes the pop-up and hands the
 * picks to the CallBack (null for the columns not reached). It is shown with showAtLocation, like
 * a PopupWindow (which it holds rather than extends, so that a generic findViewById result passed
 * to showAtLocation has only one method to match).
 */
public class ConditionThreeColPopup {
    public interface CallBack {
        void result(ConditionBean oneBean, ConditionBean twoBean, ConditionBean threeBean);
    }

    private final ConditionAdapter mOne = new ConditionAdapter();
    private final ConditionAdapter mTwo = new ConditionAdapter();
    private final ConditionAdapter mThree = new ConditionAdapter();
    private final PopupWindow mWindow;
    private final TextView mTitleTv;
    /**
     * The picks in the first and second columns; mTwoBean is null until a second-column row is
     * picked.
     */
    private ConditionBean mOneBean;
    private ConditionBean mTwoBean;
    private CallBack mCallBack;

    public ConditionThreeColPopup(Context context, int width, int height) {
        View root = LayoutInflater.from(context).inflate(R.layout.commponent_popup_three_col, null);
        // The true makes the window focusable.
        mWindow = new PopupWindow(root, width, height, true);
        mTitleTv = root.findViewById(R.id.commponent_popup_title);
        column(root, R.id.commponent_popup_col1, mOne, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking in column one refills column two and empties column three. With no
                // sub-choices the pop-up closes, reporting null for columns two and three.
                pickOne(position);
                if (isEmpty(mOneBean.getSubitems())) {
                    finish(null);
                }
            }
        });
        column(root, R.id.commponent_popup_col2, mTwo, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking in column two refills column three and clears its selection. With no
                // sub-choices the pop-up closes, reporting null for column three.
                mTwo.setSelected(position);
                mTwoBean = mTwo.getItem(position);
                mThree.setItems(mTwoBean.getSubitems());
                if (isEmpty(mTwoBean.getSubitems())) {
                    finish(null);
                }
            }
        });
        column(root, R.id.commponent_popup_col3, mThree, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mThree.setSelected(position);
                // A pick in the third column always closes the pop-up.
                finish(mThree.getItem(position));
            }
        });
        root.findViewById(R.id.commponent_popup_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the pop-up without calling the callback.
                mWindow.dismiss();
            }
        });
    }

    /**
     * The first column's choices (every element a ConditionBean); the first one starts picked.
     */
    public void setDataSource(ArrayList<? super ConditionBean> data) {
        // A null or empty list leaves all the columns with no rows selected.
        mOne.setItems(data);
        if (data != null && !data.isEmpty()) {
            pickOne(0);
        }
    }

    public void setTitle(String title) {
        mTitleTv.setText(title);
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        mWindow.showAtLocation(parent, gravity, x, y);
    }

    /**
     * position must index the first column. The second pick and the third column are cleared so
     * that no pick from an earlier branch is reported.
     */
    private void pickOne(int position) {
        mOne.setSelected(position);
        mOneBean = mOne.getItem(position);
        mTwoBean = null;
        mTwo.setItems(mOneBean.getSubitems());
        mThree.setItems(null);
    }

    /**
     * Dismisses first, then reports the held picks and threeBean.
     */
    private void finish(ConditionBean threeBean) {
        mWindow.dismiss();
        if (mCallBack != null) {
            mCallBack.result(mOneBean, mTwoBean, threeBean);
        }
    }

    private static void column(View root, int id, ConditionAdapter adapter, AdapterView.OnItemClickListener listener) {
        ListView list = root.findViewById(id);
        list.setAdapter(adapter);
        list.setOnItemClickListener(listener);
    }

    /**
     * Null counts as empty.
     */
    private static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
