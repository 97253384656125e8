/*
 * Shows a grid of pictures, each loaded with Glide from the toString of an entry in a list the
 * caller passes in, with an optional add tile after the last picture. The add tile exists only
 * when an AddListener is given, and delete icons appear only when a DeleteListener is given. The
 * adapter never changes the list itself, so those callbacks must update it and notify the adapter.
 * Tapping a picture calls LookPicActivity.launch with its position and the whole list, and a limit
 * other than -1 stops the add callback once that many pictures are shown.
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

public class PicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_ADD = 2;
    private ArrayList<Object> list;
    private Context cox;
    private int resAddImage = -1;//添加按钮的图片资源，-1时显示默认的添加布局
    private AddListener addListener;//添加时的回调
    private DeleteListener deleteListener;//删除时的回调
    private int imageLoading = R.drawable.image_loading;//图片加载中的背景
    private int imageLoadFaild = R.drawable.image_load_faild;//图片加载失败的背景
    /**
     * -1 means there is no cap on the number of pictures.
     */
    private int limit=-1;

    public PicAdapter(Context cox, ArrayList<Object> list, int resAddImage, int limit, AddListener addListener, DeleteListener deleteListener) {
        this.cox = cox;
        // The list is kept by reference, so changes the caller makes to it appear on the next
        // rebind.
        this.list = list;
        this.resAddImage = resAddImage;
        this.addListener = addListener;
        this.deleteListener = deleteListener;
        this.limit=limit;
    }

    /**
     * Leaves resAddImage at -1, so the add tile uses its default layout.
     */
    public PicAdapter(Context cox, ArrayList<Object> list, int limit, AddListener addListener, DeleteListener deleteListener) {
        this.cox = cox;
        this.list = list;
        this.addListener = addListener;
        this.deleteListener = deleteListener;
        this.limit=limit;
    }

    /**
     * No add tile, no delete icons and no cap.
     */
    public PicAdapter(Context cox, ArrayList<Object> list) {
        this(cox, list, -1, -1, null, null);
    }

    public void setImageLoading(int imageLoading) {
        this.imageLoading = imageLoading;
    }

    public void setImageLoadFaild(int imageLoadFaild) {
        this.imageLoadFaild = imageLoadFaild;
    }

    public void setRecycleView(RecyclerView picRv, int size) {
        final GridLayoutManager manager = new GridLayoutManager(cox, size);
        // Turning clipping off lets cells draw outside their own bounds and into the padding.
        picRv.setClipToPadding(false);
        picRv.setClipChildren(false);
        picRv.setLayoutManager(manager);
        picRv.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration = new ColorDecoration();
                int count = picRv.getAdapter() == null ? 0 : picRv.getAdapter().getItemCount();
                int col = manager.getSpanCount();
                int rowCount = count / col + (count % col == 0 ? 0 : 1);
                int rowIndex = (position + 1) / col + ((position + 1) % col == 0 ? 0 : 1);
                // Every cell gets 10dp below and 5dp on each side, whatever its row or column.
                decoration.bottom = DensityUtils.dip2px(cox, 10);
                decoration.left = decoration.right = DensityUtils.dip2px(cox, 5);
                decoration.decorationColor = Color.TRANSPARENT;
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
        // With an add listener the last position is the add tile; e.g. three pictures give four
        // items, and position 3 is TYPE_ADD.
        if (addListener != null) {
            if (position == getItemCount() - 1) {
                return TYPE_ADD;
            }
        }
        return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_NORMAL ? new ViewHolder(LayoutInflater.from(cox).inflate(R.layout.item_common_pic, parent, false)) : new AddViewHolder(LayoutInflater.from(cox).inflate(R.layout.item_common_pic_add, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).bind(position);
        } else {
            ((AddViewHolder) holder).bind(position);
        }
    }

    @Override
    public int getItemCount() {
        if (addListener != null) {
            // A null list still shows the add tile alone when an add listener exists, and nothing
            // otherwise.
            return list != null ? (list.size() + 1) : 1;
        } else {
            return list != null ? list.size() : 0;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imageIv;
        ImageView deleteIv;
        private int position;

        public ViewHolder(View itemView) {
            super(itemView);
            imageIv = (ImageView) itemView.findViewById(R.id.image_iv);
            deleteIv = (ImageView) itemView.findViewById(R.id.delete_iv);
        }

        public void bind(int position) {
            // Kept so the click handler knows which picture was tapped.
            this.position = position;
            imageIv.setOnClickListener(this);
            // The delete icon gets a click listener only when a DeleteListener exists, so onClick
            // can call it without a null check.
            if (canDelete()) {
                deleteIv.setVisibility(View.VISIBLE);
                deleteIv.setOnClickListener(this);
            } else {
                deleteIv.setVisibility(View.GONE);
            }
            // Null entries skip loading; others show the loading drawable until the image arrives,
            // are center-cropped, have both source and decoded data cached on disk, and fall back
            // to the failure drawable.
            if (list.get(position) != null) {
                Glide.with(cox).load(list.get(position).toString()).apply(new RequestOptions()
                        .placeholder(imageLoading)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(imageLoadFaild)
                ).into(imageIv);
            }
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.image_iv) {
                LookPicActivity.launch(cox, position, list);
            } else if (v.getId() == R.id.delete_iv) {
                // Only reports the position; removing the picture and refreshing are left to the
                // listener.
                deleteListener.deleted(position);
            }
        }
    }

    class AddViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ViewGroup addLayout;
        ImageView addImageIv;
        View itemView;

        public AddViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            addLayout = (ViewGroup) itemView.findViewById(R.id.add_image_layout);
            addImageIv = (ImageView) itemView.findViewById(R.id.add_image);
        }

        public void bind(int position) {
            itemView.setOnClickListener(this);
            // A custom add image hides the default add layout and is loaded from its resource id
            // with fitCenter.
            if (resAddImage != -1) {
                addLayout.setVisibility(View.GONE);
                addImageIv.setVisibility(View.VISIBLE);
                Glide.with(cox).load(resAddImage).apply(new RequestOptions()
                        .placeholder(imageLoading)
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(imageLoadFaild)
                ).into(addImageIv);
            } else {
                addLayout.setVisibility(View.VISIBLE);
                addImageIv.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            if (limit != -1) {
                // Item count minus the add tile is the picture count, so with limit 9 and nine
                // pictures the count is 10, 10 - 1 equals 9, and a toast shows instead of the
                // callback.
                if (limit == getItemCount() - 1) {
                    ToastUtil.showToast(cox, "最多只能添加" + limit + "图片");
                } else {
                    addListener.addPic();
                }
            } else {
                addListener.addPic();
            }
        }
    }

    /**
     * 点击添加图片的监听
     */
    public interface AddListener {
        /**
         * Called when the add tile is tapped and the limit allows another picture.
         */
        public void addPic();
    }

    /**
     * 点击删除图片的监听
     */
    public interface DeleteListener {
        /**
         * Receives the adapter position of the picture whose delete icon was tapped.
         */
        public void deleted(int postion);
    }
}
