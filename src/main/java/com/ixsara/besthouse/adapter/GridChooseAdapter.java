/*
 * Shows a grid of selectable text chips backed by ChooseBean objects, whose choose flag holds the
 * selection state. When an add-click listener is supplied, one extra "+" cell follows the data and
 * runs that listener instead of toggling. In single-choice mode, selecting a chip clears every
 * other bean, while in multi-choice mode chips toggle independently. After a tap, the item
 * listener, if set, receives the text of the first selected bean in list order; callers read the
 * state back with getSingleChoose or getChooseList.
 */
package com.ixsara.besthouse.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.zona.besthouse.R;
import com.elvotec.zona.commponent.Itemdecoration.UniversalItemDecoration;
import com.elvotec.zona.commponent.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class GridChooseAdapter extends RecyclerView.Adapter<GridChooseAdapter.ViewHolder> {
    Context mConx;
    List<ChooseBean> mData = new ArrayList<>();
    OnItemClickListener mOnItemClickListener;
    View.OnClickListener addClick;

    /**
     * When true, selecting a chip by tap or through setChooseChecked clears all the others.
     */
    boolean singleChoolse = true;

    /**
     * A null varargs array leaves the list empty; each string becomes an unselected bean, in the
     * given order.
     */
    public GridChooseAdapter(Context cox, boolean singleChoolse, View.OnClickListener addClick, String... chooses) {
        this.mConx = cox;
        this.addClick = addClick;
        this.singleChoolse = singleChoolse;
        if (chooses != null) {
            for (String s : chooses) {
                mData.add(new ChooseBean(s));
            }
        }

    }

    /**
     * Marks the bean selected and redraws; indexes at or above the size are ignored, and other
     * selections are left as they are even in single-choice mode.
     */
    public void setChoose(int postion) {
        if (postion < mData.size()) {
            mData.get(postion).setChoose(true);
            notifyDataSetChanged();
        }
    }

    /**
     * Copies the bean references into this adapter's own list, so later additions do not touch
     * mList, but selection changes are made on the same bean objects; a null mList throws from
     * addAll.
     */
    public GridChooseAdapter(Context cox, boolean singleChoolse, List<ChooseBean> mList, View.OnClickListener addClick) {
        this.mConx = cox;
        mData.addAll(mList);
        this.addClick = addClick;
        this.singleChoolse = singleChoolse;
    }


    /**
     * Uses size columns, gives each cell a transparent 10dp gap below and 5dp on each side, then
     * attaches this adapter.
     */
    public void setRecycleView(RecyclerView picRv, int size) {
        picRv.setLayoutManager(new GridLayoutManager(mConx, size));
        picRv.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration = new ColorDecoration();
                decoration.bottom = DensityUtils.dip2px(mConx, 10);
                decoration.left = DensityUtils.dip2px(mConx, 5);
                decoration.right = DensityUtils.dip2px(mConx, 5);
                decoration.decorationColor = Color.TRANSPARENT;
                return decoration;
            }
        });
        picRv.setAdapter(this);
    }

    public void addBean(ChooseBean bean) {
        mData.add(bean);
        notifyDataSetChanged();
    }

    public void addBean(String chooseText) {
        mData.add(new ChooseBean(chooseText));
        notifyDataSetChanged();

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mConx).inflate(R.layout.item_adapter_grid_choose, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        // The "+" cell counts as one extra item; for example, three beans with an add listener
        // give four items, and position 3 is the "+" cell.
        return addClick == null ? mData.size() : mData.size() + 1;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView chooseTv;

        public ViewHolder(View itemView) {
            super(itemView);
            // The inflated layout root is cast straight to TextView, so that layout must be a
            // TextView.
            chooseTv = (TextView) itemView;
        }

        ChooseBean bean;

        public void bind(int position) {
            if (position < mData.size()) {
                bean = mData.get(position);
                chooseTv.setText(bean.getShowText());
                chooseTv.setSelected(bean.isChoose());
                chooseTv.setOnClickListener(this);
            } else {
                chooseTv.setText("+");
                chooseTv.setOnClickListener(addClick);
            }
        }

        @Override
        public void onClick(View v) {
            // The new state is taken from the view's selected flag and written to both the bean
            // and the view.
            boolean select = v.isSelected();
            bean.setChoose(!select);
            v.setSelected(!select);

            if (singleChoolse) {
                // Only turning a chip on clears the others; turning it off can leave nothing
                // selected.
                if (v.isSelected()) {
                    for (ChooseBean chooseBean : mData) {
                        if (chooseBean != bean) {
                            chooseBean.setChoose(false);
                        }
                    }
                    notifyDataSetChanged();
                }
            }
            if (mOnItemClickListener != null) {
                // Reports the first selected bean, which in multi-choice mode may not be the one
                // tapped; when nothing is selected, the listener is not called.
                if (getSingleChoose() != null) {
                    mOnItemClickListener.onClick(getSingleChoose().getChooseText());
                }
            }
        }
    }

    /**
     * Returns the first selected bean in list order, or null when none is selected.
     */
    public ChooseBean getSingleChoose() {
        for (ChooseBean chooseBean : mData) {
            if (chooseBean.isChoose()) {
                return chooseBean;
            }
        }
        return null;
    }

    /**
     * 查看所有选中
     */
    public List<ChooseBean> getChooseList() {
        // Keeps list order and returns an empty list, not null, when nothing is selected.
        List<ChooseBean> list = new ArrayList<>();
        for (ChooseBean chooseBean : mData) {
            if (chooseBean.isChoose()) {
                list.add(chooseBean);
            }
        }
        return list;
    }

    /**
     * 设置选中，单选时取消其他选中
     */
    public void setChooseChecked(int which) {
        // An index outside the list throws; the other beans are compared by reference.
        mData.get(which).setChoose(true);
        if (singleChoolse) {
            for (ChooseBean v : mData) {
                if (v != mData.get(which)) {
                    v.setChoose(false);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Selects the first bean whose text equals chooseText; if none matches, a new bean is appended
     * and selected, e.g. ["A","B"] with "C" becomes ["A","B","C"] with index 2 chosen.
     */
    public void setChooseChecked(String chooseText) {
        boolean isDo = false;
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getShowText().equals(chooseText)) {
                setChooseChecked(i);
                isDo = true;
                break;
            }
        }
        if (!isDo) {
            ChooseBean bean = new ChooseBean(chooseText);
            mData.add(bean);
            // ChooseBean does not override equals, so indexOf finds this exact object, which is
            // the last element.
            setChooseChecked(mData.indexOf(bean));
        }
    }

    /**
     * Holds one chip's text and its selected flag; getShowText and getChooseText both return the
     * same field.
     */
    public static class ChooseBean {

        public ChooseBean(String chooseText) {
            this.chooseText = chooseText;
        }

        String chooseText;
        boolean choose = false;

        public String getShowText() {
            return chooseText;
        }

        public String getChooseText() {
            return chooseText;
        }

        public void setChooseText(String chooseText) {
            this.chooseText = chooseText;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }


    public interface OnItemClickListener {
        public void onClick(String chooseText);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
