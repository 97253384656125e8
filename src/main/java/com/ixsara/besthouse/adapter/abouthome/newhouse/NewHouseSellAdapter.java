/*
 * Lists a project's house layouts and lets the user view and save each layout picture full screen.
 * onBindViewHolder fills a row's texts and thumbnail and attaches a click listener. A click
 * downloads the full image on a background thread into the shared bitmap field, shows it in a
 * shared ImageView inside a black full-screen Dialog, and closes on tap. A long press offers a
 * save sheet that requests storage permission before writing that bitmap to the gallery. The
 * Context must be an Activity, because it is cast to one for runOnUiThread and the permission
 * request.
 */
package com.ixsara.besthouse.adapter.abouthome.newhouse;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.mylibrary.ToastUtil.ToastUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.adapter.baseRecyclerView.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.adapter.baseRecyclerView.BaseViewHolder;
import com.ixsara.besthouse.bean.newHouse.NewHouseDetailResultCode;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.utils.GlideImageLaoder;
import com.ixsara.besthouse.utils.MPermissionUtils;
import com.ixsara.besthouse.utils.MyUtils;
import com.ixsara.besthouse.view.SaveDialog;

/**
 * 热销单位适配器
 */
public class NewHouseSellAdapter extends BaseRecyclerViewAdapter<NewHouseDetailResultCode.DataBean.HouseLayoutBean> {


    /**
     * Holds the holder created most recently; binding uses the holder passed in instead.
     */
    private NewHouseSellViewHolder homeViewHolder;
    /**
     * The bitmap downloaded by the latest thumbnail click is shared by every row, and the save
     * action writes whichever image this field holds when it runs.
     */
    private Bitmap bitmap;
    /**
     * There is one full-screen view and one dialog for all rows. The click handlers read these
     * fields when they run, so they use whatever instances the fields hold at that moment.
     */
    private ImageView mImageView;
    private Dialog dialog;

    public NewHouseSellAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.new_house_sell_item , parent, false);
        homeViewHolder = new NewHouseSellViewHolder(itemView);
        // This runs for every created row, so the dialog and image view are replaced each time and
        // clicks use the most recently created pair.
        initImageviewDialog();
        return homeViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        NewHouseSellViewHolder homeViewHolder = (NewHouseSellViewHolder) holder;
        NewHouseDetailResultCode.DataBean.HouseLayoutBean infoBean = mList.get(position);
        // It is final so the click listener below can build the full-size image URL from it.
        final String homeImageUrl = infoBean.getImage();
        String houseName = infoBean.getTile();
        String houseArea = infoBean.getArea();
        String houseType =  infoBean.getRemake();
        String housePrice = infoBean.getPrice();
        String houseIsSell = infoBean.getLabel();
        homeViewHolder.houseName.setText(houseName);
        // The empty-string prefix turns area and price into text before they reach setText.
        homeViewHolder.houseArea.setText(""+houseArea);
        homeViewHolder.houseType.setText(houseType);
        homeViewHolder.housePrice.setText(""+housePrice);
        homeViewHolder.houseSell.setText(houseIsSell);
        // A new loader is made on each bind; it shows the thumbnail from Config.imgUrl plus the
        // layout's image path.
        GlideImageLaoder laoder = new GlideImageLaoder();
        laoder.displayImage(mContext,Config.imgUrl+homeImageUrl,homeViewHolder.houseImageView);

        homeViewHolder.houseImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // returnBitmap is called on a new thread so the main thread is not held while it
                // runs. The result is posted back through runOnUiThread because views may only be
                // changed on the UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        bitmap = MyUtils.returnBitmap(Config.imgUrl+homeImageUrl);
                        Activity activity = (Activity) mContext;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mImageView.setImageBitmap(bitmap);
                            }
                        });
                    }
                }).start();


                // These steps run right after the thread starts, without waiting for it. The
                // dialog can therefore open before the picture arrives, and the image fills in
                // once the posted Runnable sets it.
                dialog.setContentView(mImageView);

                //黑色背景并铺满全屏显示大图
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                // A tap on the large image closes the dialog and clears the view, so the old
                // picture is not left in place while the next download runs.
                mImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        mImageView.setImageBitmap(null);
                    }
                });
                mImageView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Each long press builds a new SaveDialog anchored to the bottom of the
                        // screen, with its own save and cancel handlers.
                        final SaveDialog saveDialog = new SaveDialog(mContext);
                        saveDialog.getWindow().setGravity(Gravity.BOTTOM);
                        saveDialog.show();
                        saveDialog.setCanceledOnTouchOutside(true);
                        saveDialog.setSaveClickLister(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Activity activity =  (Activity) mContext;
                                // The save runs once the storage permission is granted.
                                MPermissionUtils.requestPermissionsResult(activity, 1, new String[]{
                                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        new MPermissionUtils.OnPermissionListener() {
                                            @Override
                                            public void onPermissionGranted() {
                                                // The file name is the current time in milliseconds,
                                                // so saves made at different moments get distinct
                                                // names. The returned flag chooses between the
                                                // success toast and the failure toast.
                                                boolean flag  = MyUtils.saveImageToGallery(mContext,bitmap,""+System.currentTimeMillis());
                                                if(flag){
                                                    ToastUtil.showToast(mContext,"保存成功！");
                                                }else{
                                                    ToastUtil.showToast(mContext,"保存失败，请检查是否开启权限！");
                                                }
                                            }

                                            @Override
                                            public void onPermissionDenied() {
                                                MPermissionUtils.showTipsDialog(mContext);
                                            }
                                        });
                                // The sheet closes right after the permission request is issued,
                                // without waiting for the user's answer.
                                saveDialog.dismiss();
                            }
                        });

                        saveDialog.setCancelClickLister(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                saveDialog.dismiss();
                            }
                        });
                        // Returning true consumes the long press, so it is not also delivered as a
                        // click that would close the dialog.
                        return true;
                    }

                });

                dialog.show();//显示对话框
            }
        });

    }

    /**
     * Creates the full-screen ImageView, which wraps its content, and a Dialog in the ImageDialog
     * style. The view is only set as the dialog's content when a thumbnail is clicked.
     */
    private void initImageviewDialog() {

        mImageView = new ImageView(mContext);
        dialog = new Dialog(mContext, R.style.ImageDialog);
        mImageView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }


    /**
     * Caches the thumbnail and the five text views of one layout row.
     */
    class NewHouseSellViewHolder extends BaseViewHolder{

        private ImageView houseImageView;
        private TextView houseName;
        private TextView houseArea;
        private TextView houseType;
        private TextView housePrice;
        private TextView houseSell;


        public NewHouseSellViewHolder(View itemView) {
            super(itemView);
            houseImageView = (ImageView) itemView.findViewById(R.id.house_imageView);
            houseName = (TextView) itemView.findViewById(R.id.house_name);
            houseArea = (TextView) itemView.findViewById(R.id.house_area);
            houseType = (TextView) itemView.findViewById(R.id.house_type);
            housePrice = (TextView) itemView.findViewById(R.id.house_price);
            houseSell = (TextView) itemView.findViewById(R.id.house_sell);
        }
    }
}
