/*
 * Builds a shareable house poster from listing data cached in SaveCommand, lets the user switch
 * between two poster layouts, edit the text on another screen, and save the drawn poster as an
 * image. initView reads the listing kind and image name from the launching Intent and shows the
 * first layout through jiazaiView. init fills the template picker, and initWidget sends picker
 * taps to jiazaiScaleView. Each loader, and onActivityResult, copies the poster's texts back into
 * title, info, point and posterName, so the next layout or the edit screen starts from what is on
 * screen. Saving draws the poster container into a bitmap and writes it once storage permission is
 * granted.
 */
package com.ixsara.besthouse.activities.abouthome.newhouse;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mylibrary.ToastUtil.ToastUtil;
import com.example.mylibrary.ViewInjectLayout;
import com.example.mylibrary.ViewUtil.AdaptationUtil;
import com.example.mylibrary.ViewUtil.StringUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.main.HouseActivity;
import com.ixsara.besthouse.adapter.abouthome.newhouse.PosterChangeAdapter;
import com.ixsara.besthouse.adapter.baseRecyclerView.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.bean.SaveCommand;
import com.ixsara.besthouse.bean.home.PosterType;
import com.ixsara.besthouse.bean.newHouse.NewHouseDetailResultCode;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.model.SecondHouseDetailsInfo;
import com.ixsara.besthouse.utils.GetUriUtils;
import com.ixsara.besthouse.utils.GlideImageLaoder;
import com.ixsara.besthouse.utils.MPermissionUtils;
import com.ixsara.besthouse.utils.MyUtils;
import com.ixsara.besthouse.utils.ToolbarHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The screen has two modes. Preview mode shows choose_linear and the save button. Template mode
 * shows the picker row posterChange_rl, the confirm icon ok_iv and a shrunken copy of the poster.
 */
@ViewInjectLayout(R.layout.activity_poster_change)
public class PosterChangeActivity extends HouseActivity {

    @BindView(R.id.toolbar)         Toolbar         toolbar;
    @BindView(R.id.save)            TextView        save;
    @BindView(R.id.ok_iv)           ImageView       okIv;
    @BindView(R.id.back_iv)         ImageView       backIv;
    @BindView(R.id.back_frameLayout)FrameLayout     backFrameLayout;
    @BindView(R.id.posterChange_rl) RelativeLayout  posterChange_rl;       //切换模板
    @BindView(R.id.poster_change_tv)TextView        posterChangeTv;         //更换模板
    @BindView(R.id.poster_change_linear)LinearLayout posterChangeLinear;    //选中模板
    /**
     * Horizontal list of template thumbnails filled in init; item position 0 maps to layout
     * poster1 and position 1 to poster2.
     */
    @BindView(R.id.poster_change_rv)RecyclerView    posterChangeRv;
    @BindView(R.id.choose_linear)   LinearLayout    choose_linear;
    @BindView(R.id.poster_edit_tv)  TextView        posterEditTv;

    /**
     * One animation instance shared by every template-mode preview. fillAfter keeps the poster at
     * its shrunken size after the animation ends.
     */
    private ScaleAnimation animation;
    /**
     * Set once the template-mode toolbar title has been added, so repeated taps on
     * poster_change_tv do not add it again.
     */
    private boolean flag = false;

    private PosterChangeAdapter adapter;

    /**
     * Last captured poster image and its pixel size, written by loadBitmapFromView.
     */
    private Bitmap bitmap;
    private int h;
    private int w;

    /**
     * Wrap-content params with fixed pixel margins, applied to preview-mode posters in jiazaiView
     * and onActivityResult; template-mode posters are added without them.
     */
    private LinearLayout.LayoutParams layoutParams;

    /**
     * Snapshot of the poster texts. info packs four fields as time;address;price;area, in that
     * order, and every reader splits it at index 0 to 3.
     */
    private String title;
    private String info;
    private String point;
    private String posterName;
    /**
     * type_tag selects the data source in the loaders' switch ("newHouse", "1" or "2"), and
     * type_image is a file name appended to Config.imgUrl.
     */
    private String type_tag;
    private String type_image;
    /**
     * Stays false until the first jiazaiView pass finishes; while false the loaders fill the
     * poster from cached listing data, and afterwards from the snapshot fields. jiazaiScaleView
     * reads it but does not set it.
     */
    private boolean isFirst = false;

    /**
     * Left empty; clicks are handled by the ButterKnife-bound onViewClicked.
     */
    @Override
    public void widgetClick(View v) {
    }

    @Override
    public void initView() {
        // Binding must run before any @BindView field is used, including the visibility calls
        // below.
        ButterKnife.bind(this);
        // Scales from 90% to 70% across and from 90% to 85% down, pivoting on the view's center.
        animation = new ScaleAnimation(0.9F, 0.7F, 0.9F, 0.85F,Animation.RELATIVE_TO_SELF, 0.5F,Animation.RELATIVE_TO_SELF, 0.5F);
        animation.setFillAfter(true);
        // Starts in preview mode, with the picker row hidden by the layout.
        choose_linear.setVisibility(View.VISIBLE);
        save.setVisibility(View.VISIBLE);
        //创建一个LayoutParams 使大小为自适应内容
        layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins are raw pixels, so their on-screen size varies with screen density.
        layoutParams.setMargins(52,33,52,33);
        Intent intent = getIntent();
        // type_tag must not be null, since the loaders switch on it and a switch on a null String
        // throws NullPointerException.
        type_tag = intent.getStringExtra("type_tag");
        type_image = intent.getStringExtra("type_image");
        // Fills the first poster from cached data, since isFirst is still false here.
        jiazaiView(R.layout.poster1,type_tag,type_image);
    }

    /**
     * Layout resource id of the poster now shown; 0 means none has been inflated, which the save
     * and confirm handlers check.
     */
    private int currentView = 0;

    /**
     * Inflates the given poster layout in preview size, fills its text views for the listing kind
     * in tag, records the texts into the snapshot fields, and replaces the container's content
     * with it. It also marks isFirst, so later calls reuse the snapshot instead of the cached
     * data.
     */
    private void jiazaiView(int view,String tag,String image) {
        currentView = view;
        // Inflated with no parent, so the layout's own root params are dropped and layoutParams is
        // set explicitly.
        View poster1 = LayoutInflater.from(context).inflate(view, null);
        poster1.setLayoutParams(layoutParams);
        // This local shadows the posterName field, which the method reaches as this.posterName.
        TextView posterName = (TextView) poster1.findViewById(R.id.info);
        TextView name = (TextView) poster1.findViewById(R.id.name);
        TextView price = (TextView) poster1.findViewById(R.id.price);
        TextView address = (TextView) poster1.findViewById(R.id.address);
        TextView area = (TextView) poster1.findViewById(R.id.area);
        TextView time = (TextView) poster1.findViewById(R.id.time);
        TextView maidian = (TextView) poster1.findViewById(R.id.ddd);
        TextView user_name = (TextView) poster1.findViewById(R.id.user_name);
        TextView user_number = (TextView) poster1.findViewById(R.id.user_number);
        TextView mendian = (TextView) poster1.findViewById(R.id.mendian);
        // "newHouse" reads new-house data; "1" and "2" read the same second-hand cache and differ
        // in price unit. Any other tag fills no house fields but still sets the user fields, the
        // snapshot and isFirst.
        switch (tag) {
            case "newHouse" :
                NewHouseDetailResultCode.DataBean newHouseData = SaveCommand.getNewHouseDetailData();
                // Returning here skips the snapshot update and isFirst, and leaves the container
                // with its previous poster.
                if (newHouseData == null){
                    return;
                }
                NewHouseDetailResultCode.DataBean.HouseDetailBean houseDetail = newHouseData.getHouseDetail();
                // Only the poster1 layout has a house photo, and an empty image name leaves the
                // layout's default image.
                if (view == R.layout.poster1 && !StringUtil.isEmpty(image)){
                    ImageView imageView = (ImageView) poster1.findViewById(R.id.house_iv);
                    GlideImageLaoder.loadViewNO(context,Config.imgUrl + image + "",imageView);
                }
                if (!isFirst) {
                    name.setText(houseDetail.getTitle() + "");
                    // New-house price is a String compared with the literal "0"; for example
                    // "12000" becomes "12000元/㎡", while "0" shows the price-pending text.
                    if (houseDetail.getPrice().equals("0")){
                        price.setText("价格待定");
                    }else {
                        price.setText(houseDetail.getPrice() + "元/㎡");
                    }
                    address.setText(houseDetail.getDetailAddres() + "");
                    area.setText(houseDetail.getHouseArea() + "㎡");
                    time.setText(houseDetail.getStartTime() + "");
                    // Html.fromHtml turns the selling-point markup into plain text before it is
                    // shown.
                    maidian.setText(Html.fromHtml(houseDetail.getHousePoint()).toString());
                    posterName.setText("特惠新盘");
                }else {
                    // Each snapshot field is applied only if non-empty; an empty one leaves the
                    // layout's default text.
                    if (!StringUtil.isEmpty(title)){
                        name.setText(title + "");
                    }
                    if (!StringUtil.isEmpty(info)){
                        if (info.contains(";")) {
                            // For example "Mar;Road 1;80万;90㎡" gives time "Mar", address "Road 1",
                            // price "80万" and area "90㎡".
                            String[] split = info.split(";");
                            time.setText(split[0]);
                            address.setText(split[1]);
                            price.setText(split[2]);
                            area.setText(split[3]);
                        }
                    }
                    if (!StringUtil.isEmpty(point)){
                        maidian.setText(point);
                    }
                    if (!StringUtil.isEmpty(this.posterName)){
                        posterName.setText(this.posterName + "");
                    }
                }
                break;
            case "1":
                // Second-hand price is numeric; 120 becomes "120万", and 0 shows the price-pending
                // text.
                SecondHouseDetailsInfo secondHouseDetailData = SaveCommand.getSecondHouseDetailData();
                if (secondHouseDetailData == null){
                    return;
                }
                SecondHouseDetailsInfo.HouseDetailInfoBean houseDetailInfo = secondHouseDetailData.getHouseDetailInfo();
                if (view == R.layout.poster1 && !StringUtil.isEmpty(image)){
                    ImageView imageView = (ImageView) poster1.findViewById(R.id.house_iv);
                    GlideImageLaoder.loadViewNO(context,Config.imgUrl + image + "",imageView);
                }
                if (!isFirst) {
                    name.setText(houseDetailInfo.getTitle() + "");
                    if (houseDetailInfo.getPrice() == 0){
                        price.setText("价格待定");
                    }else {
                        price.setText(houseDetailInfo.getPrice() + "万");
                    }
                    address.setText(houseDetailInfo.getAddress() + "");
                    area.setText(houseDetailInfo.getArea() + "㎡");
                    // Second-hand and rental listings have no time value in the data used here, so
                    // a fixed unknown text is shown.
                    time.setText("未知");
                    maidian.setText(Html.fromHtml(houseDetailInfo.getContent()).toString());
                    posterName.setText("特惠房源");
                }else {
                    if (!StringUtil.isEmpty(title)){
                        name.setText(title + "");
                    }
                    if (!StringUtil.isEmpty(info)){
                        if (info.contains(";")) {
                            String[] split = info.split(";");
                            time.setText(split[0]);
                            address.setText(split[1]);
                            price.setText(split[2]);
                            area.setText(split[3]);
                        }
                    }
                    if (!StringUtil.isEmpty(point)){
                        maidian.setText(point);
                    }
                    if (!StringUtil.isEmpty(this.posterName)){
                        posterName.setText(this.posterName + "");
                    }
                }
                break;
            case "2":
                // Rental uses the same second-hand cache as "1"; only the price unit changes, for
                // example 3000 becomes "3000元/月".
                SecondHouseDetailsInfo rentHouseDetailData = SaveCommand.getSecondHouseDetailData();
                if (rentHouseDetailData == null){
                    return;
                }
                SecondHouseDetailsInfo.HouseDetailInfoBean rentHouseDetailInfo = rentHouseDetailData.getHouseDetailInfo();
                if (view == R.layout.poster1 && !StringUtil.isEmpty(image)){
                    ImageView imageView = (ImageView) poster1.findViewById(R.id.house_iv);
                    GlideImageLaoder.loadViewNO(context,Config.imgUrl + image + "",imageView);
                }
                if (!isFirst) {
                    name.setText(rentHouseDetailInfo.getTitle() + "");
                    if (rentHouseDetailInfo.getPrice() == 0){
                        price.setText("价格待定");
                    }else {
                        price.setText(rentHouseDetailInfo.getPrice() + "元/月");
                    }
                    address.setText(rentHouseDetailInfo.getAddress() + "");
                    area.setText(rentHouseDetailInfo.getArea() + "㎡");
                    time.setText("未知");
                    maidian.setText(Html.fromHtml(rentHouseDetailInfo.getContent()).toString());
                    posterName.setText("特惠房源");
                }else {
                    if (!StringUtil.isEmpty(title)){
                        name.setText(title + "");
                    }
                    if (!StringUtil.isEmpty(info)){
                        if (info.contains(";")) {
                            String[] split = info.split(";");
                            time.setText(split[0]);
                            address.setText(split[1]);
                            price.setText(split[2]);
                            area.setText(split[3]);
                        }
                    }
                    if (!StringUtil.isEmpty(point)){
                        maidian.setText(point);
                    }
                    if (!StringUtil.isEmpty(this.posterName)){
                        posterName.setText(this.posterName + "");
                    }
                }
                break;
        }
        // Set after any pass that did not return early, so every later load reads the snapshot
        // fields.
        isFirst = true;
        // Agent name and phone come from the cached user data, which must be non-null here.
        user_name.setText(SaveCommand.getUserData().getName() + "");
        user_number.setText(SaveCommand.getUserData().getPhone() + "");
        mendian.setText(SaveCommand.getUserData().getName() + "-虚拟门店/示例地产合作门店");

        // Reads back from the views, not from the data, so the snapshot holds exactly what is
        // shown whichever branch filled it.
        this.title = name.getText().toString();
        this.info = time.getText().toString() + ";" + address.getText().toString() + ";" + price.getText().toString() + ";" + area.getText().toString();
        this.point = maidian.getText().toString();
        this.posterName = posterName.getText().toString();

        // Clearing first keeps a single poster in the container, which loadBitmapFromView later
        // draws.
        posterChangeLinear.removeAllViews();
        posterChangeLinear.addView(poster1);

    }

    /**
     * Same filling and snapshot logic as jiazaiView, but for template mode: the inner
     * poster_linear view gets the shared shrink animation, no layoutParams are set, and isFirst is
     * left unchanged.
     */
    private void jiazaiScaleView(int view,String tag,String image) {
        currentView = view;
        View poster1 = LayoutInflater.from(context).inflate(view, null);
        // The animation goes on the inner poster_linear, so the inflated root keeps its size while
        // its content shrinks.
        View poster_linear = poster1.findViewById(R.id.poster_linear);
        poster_linear.setAnimation(animation);
        // startNow restarts the shared animation, so each switch of template replays the shrink.
        animation.startNow();

        TextView name = (TextView) poster1.findViewById(R.id.name);
        TextView posterName = (TextView) poster1.findViewById(R.id.info);
        TextView price = (TextView) poster1.findViewById(R.id.price);
        TextView address = (TextView) poster1.findViewById(R.id.address);
        TextView area = (TextView) poster1.findViewById(R.id.area);
        TextView time = (TextView) poster1.findViewById(R.id.time);
        TextView maidian = (TextView) poster1.findViewById(R.id.ddd);
        TextView user_name = (TextView) poster1.findViewById(R.id.user_name);
        TextView user_number = (TextView) poster1.findViewById(R.id.user_number);
        TextView mendian = (TextView) poster1.findViewById(R.id.mendian);
        switch (tag) {
            case "newHouse" :
                NewHouseDetailResultCode.DataBean newHouseData = SaveCommand.getNewHouseDetailData();
                if (newHouseData == null){
                    return;
                }
                NewHouseDetailResultCode.DataBean.HouseDetailBean houseDetail = newHouseData.getHouseDetail();
                if (view == R.layout.poster1 && !StringUtil.isEmpty(image)){
                    ImageView imageView = (ImageView) poster1.findViewById(R.id.house_iv);
                    GlideImageLaoder.loadViewNO(context,Config.imgUrl + image + "",imageView);
                }
                if (!isFirst) {
                    name.setText(houseDetail.getTitle() + "");
                    if (houseDetail.getPrice().equals("0")){
                        price.setText("价格待定");
                    }else {
                        price.setText(houseDetail.getPrice() + "元/㎡");
                    }
                    address.setText(houseDetail.getDetailAddres() + "");
                    area.setText(houseDetail.getHouseArea() + "㎡");
                    time.setText(houseDetail.getStartTime() + "");
                    maidian.setText(Html.fromHtml(houseDetail.getHousePoint()).toString());
                    posterName.setText("特惠新盘");
                }else {
                    if (!StringUtil.isEmpty(title)){
                        name.setText(title + "");
                    }
                    if (!StringUtil.isEmpty(info)){
                        if (info.contains(";")) {
                            String[] split = info.split(";");
                            time.setText(split[0]);
                            address.setText(split[1]);
                            price.setText(split[2]);
                            area.setText(split[3]);
                        }
                    }
                    if (!StringUtil.isEmpty(point)){
                        maidian.setText(point);
                    }
                    if (!StringUtil.isEmpty(this.posterName)){
                        posterName.setText(this.posterName + "");
                    }
                }
                break;
            case "1":
                SecondHouseDetailsInfo secondHouseDetailData = SaveCommand.getSecondHouseDetailData();
                if (secondHouseDetailData == null){
                    return;
                }
                SecondHouseDetailsInfo.HouseDetailInfoBean houseDetailInfo = secondHouseDetailData.getHouseDetailInfo();
                if (view == R.layout.poster1 && !StringUtil.isEmpty(image)){
                    ImageView imageView = (ImageView) poster1.findViewById(R.id.house_iv);
                    GlideImageLaoder.loadViewNO(context,Config.imgUrl + image + "",imageView);
                }
                if (!isFirst) {
                    name.setText(houseDetailInfo.getTitle() + "");
                    if (houseDetailInfo.getPrice() == 0){
                        price.setText("价格待定");
                    }else {
                        price.setText(houseDetailInfo.getPrice() + "万");
                    }
                    address.setText(houseDetailInfo.getAddress() + "");
                    area.setText(houseDetailInfo.getArea() + "㎡");
                    time.setText("未知");
                    maidian.setText(Html.fromHtml(houseDetailInfo.getContent()).toString());
                    posterName.setText("特惠房源");
                }else {
                    if (!StringUtil.isEmpty(title)){
                        name.setText(title + "");
                    }
                    if (!StringUtil.isEmpty(info)){
                        if (info.contains(";")) {
                            String[] split = info.split(";");
                            time.setText(split[0]);
                            address.setText(split[1]);
                            price.setText(split[2]);
                            area.setText(split[3]);
                        }
                    }
                    if (!StringUtil.isEmpty(point)){
                        maidian.setText(point);
                    }
                    if (!StringUtil.isEmpty(this.posterName)){
                        posterName.setText(this.posterName + "");
                    }
                }
                break;
            case "2":
                SecondHouseDetailsInfo rentHouseDetailData = SaveCommand.getSecondHouseDetailData();
                if (rentHouseDetailData == null){
                    return;
                }
                SecondHouseDetailsInfo.HouseDetailInfoBean rentHouseDetailInfo = rentHouseDetailData.getHouseDetailInfo();
                if (view == R.layout.poster1 && !StringUtil.isEmpty(image)){
                    ImageView imageView = (ImageView) poster1.findViewById(R.id.house_iv);
                    GlideImageLaoder.loadViewNO(context,Config.imgUrl + image + "",imageView);
                }
                if (!isFirst) {
                    name.setText(rentHouseDetailInfo.getTitle() + "");
                    if (rentHouseDetailInfo.getPrice() == 0){
                        price.setText("价格待定");
                    }else {
                        price.setText(rentHouseDetailInfo.getPrice() + "元/月");
                    }
                    address.setText(rentHouseDetailInfo.getAddress() + "");
                    area.setText(rentHouseDetailInfo.getArea() + "㎡");
                    time.setText("未知");
                    maidian.setText(Html.fromHtml(rentHouseDetailInfo.getContent()).toString());
                    posterName.setText("特惠房源");
                }else {
                    if (!StringUtil.isEmpty(title)){
                        name.setText(title + "");
                    }
                    if (!StringUtil.isEmpty(info)){
                        if (info.contains(";")) {
                            String[] split = info.split(";");
                            time.setText(split[0]);
                            address.setText(split[1]);
                            price.setText(split[2]);
                            area.setText(split[3]);
                        }
                    }
                    if (!StringUtil.isEmpty(point)){
                        maidian.setText(point);
                    }
                    if (!StringUtil.isEmpty(this.posterName)){
                        posterName.setText(this.posterName + "");
                    }
                }
                break;
        }
        // The agent fields are refilled from user data on each load, not taken from the snapshot.
        user_name.setText(SaveCommand.getUserData().getName() + "");
        user_number.setText(SaveCommand.getUserData().getPhone() + "");
        mendian.setText(SaveCommand.getUserData().getName() + "-虚拟门店/示例地产合作门店");

        // The snapshot is updated here too, so confirming a template in ok_iv keeps the current
        // texts.
        this.title = name.getText().toString();
        this.info = time.getText().toString() + ";" + address.getText().toString() + ";" + price.getText().toString() + ";" + area.getText().toString();
        this.point = maidian.getText().toString();
        this.posterName = posterName.getText().toString();

        posterChangeLinear.removeAllViews();
        posterChangeLinear.addView(poster1);

    }

    /**
     * Builds two picker entries from the poster1 and poster2 drawable URIs; their order must match
     * the positions handled in initWidget.
     */
    @Override
    public void init() throws IOException {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        posterChangeRv.setLayoutManager(layoutManager);
        adapter = new PosterChangeAdapter(context);
        List<PosterType> list = new ArrayList<>();
        list.add(new PosterType(GetUriUtils.getUriFromDrawableRes(context,R.drawable.poster1).toString()));
        list.add(new PosterType(GetUriUtils.getUriFromDrawableRes(context,R.drawable.poster2).toString()));
        adapter.setList(list);
        posterChangeRv.setAdapter(adapter);
    }

    /**
     * Uses the adapter made in init, so init must have run before this method.
     */
    @Override
    public void initWidget() {
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions other than 0 and 1 are ignored.
                switch (position) {
                    case 0:
                        jiazaiScaleView(R.layout.poster1,type_tag,type_image);
                        break;
                    case 1:
                        jiazaiScaleView(R.layout.poster2,type_tag,type_image);
                        break;
                }
            }
        });
    }

    /**
     * Handles toolbar and bottom-bar clicks: back asks to confirm, poster_change_tv enters
     * template mode, ok_iv returns to preview mode, save captures and stores the poster, and
     * poster_edit_tv opens the edit screen.
     */
    @OnClick({R.id.back_frameLayout, R.id.poster_change_tv, R.id.ok_iv,R.id.poster_edit_tv,R.id.save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_frameLayout:
                AlertDialog.Builder outBuilder = new AlertDialog.Builder(this);
                outBuilder.setTitle("是否放弃当前操作海报？");
                // A null listener on the negative button just closes the dialog and keeps the
                // screen open.
                outBuilder.setNegativeButton("否",null);
                outBuilder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();
                    }
                });
                outBuilder.create().show();
                break;
            case R.id.poster_change_tv:
                // Template mode swaps the save button for the confirm icon and shows the picker
                // row.
                okIv.setVisibility(View.VISIBLE);
                save.setVisibility(View.GONE);
                if (!flag){
                    ToolbarHelper.addMiddleTitle(context, "切换模板",toolbar,R.color.white);
                    flag = true;
                }
                posterChange_rl.setVisibility(View.VISIBLE);
                choose_linear.setVisibility(View.GONE);
                // Falls back to poster1 when nothing has been shown yet, otherwise shrinks the
                // current layout.
                if (currentView == 0){
                    jiazaiScaleView(R.layout.poster1,type_tag,type_image);
                }else {
                    jiazaiScaleView(currentView,type_tag,type_image);
                }
                break;
            case R.id.ok_iv:
                // Back to preview mode; the poster is inflated again without animation so it is
                // saved at full size.
                save.setVisibility(View.VISIBLE);
                okIv.setVisibility(View.GONE);
                ToolbarHelper.addMiddleTitle(context, "",toolbar);
                posterChange_rl.setVisibility(View.GONE);
                choose_linear.setVisibility(View.VISIBLE);
                if (currentView != 0){
                    jiazaiView(currentView,type_tag,type_image);
                }
                break;
            case R.id.save :
                // Nothing is saved until a poster has been inflated.
                if (currentView != 0){
                    // The bitmap is taken before the permission request. The write runs from
                    // onPermissionGranted. If the write fails, the toast asks the user to check
                    // permissions.
                    final Bitmap bitmap = loadBitmapFromView(posterChangeLinear);
                    MPermissionUtils.requestPermissionsResult(this,  1, new String[] {
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE }, new MPermissionUtils.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            if (bitmap != null){
                                // The current time in milliseconds names the image file and is
                                // passed on so the next screen can find it.
                                String name = System.currentTimeMillis() + "";
                                boolean save = MyUtils.saveImageToGallery(context,bitmap,name);
                                if (save){
                                    // The bitmap is stored in SaveCommand before the success
                                    // screen starts, so that screen can read it.
                                    SaveCommand.setPosterBitmap(bitmap);
                                    Intent intent = new Intent(PosterChangeActivity.this,SaveSuccessActivity.class);
                                    intent.putExtra("fileName",name);
                                    startActivity(intent);
                                }else {
                                    ToastUtil.showToast(context,"保存失败，请检查是否开启权限！");
                                }
                            }
                        }

                        @Override
                        public void onPermissionDenied() {
                            // On denial nothing is written and a tips dialog is shown instead.
                            MPermissionUtils.showTipsDialog(context);
                        }

                    });
                }
                break;
            // Sends the snapshot and listing kind to PosterEditActivity; request code 0 is the one
            // onActivityResult handles.
            case R.id.poster_edit_tv:
                ToolbarHelper.addMiddleTitle(context, "",toolbar);
                Bundle bundle = new Bundle();
                bundle.putString("houseTitle",title);
                bundle.putString("houseInfo",info);
                bundle.putString("housePoint",point);
                bundle.putString("posterName",posterName);
                bundle.putString("buildingType",type_tag);
                Intent intent = new Intent(this,PosterEditActivity.class);
                intent.putExtra("houseData",bundle);
                startActivityForResult(intent,0);
                break;
        }
    }

    /**
     * Draws a view into a new ARGB_8888 bitmap sized to the view's current width and height, which
     * must be non-zero or Bitmap.createBitmap throws. The view is then laid out at the full
     * display size before drawing, and anything beyond w by h is clipped. For example a 1080 by
     * 1500 view gives a bitmap of 1080 × 1500 × 4 = 6,480,000 bytes.
     */
    private Bitmap loadBitmapFromView(View v) {
        w = v.getWidth();
        h = v.getHeight();
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        v.layout(0, 0, AdaptationUtil.getDisplay(context).x, AdaptationUtil.getDisplay(context).y);
        v.draw(c);
        return bitmap;
    }

    /**
     * Forwards the result to the superclass unchanged.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Forwards to the superclass unchanged.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Applies the texts returned by PosterEditActivity: it inflates the current layout in preview
     * size, fills it from the returned bundle, updates the snapshot and replaces the shown poster.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit leaves the poster and the snapshot as they were.
        if (resultCode == RESULT_OK){
            switch (requestCode) {
                case 0:
                    // The result must carry a houseContent bundle with a non-null houseInfo, since
                    // both are used without null checks.
                    Bundle bundle = data.getBundleExtra("houseContent");
                    String houseTitle = bundle.getString("houseTitle");
                    String houseInfo = bundle.getString("houseInfo");
                    String housePoint = bundle.getString("housePoint");
                    String housePhoto = bundle.getString("housePhoto");
                    String posterName = bundle.getString("posterName");
                    // Inflates currentView, which is non-zero here because initView has already
                    // shown a poster.
                    View poster = LayoutInflater.from(context).inflate(currentView, null);
                    poster.setLayoutParams(layoutParams);
                    if (currentView == R.layout.poster1) {
                        // A photo chosen on the edit screen takes the place of the launch image;
                        // without one the launch image is loaded again if present.
                        if (housePhoto != null){
                            ImageView imageView = (ImageView)poster.findViewById(R.id.house_iv);
                            GlideImageLaoder.loadViewNO(context,Config.imgUrl + housePhoto,imageView);
                        }else {
                            if (!StringUtil.isEmpty(type_image)){
                                ImageView imageView = (ImageView)poster.findViewById(R.id.house_iv);
                                GlideImageLaoder.loadViewNO(context,Config.imgUrl + type_image + "",imageView);
                            }
                        }
                    }
                    TextView name = (TextView)poster.findViewById(R.id.name);
                    TextView posterNameTv   = (TextView) poster.findViewById(R.id.info);
                    TextView price  = (TextView) poster.findViewById(R.id.price);
                    TextView address= (TextView) poster.findViewById(R.id.address);
                    TextView area= (TextView) poster.findViewById(R.id.area);
                    TextView time= (TextView) poster.findViewById(R.id.time);
                    TextView maidian= (TextView) poster.findViewById(R.id.ddd);
                    TextView user_name= (TextView) poster.findViewById(R.id.user_name);
                    TextView user_number= (TextView) poster.findViewById(R.id.user_number);
                    TextView mendian= (TextView) poster.findViewById(R.id.mendian);
                    // houseInfo uses the same time;address;price;area order as info.
                    if (houseInfo.contains(";")) {
                        String[] split = houseInfo.split(";");
                        price.setText(""+split[2]);
                        address.setText(""+split[1]);
                        area.setText(""+split[3]);
                        time.setText(""+split[0]);
                    }
                    // Title, selling point and poster name are set as returned, with no empty
                    // check, unlike the loaders.
                    name.setText(houseTitle + "");
                    maidian.setText(housePoint);
                    posterNameTv.setText(posterName);
                    user_name.setText(SaveCommand.getUserData().getName() + "");
                    user_number.setText(SaveCommand.getUserData().getPhone() + "");
                    mendian.setText(SaveCommand.getUserData().getName() + "-虚拟门店/示例地产合作门店");
                    // Updating the snapshot here keeps the edits when the user later switches
                    // templates or edits again.
                    this.title = name.getText().toString();
                    this.info = time.getText().toString() + ";" + address.getText().toString() + ";" + price.getText().toString() + ";" + area.getText().toString();
                    this.point = maidian.getText().toString();
                    this.posterName = posterNameTv.getText().toString();
                    posterChangeLinear.removeAllViews();
                    posterChangeLinear.addView(poster);
                    break;
            }
        }
    }
}
