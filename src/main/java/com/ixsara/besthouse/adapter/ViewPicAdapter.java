/*
 * Shows a grid of pictures, each loaded with Glide from its list element's toString(), and, when
 * an AddListener is given, one extra "add" cell after the last picture. getItemCount reserves that
 * extra slot, getItemViewType marks the last position as TYPE_ADD, and onBindViewHolder passes
 * each position to the matching holder's bind. Tapping a picture opens LookPicActivity on the
 * whole list at that position. Tapping delete only reports the position to the DeleteListener,
 * because the adapter itself never removes entries from list. setRecycleView must be called to
 * give the RecyclerView a grid layout manager and spacing, and it also attaches this adapter.
 */
package com.ixsara.besthouse.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.mylibrary.ToastUtil.ToastUtil;
import com.example.zona.besthouse.R;
import com.elvotec.zona.commponent.Itemdecoration.UniversalItemDecoration;
import com.elvotec.zona.commponent.ui.LookPicActivity;
import com.elvotec.zona.commponent.utils.DensityUtils;

import java.util.ArrayList;

public class ViewPicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_ADD = 2;

    private Context cox;
    private ArrayList<Object> list;
    /**
     * A value of -1 means "not set": resAddImage -1 shows the built-in add layout instead of a
     * custom drawable, and limit -1 means any number of pictures may be added.
     */
    private int resAddImage = -1, limit = -1, imageLoading = R.drawable.image_loading, imageLoadFaild = R.drawable.image_load_faild;
    private AddListener addListener;
    private DeleteListener deleteListener;
    /**
     * Shared by all AddViewHolder instances and reassigned in each of their constructors, so it
     * points at the add layout of the most recently created add cell; it stays null until one is
     * created.
     */
    ViewGroup addLayout;

    public interface AddListener {
        void addPic();
    }

    public interface DeleteListener {
        void deleted(int position);
    }

    public ViewPicAdapter(Context cox, ArrayList<Object> list, int resAddImage, int limit, AddListener addListener, DeleteListener deleteListener) {
        this.cox = cox;
        this.list = list;
        this.resAddImage = resAddImage;
        this.addListener = addListener;
        this.deleteListener = deleteListener;
        this.limit = limit;
    }

    /**
     * Leaves resAddImage at -1, so the add cell uses its built-in layout.
     */
    public ViewPicAdapter(Context cox, ArrayList<Object> list, int limit, AddListener addListener, DeleteListener deleteListener) {
        this.cox = cox;
        this.list = list;
        this.addListener = addListener;
        this.deleteListener = deleteListener;
        this.limit = limit;
    }


    /**
     * Passes no listeners, so there is no add cell and no delete buttons, only pictures that can
     * be tapped to view.
     */
    public ViewPicAdapter(Context cox, ArrayList<Object> list) {
        this(cox, list, -1, -1, null, null);
    }

    public void setImageLoading(int imageLoading) {
        this.imageLoading = imageLoading;
    }

    public void setImageLoadFaild(int imageLoadFaild) {
        this.imageLoadFaild = imageLoadFaild;
    }

    /**
     * column becomes the span count; the adapter is attached last, after the layout manager and
     * decoration are in place.
     */
    public void setRecycleView(final RecyclerView picRv, int column) {
        final GridLayoutManager manager = new GridLayoutManager(cox, column);
        picRv.setClipToPadding(false);
        picRv.setClipChildren(false);
        picRv.setLayoutManager(manager);
        picRv.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                Decoration decoration = new ColorDecoration();
                int count = 0;
                if (picRv.getAdapter() != null) {
                    count = picRv.getAdapter().getItemCount();
                }
                int col = manager.getSpanCount();
                int rowCount = count / col + (count % col == 0 ? 0 : 1);
                int rowIndex = (position + 1) / col + ((position + 1) % col == 0 ? 0 : 1);
                // Every cell gets a 10dp bottom and 5dp left and right offset, drawn transparent,
                // whatever its row or column.
                decoration.bottom = DensityUtils.dip2px(cox, 10);
                decoration.right = decoration.left = DensityUtils.dip2px(cox, 5);
                ((ColorDecoration) decoration).decorationColor = Color.TRANSPARENT;
                return decoration;
            }
        });
        picRv.setAdapter(this);
    }

    private boolean canDelete() {
        return deleteListener != null;
    }


    @Override
    public int getItemViewType(int position) {
        // Only the last position can be the add cell, and only with an AddListener; for example 3
        // pictures plus a listener give a count of 4, and position 3 is TYPE_ADD.
        return addListener != null && position == getItemCount() - 1 ? TYPE_ADD : TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_NORMAL ? new ViewHolder(LayoutInflater.from(cox).inflate(R.layout.item_common_pic, parent, false))
                : new AddViewHolder(LayoutInflater.from(cox).inflate(R.layout.item_common_pic_add, parent, false));
    }

    class AddViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView addImageIv;
        View itemView;

        public AddViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            addLayout = itemView.findViewById(R.id.add_image_layout);
            addImageIv = itemView.findViewById(R.id.add_image);
        }

        public void bind(int position) {
            itemView.setOnClickListener(this);
            // A custom add image is drawn with fitCenter into the image view while the built-in
            // layout is hidden.
            if (resAddImage != -1) {
                addLayout.setVisibility(View.GONE);
                addImageIv.setVisibility(View.VISIBLE);
                Glide.with(cox).load(resAddImage).apply(new RequestOptions().placeholder(imageLoading).fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL).error(imageLoadFaild)).into(addImageIv);
            } else {
                // With no custom image, the built-in layout is shown and the image view hidden.
                if (limit > 1) {
                    addLayout.setVisibility(View.VISIBLE);
                    addImageIv.setVisibility(View.GONE);
                } else {
                    addLayout.setVisibility(View.VISIBLE);
                    addImageIv.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onClick(View v) {
            // With the add cell present, getItemCount() - 1 is the picture count; for example
            // limit 9 with 9 pictures gives a count of 10, so a toast naming the limit is shown
            // instead of calling addPic.
            if (limit != -1 && limit == getItemCount() - 1) {
                ToastUtil.showToast(cox, "最多只能添加" + limit + "图片");
            } else {
                addListener.addPic();
            }
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imageIv, deleteIv;
        private int position;

        public ViewHolder(View itemView) {
            super(itemView);
            imageIv = itemView.findViewById(R.id.image_iv);
            deleteIv = itemView.findViewById(R.id.delete_iv);
        }

        public void bind(int position) {
            // The position is kept so that onClick can report it later.
            this.position = position;
            imageIv.setOnClickListener(this);
            if (canDelete()) {
                deleteIv.setVisibility(View.VISIBLE);
                deleteIv.setOnClickListener(this);
            } else {
                deleteIv.setVisibility(View.GONE);
            }
            // Null entries start no Glide load; other entries are loaded from their toString()
            // with centerCrop and the current placeholder and error drawables.
            if (list.get(position) != null) {
                Glide.with(cox).load(list.get(position).toString()).apply(new RequestOptions().placeholder(imageLoading).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).error(imageLoadFaild)).into(imageIv);
            }
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.image_iv) {
                LookPicActivity.launch(cox, position, list);
            } else if (v.getId() == R.id.delete_iv) {
                // After the listener is told, the shared add layout is made visible again so the
                // add cell appears, provided an add cell has been created.
                deleteListener.deleted(position);
                if (addLayout != null) {
                    addLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders other than ViewHolder are taken to be AddViewHolder, the only other type
        // onCreateViewHolder returns.
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).bind(position);
        } else {
            ((AddViewHolder) holder).bind(position);
        }
    }

    @Override
    public int getItemCount() {
        // The add cell adds one slot even when list is null; without an AddListener a null list
        // gives 0.
        return addListener != null ? (list != null ? list.size() + 1 : 1) : (list != null ? list.size() : 0);
    }

}
