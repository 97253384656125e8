// Stand-in for com.jdqm.adapterlib.CommonAdapter (jdqm adapter library): a RecyclerView adapter
// whose rows all come from one layout and are filled by convert().
package com.jdqm.adapterlib;

import android.content.Context;

import java.util.List;

public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {
    private final int layoutId;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        super(context, datas);
        this.layoutId = layoutId;
    }

    @Override
    protected int layoutOf(int viewType) {
        return layoutId;
    }
}
