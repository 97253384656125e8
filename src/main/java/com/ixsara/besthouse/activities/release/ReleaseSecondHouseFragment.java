/*
 * Runs the form for publishing a new second-hand house listing or editing an existing one. When
 * the arguments carry a details object under "extra_data", onViewCreated builds the choice grids
 * and picture lists and then fills them from that object; without one the form starts blank.
 * Picture picks come back through the take callbacks, and the shared field limit decides whether
 * they go to the house-picture list or the cover list. On submit, save checks the fields in a
 * fixed order and stops at the first gap with a toast. It then maps labels to codes and uploads
 * the house pictures, then the cover. Only after both uploads does it create or update the
 * listing, depending on whether the details object is present.
 */
package com.ixsara.besthouse.activities.release;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.example.mylibrary.Suspension.SuspensionWindow;
import com.example.mylibrary.ToastUtil.ToastUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.myhouse.MyHouseActivity;
import com.ixsara.besthouse.activities.release.bean.ImageInfo;
import com.ixsara.besthouse.activities.release.event.VillageSelectEvent;
import com.ixsara.besthouse.adapter.GridChooseAdapter;
import com.ixsara.besthouse.adapter.PicAdapter;
import com.ixsara.besthouse.adapter.ViewPicAdapter;
import com.ixsara.besthouse.bean.newHouse.AreaInfo;
import com.ixsara.besthouse.bean.newHouse.SbwInfo;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.model.SecondHouseDetailsInfo;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.ixsara.besthouse.utils.AssetHelper;
import com.ixsara.besthouse.view.MenDianDialog;
import com.elvotec.zona.commponent.base.BaseFragment;
import com.elvotec.zona.commponent.base.TitleBarFragmentActivity;
import com.elvotec.zona.commponent.dlg.CommonDialog;
import com.elvotec.zona.commponent.popup.ConditionBean;
import com.elvotec.zona.commponent.popup.ConditionThreeColPopup;
import com.elvotec.zona.commponent.popup.StrConditionBean;
import com.elvotec.zona.commponent.utils.DensityUtils;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

/**
 * 二手房发布/编辑页面
 */
public class ReleaseSecondHouseFragment extends BaseFragment {
    /**
     * The two commission options act as a radio pair through their selected state. onViewClicked
     * keeps at most one selected, and save refuses to continue if neither is.
     */
    @BindView(R.id.fangan_layout1)
    LinearLayout fanganLayout1;
    @BindView(R.id.fangan_layout2)
    LinearLayout fanganLayout2;
    @BindView(R.id.layout_linear)
    LinearLayout layoutLinear;
    @BindView(R.id.area_tv)
    TextView areaTv;
    /**
     * Sent as 1 when checked and 0 otherwise; initViewValue checks it when the stored value is 1.
     */
    @BindView(R.id.resources_tv)
    CheckBox resourcesTv;
    @BindView(R.id.commissionBargaining_tv)
    CheckBox commissionBargainingTv;
    /**
     * Holds the option label whose text save puts before the entered number to build the
     * commission string.
     */
    @BindView(R.id.commission_method_cb1)
    TextView commissionMethodCb1;
    @BindView(R.id.commission_method_cb2)
    TextView commissionMethodCb2;
    @BindView(R.id.commission_method_edit1)
    EditText commissionMethodEdit1;
    @BindView(R.id.commission_method_edit2)
    EditText commissionMethodEdit2;
    /**
     * Shows the chosen community or building name; save only checks that it is not empty, while
     * the id sent to the server lives in communityName.
     */
    @BindView(R.id.village_tv)
    TextView villageTv;
    @BindView(R.id.floor_et)
    EditText floorEt;
    @BindView(R.id.lou_et)
    EditText louEt;
    @BindView(R.id.dong_et)
    EditText dongEt;
    @BindView(R.id.hao_et)
    EditText haoEt;
    @BindView(R.id.qi_et)
    EditText qiEt;
    /**
     * Filled by the room/hall/bath wheel picker with text such as "3室2厅1卫", or from the stored
     * layout when editing.
     */
    @BindView(R.id.layout_tv)
    TextView layoutTv;
    @BindView(R.id.built_area_size_et)
    EditText builtAreaSizeEt;
    @BindView(R.id.inner_area_size_et)
    EditText innerAreaSizeEt;
    @BindView(R.id.price_et)
    EditText priceEt;
    @BindView(R.id.shi_et)
    EditText shiEt;
    @BindView(R.id.ting_et)
    EditText tingEt;
    @BindView(R.id.wei_et)
    EditText weiEt;
    @BindView(R.id.house_title_et)
    EditText houseTitleEt;
    @BindView(R.id.house_des_et)
    EditText houseDesEt;
    /**
     * picRv lists house pictures and picRv2 lists the single cover picture; each is driven by the
     * adapter built over images or images2.
     */
    @BindView(R.id.pic_rv)
    RecyclerView picRv;
    @BindView(R.id.pic_rv2)
    RecyclerView picRv2;
    @BindView(R.id.house_type_rv)
    RecyclerView houseTypeRv;
    @BindView(R.id.decorate_typ_rv)
    RecyclerView decorateTypeRv;
    @BindView(R.id.orientations_rv)
    RecyclerView orientationsRv;
    @BindView(R.id.supporting_facilities_rv)
    RecyclerView supportingFacilitiesRv;
    @BindView(R.id.house_feature_rv)
    RecyclerView houseFeatureRv;
    @BindView(R.id.house_title_index_tv)
    TextView houseTitleIndexTv;
    @BindView(R.id.house_des_index_tv)
    TextView houseDesIndexTv;
    /**
     * Its text doubles as a mode flag: save compares it with "小区名称" to pick the toast for a
     * missing village and to decide whether a layout is required.
     */
    @BindView(R.id.xiaoqu_name_tv)
    TextView xiaoquNameTv;

    /**
     * Entries are local file paths: cached thumbnails when editing, compressed picks otherwise.
     * save casts each entry to String and requires at least three before upload.
     */
    ArrayList<Object> images = new ArrayList<>();
    /**
     * Holds the cover picture; its adapter allows one, and save uploads only the first entry.
     */
    ArrayList<Object> images2 = new ArrayList<>();
    PicAdapter mPicAdapter;
    ViewPicAdapter mPicAdapter2;

    /**
     * Single-choice grids are built with true (house type, decoration, orientation); multi-choice
     * grids with false (features, facilities), and save reads them with getSingleChoose or
     * getChooseList to match.
     */
    GridChooseAdapter houseTypeAdapter;
    GridChooseAdapter decorateTypeAdapter;
    GridChooseAdapter houseFeatureAdapter;
    GridChooseAdapter supportingAdapter;//配套设施
    GridChooseAdapter oriAdapter;

    /**
     * Used only to build the "length/limit" counter text under the title and description boxes.
     */
    private static final int LIMIT_HOUSE_TITLE = 20;
    private static final int LIMIT_HOUSE_DES = 1000;

    /**
     * Current wheel selections; the layout click resets all three to the first option each time
     * the picker opens, and the finish button joins them.
     */
    private String shiString = "1室";
    private String tingString = "1厅";
    private String weiString = "1卫";
    /**
     * Comma-joined image ids that come back from the two upload requests; both are rebuilt from
     * empty on every submit.
     */
    private String img_id = "";
    private String coverPhotoId = "";
    /**
     * Holds the id of the chosen community, from a VillageSelectEvent or from the stored
     * village_id, and is sent as the community argument.
     */
    private String communityName;
    /**
     * Records which add button started the photo pick, 100 for house pictures and 1 for the cover,
     * so takeSuccess can route the results. It is 0 until the first add.
     */
    private int limit = 0;

    Unbinder unbinder;

    /**
     * Non-null means edit mode: the form is prefilled, and submit calls houseUpdate with this
     * listing's id instead of releaseHouse.
     */
    SecondHouseDetailsInfo mInfo;

    /**
     * Passes the listing under the same "extra_data" key that onViewCreated reads, so the opened
     * page starts in edit mode.
     */
    public static void launch(Context context, SecondHouseDetailsInfo info) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra_data", info);
        Intent intent = TitleBarFragmentActivity.createIntent(context, "编辑二手房房源", bundle, ReleaseSecondHouseFragment.class);
        context.startActivity(intent);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_release_second_house, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected boolean canTakePhoto() {
        return true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The argument is read first, but initViewValue runs only at the end because it needs
        // every adapter built before it can select options.
        if (getArguments() != null) {
            mInfo = getArguments().getParcelable("extra_data");
        }
        // House type starts on the first option. Choosing a shop or office relabels the village
        // row for a building and hides the layout row, which also makes layout optional in save.
        houseTypeAdapter = new GridChooseAdapter(getActivity(), true, null, "住宅", "别墅", "公寓", "商铺", "写字楼");
        houseTypeAdapter.setRecycleView(houseTypeRv, 4);
        houseTypeAdapter.setChoose(0);
        houseTypeAdapter.setOnItemClickListener(new GridChooseAdapter.OnItemClickListener() {
            @Override
            public void onClick(String checked) {
                if (checked.equals("商铺") || checked.equals("写字楼")) {
                    xiaoquNameTv.setText("楼盘名称");
                    villageTv.setHint("请选择楼盘");
                    layoutLinear.setVisibility(View.GONE);
                } else {
                    xiaoquNameTv.setText("小区名称");
                    villageTv.setHint("请选择小区");
                    layoutLinear.setVisibility(View.VISIBLE);
                }
            }
        });
        // Starts on the first option so save always finds a decoration type unless the user
        // deselects it.
        decorateTypeAdapter = new GridChooseAdapter(getActivity(), true, null,
                "精装", "中装", "简装", "豪装", "毛坯", "其它");
        decorateTypeAdapter.setRecycleView(decorateTypeRv, 4);
        decorateTypeAdapter.setChoose(0);
        // The extra click listener opens a dialog for a custom feature of at most 6 characters.
        // Empty input only toasts; any other text is appended to the grid as a new choice.
        houseFeatureAdapter = new GridChooseAdapter(getActivity(), false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final CommonDialog dialog = new CommonDialog(getActivity());
                dialog.setTitle("添加房源特色");
                dialog.setCancelBtnVisible(true);
                dialog.setHintEditText("请输入房源特色");
                final EditText editText = dialog.getContentEditView();
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                dialog.setOkBtn("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (TextUtils.isEmpty(editText.getText().toString())) {
                            getActivityHelper().toast("请输入房源特色", getActivity());
                        } else {
                            houseFeatureAdapter.addBean(new GridChooseAdapter.ChooseBean(editText.getText().toString()));
                        }
                    }
                });
                dialog.show();
            }
        }, "近地铁", "领包入住", "交通方便");
        houseFeatureAdapter.setRecycleView(houseFeatureRv, 4);
        // Multi-choice with nothing preselected; save maps each label to a code from 1 to 8 in
        // this order.
        supportingAdapter = new GridChooseAdapter(getActivity(), false, null, "床", "宽带", "电视", "暖气", "洗衣机",
                "空调", "冰箱", "热水器");
        supportingAdapter.setRecycleView(supportingFacilitiesRv, 4);
        // Single-choice with nothing preselected, so the user must pick an orientation before save
        // passes.
        oriAdapter = new GridChooseAdapter(getActivity(), true, null, "朝东", "朝南", "朝西", "朝北", "南北");
        oriAdapter.setRecycleView(orientationsRv, 4);

        // The add button sets limit before starting the picker so takeSuccess knows which list
        // receives the picked files.
        mPicAdapter = new PicAdapter(getActivity(), images, 100, new PicAdapter.AddListener() {
            @Override
            public void addPic() {
                limit = 100;
                picBySelect(100);
            }
        }, new PicAdapter.DeleteListener() {
            @Override
            public void deleted(int position) {
                // The entry is removed before notifying so the adapter sees the shortened list at
                // that position.
                images.remove(position);
                mPicAdapter.notifyItemRemoved(position);
            }
        });
        mPicAdapter.setRecycleView(picRv, 3);

        // Same wiring as the house pictures, with a capacity of 1 and limit set to 1 so picks land
        // in images2.
        mPicAdapter2 = new ViewPicAdapter(getActivity(), images2, 1, new ViewPicAdapter.AddListener() {
            @Override
            public void addPic() {
                limit = 1;
                picBySelect(1);
            }
        }, new ViewPicAdapter.DeleteListener() {
            @Override
            public void deleted(int position) {
                images2.remove(position);
                mPicAdapter2.notifyItemRemoved(position);
            }
        });
        mPicAdapter2.setRecycleView(picRv2, 3);

        // The counters start at zero and afterTextChanged rewrites them; a 5-character title shows
        // "5/20".
        houseTitleIndexTv.setText("0/" + LIMIT_HOUSE_TITLE);
        houseDesIndexTv.setText("0/" + LIMIT_HOUSE_DES);
        houseTitleEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                houseTitleIndexTv.setText(s.length() + "/" + LIMIT_HOUSE_TITLE);
            }
        });
        houseDesEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                houseDesIndexTv.setText(s.length() + "/" + LIMIT_HOUSE_DES);
            }
        });

        // Only events flagged as second-hand are used: the name goes on screen and the id into
        // communityName.
        subscribeEvent(VillageSelectEvent.class, e -> {
            if (e.isSecondHouse()) {
                villageTv.setText(e.getName());
                communityName = e.getId();
            }
        });

        if (mInfo != null) {
            initViewValue(mInfo);
        }

    }

    /**
     * Copies a stored listing into the form. Grid options are matched by value, the commission
     * text is split back into option and number, and pictures are downloaded in the background
     * into the two picture lists.
     */
    private void initViewValue(SecondHouseDetailsInfo info) {
        SecondHouseDetailsInfo.HouseDetailInfoBean houseInfo = info.getHouseDetailInfo();
        // Selects the house-type option that matches the stored value; the shop/office relabelling
        // listener is not run by this call.
        houseTypeAdapter.setChooseChecked(houseInfo.getHouseType());
        // Stored flags use 1 for true; any other value leaves the box unchecked.
        commissionBargainingTv.setChecked(houseInfo.getCommissionBargaining()==1);
        resourcesTv.setChecked(houseInfo.getResources() == 1);

        if (!TextUtils.isEmpty(houseInfo.getCommission())) {
            // The stored commission is the option label without its "方案一：" / "方案二：" prefix,
            // followed by the number and its unit. The first option's text starts with the
            // 8-character prefix "房源方收取总佣金", so substring(8) up to the unit, which saving adds
            // back, leaves the entered number. For example, "房源方收取总佣金3%" gives "3".
            if (houseInfo.getCommission().startsWith("房源方收取总佣金")) {
                // Whichever option the text matches is selected and the other cleared, the same
                // radio rule onViewClicked keeps.
                fanganLayout1.setSelected(true);
                fanganLayout2.setSelected(false);
                commissionMethodEdit1.setText(houseInfo.getCommission()
                        .substring(8, houseInfo.getCommission().length() - 1));
            } else {
                fanganLayout2.setSelected(true);
                fanganLayout1.setSelected(false);
                // For the second option the first 7 characters and the trailing "万" unit are
                // dropped, leaving the entered amount for the second edit box.
                commissionMethodEdit2.setText(houseInfo.getCommission()
                        .substring(7, houseInfo.getCommission().length() - 1));
            }
        }

        villageTv.setText(houseInfo.getVillage());
        // Converts the stored village id to text so it can be sent again unchanged when the user
        // does not pick a new community.
        communityName = houseInfo.getVillage_id() + "";
        floorEt.setText(houseInfo.getStairsRate());
        String doorNumber = houseInfo.getDoorNumber();
        String layout = houseInfo.getLayout();//户型
        layoutTv.setText(layout + "");
        builtAreaSizeEt.setText(houseInfo.getArea());
        innerAreaSizeEt.setText(houseInfo.getInnerArea());
        // Turned into text before setText so the value is shown as characters rather than being
        // used as a resource id.
        priceEt.setText(houseInfo.getPrice() + "");
        decorateTypeAdapter.setChooseChecked(houseInfo.getRenovate());
        // Each stored trait label is checked in the feature grid; a null list leaves all features
        // unchecked.
        if (houseInfo.getTrait() != null) {
            for (String houseTrait : houseInfo.getTrait()) {
                houseFeatureAdapter.setChooseChecked(houseTrait);
            }
        }
        // Facilities are matched by their title text, the same labels save later maps to codes.
        if (houseInfo.getHouseMatching() != null) {
            for (SecondHouseDetailsInfo.HouseDetailInfoBean.HouseMatchingBean matchingBean : houseInfo.getHouseMatching()) {
                supportingAdapter.setChooseChecked(matchingBean.getTitle());
            }
        }
        oriAdapter.setChooseChecked(houseInfo.getOrientation());
        houseTitleEt.setText(houseInfo.getTitle());
        houseDesEt.setText(houseInfo.getContent());

        // Each thumbnail is fetched on its own thread because getImgPathFromCache blocks. Images
        // are appended in whatever order the downloads finish, not in server order. A failed
        // download adds nothing.
        if (houseInfo.getImage() != null) {
            for (final SecondHouseDetailsInfo.HouseDetailInfoBean.ImageBean imageBean : houseInfo.getImage()) {
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        String img = getImgPathFromCache(Config.imgUrl + imageBean.getThumb_img());
                        // Adapters may only be notified on the UI thread, so the list is changed
                        // there too. Nothing is added once the fragment is detached.
                        Activity activity = getActivity();
                        if (img == null || activity == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                images.add(img);
                                mPicAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                }.start();
            }

        }

        // The cover is loaded the same way as the thumbnails and only when a cover path is stored.
        if (!TextUtils.isEmpty(houseInfo.getPhoto())) {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    // houseInfo is effectively final, so the worker thread can read it directly.
                    String img2 = getImgPathFromCache(Config.imgUrl + houseInfo.getPhoto());

                    Activity activity = getActivity();
                    if (img2 == null || activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            images2.add(img2);
                            mPicAdapter2.notifyDataSetChanged();
                        }
                    });
                }
            }.start();
        }
    }

    /**
     * Asks Glide to download the URL into its cache and waits on the future, so it must run off
     * the main thread. It returns the cached file's absolute path, or null if the wait is
     * interrupted or the load fails.
     */
    private String getImgPathFromCache(String url) {
        FutureTarget<File> future = Glide.with(getContext())
                .load(url)
                .downloadOnly(100, 100);
        try {
            File cacheFile = future.get();
            return cacheFile.getAbsolutePath();
        } catch (InterruptedException e) {
            e.printStackTrace();
            return null;
        } catch (ExecutionException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The toast is posted through executeUITask with a one-item Observable so it shows on the UI
     * path even if the callback arrives elsewhere.
     */
    @Override
    public void takeCancel() {
        super.takeCancel();
        executeUITask(Observable.just(""), (whichData) -> {
            ToastUtil.showToast(getContext(), "您取消了操作");
        }, null);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        executeUITask(Observable.just(msg), (msg2) -> {
            ToastUtil.showToast(getContext(), msg2);
        }, null);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        executeUITask(Observable.just(result), (result2) -> {
            if (result2.getImages() != null) {
                for (TImage image : result2.getImages()) {
                    switch (limit) {
                        case 1:
                            images2.add(image.getCompressPath());
                            mPicAdapter2.notifyDataSetChanged();
                            break;
                        case 100:
                            images.add(image.getCompressPath());
                            mPicAdapter.notifyDataSetChanged();
                            break;
                    }
                }
            }
        }, null);
    }

    /**
     * Releases the ButterKnife bindings made in onCreateView once the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Dispatches the bound clicks. The two commission layouts only change state when the clicked
     * option is not already selected, so clicking the selected one keeps it selected.
     */
    @OnClick({R.id.submit, R.id.fangan_layout1, R.id.fangan_layout2, R.id.area_layout, R.id.village_tv, R.id.layout_linear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit:
                save();
                break;
            case R.id.fangan_layout1:
                if (!fanganLayout1.isSelected()) {
                    fanganLayout1.setSelected(true);
                    fanganLayout2.setSelected(false);
                }
                break;
            case R.id.fangan_layout2:
                if (!fanganLayout2.isSelected()) {
                    fanganLayout1.setSelected(false);
                    fanganLayout2.setSelected(true);
                }
                break;
            case R.id.area_layout:
                showSelectArea();
                break;
            case R.id.village_tv:
                //选择小区

                VillageListActivity.launch(getActivity(), 1);
                break;
            //选 室
            case R.id.layout_linear:
                // Resetting here means pressing finish without moving any wheel yields "1室1厅1卫".
                shiString="1室";
                 tingString="1厅";
                 weiString="1卫";
                List<String> mOptionsItems1 = new ArrayList<>();
                List<String> mOptionsItems2 = new ArrayList<>();
                List<String> mOptionsItems3 = new ArrayList<>();
                String[] shi = {"1室", "2室", "3室", "4室", "5室", "6室", "7室", "8室", "9室", "10室", "11室", "12室", "13室", "14室", "15室"};
                String[] ting = {"1厅", "2厅", "3厅", "4厅", "5厅", "6厅", "7厅", "8厅", "9厅", "10厅", "11厅", "12厅", "13厅", "14厅", "15厅"};
                String[] wei = {"1卫", "2卫", "3卫", "4卫", "5卫", "6卫", "7卫", "8卫", "9卫", "10卫", "11卫", "12卫", "13卫", "14卫", "15卫"};
                // All three loops use shi.length, which works because the room, hall and bath
                // arrays each have 15 entries.
                for (int i = 0; i < shi.length; i++) {
                    mOptionsItems1.add(shi[i]);
                }
                for (int i = 0; i < shi.length; i++) {
                    mOptionsItems2.add(ting[i]);
                }
                for (int i = 0; i < shi.length; i++) {
                    mOptionsItems3.add(wei[i]);
                }
                // Opens a full-size suspension window from R.layout.window_layout; the three
                // wheels and buttons below are looked up inside that view.
                SuspensionWindow window=new SuspensionWindow(getContext());
                window.createWindow(0,0, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                View popupWindowView = window.setView(R.layout.window_layout);
                window.PopupWindow();
                WheelView shi1 = (WheelView) popupWindowView.findViewById(R.id.shi_wv);
                shi1.setTextSize(15);
                shi1.setCyclic(false);
                shi1.setAdapter(new ArrayWheelAdapter<>(mOptionsItems1));
                shi1.setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {
                        // An index equal to the list size is treated as 0; any other index is used
                        // directly, so index 2 gives "3室".
                        int currentItem = index== mOptionsItems1.size()?0:index;
                        shiString = mOptionsItems1.get(currentItem);
                    }
                });
                WheelView ting1 = (WheelView) popupWindowView.findViewById(R.id.ting_wv);
                ting1.setCyclic(false);
                ting1.setTextSize(15);
                ting1.setAdapter(new ArrayWheelAdapter<>(mOptionsItems2));
                ting1.setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {
                        int currentItem = index== mOptionsItems2.size()?0:index;
                        tingString = mOptionsItems2.get(currentItem);
                    }
                });
                WheelView wei1 = (WheelView) popupWindowView.findViewById(R.id.wei_wv);
                wei1.setCyclic(false);
                wei1.setTextSize(15);
                wei1.setAdapter(new ArrayWheelAdapter<>(mOptionsItems3));
                wei1.setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {
                        int currentItem = index== mOptionsItems3.size()?0:index;
                        weiString = mOptionsItems3.get(currentItem);
                    }
                });
                // Both cancel paths only hide the window, leaving layoutTv unchanged even if the
                // wheels were moved.
                popupWindowView.findViewById(R.id.cancel_linear).setOnClickListener(new View.OnClickListener() {//点击弹窗外部区域  关闭弹窗
                    @Override
                    public void onClick(View v) {
                        window.hidePopupWindow();
                    }
                });
                popupWindowView.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        window.hidePopupWindow();
                    }
                });
                popupWindowView.findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {//点击完成  设置显示文字
                    @Override
                    public void onClick(View v) {
                        // Joins the three picks, for example "3室" + "2厅" + "1卫" gives "3室2厅1卫".
                        layoutTv.setText(shiString + tingString + weiString);
                        window.hidePopupWindow();
                    }
                });
                break;
        }
    }

    /**
     * Checks the form top to bottom and returns at the first missing value after a toast. It then
     * turns labels into codes and hands everything to uploadImageAndRelease. is_type stays 1,
     * rentingType 0 and doorNumber empty in every call.
     */
    private void save() {
        int is_type = 1;
        int houseType = -1;
        int rentingType = 0;
        String doorNumber = "";
        String layout = "";//户型
        int renovate = 1;
        String label = "";
        String houseFacilitiesId = "";
        String orientation = "";

        // Maps the label to a code: 住宅 gives 1, 别墅 2, 写字楼 3, 商铺 4 and 公寓 6; an unmatched label
        // leaves -1.
        if (houseTypeAdapter.getSingleChoose() == null) {
            ToastUtil.showToast(getContext(), "请选择房屋类型");
            return;
        }
        String house_type = houseTypeAdapter.getSingleChoose().getShowText();
        switch (house_type) {
            case "住宅":
                houseType = 1;
                break;
            case "商业街":
                houseType = 5;
                break;
            case "别墅":
                houseType = 2;
                break;
            case "公寓":
                houseType = 6;
                break;
            case "写字楼":
                houseType = 3;
                break;
            case "商铺":
                houseType = 4;
                break;
            default:
                break;
        }
        // Both check boxes are sent as 1 or 0.
        int commissionBargaining = commissionBargainingTv.isChecked() ? 1 : 0;
        int resources = resourcesTv.isChecked() ? 1 : 0;
        String commissionId = "";//佣金
        //佣金
        if (!fanganLayout1.isSelected() && !fanganLayout2.isSelected()) {
            ToastUtil.showToast(getContext(), "请选择佣金收费标准");
            return;
        }
        if (fanganLayout1.isSelected()) {
            if (TextUtils.isEmpty(commissionMethodEdit1.getText().toString().trim())) {
                ToastUtil.showToast(getContext(), "请填写佣金方案一收费比例");
                return;
            } else {
                // The option label, the number and "%" are joined and the "方案一：" prefix removed; a
                // label "方案一：房源方收取总佣金" with "3" gives "房源方收取总佣金3%".
                commissionId = commissionMethodCb1.getText() + commissionMethodEdit1.getText().toString().trim() + "%";
                commissionId = commissionId.replace("方案一：", "");
            }
        } else {
            if (TextUtils.isEmpty(commissionMethodEdit2.getText().toString().trim())) {
                ToastUtil.showToast(getContext(), "请填写佣金方案二收费金额");
                return;
            } else {
                // The second option ends in "万" instead of "%" and loses its "方案二：" prefix the
                // same way.
                commissionId = commissionMethodCb2.getText() + commissionMethodEdit2.getText().toString().trim() + "万";
                commissionId = commissionId.replace("方案二：", "");
            }
        }


        //小区
        if (TextUtils.isEmpty(villageTv.getText().toString())) {
            // The toast follows the current mode, asking for a community or a building.
            if (xiaoquNameTv.getText().toString().equals("小区名称")) {
                ToastUtil.showToast(getContext(), "请选择小区");
            } else {
                ToastUtil.showToast(getContext(), "请选择楼盘");
            }
            return;
        }

        //楼层
        if (TextUtils.isEmpty(floorEt.getText().toString().trim())) {
            ToastUtil.showToast(getContext(), "请输入楼层");
            return;
        }
        String stairsRate = floorEt.getText().toString().trim();

        //户型
        if (xiaoquNameTv.getText().toString().equals("小区名称")
                && TextUtils.isEmpty(layoutTv.getText().toString().trim())) {
            ToastUtil.showToast(getContext(), "请选择户型");
            return;
        }
        layout = layoutTv.getText().toString().trim();


        //建筑面积
        if (TextUtils.isEmpty(builtAreaSizeEt.getText().toString().trim())) {
            ToastUtil.showToast(getContext(), "请输入建筑面积");
            return;
        }
        String ofArea = builtAreaSizeEt.getText().toString().trim();

        //套内面积
        if (TextUtils.isEmpty(innerAreaSizeEt.getText().toString().trim())) {
            ToastUtil.showToast(getContext(), "请输入套内面积");
            return;
        }
        String innerArea = innerAreaSizeEt.getText().toString().trim();

        //价格
        if (TextUtils.isEmpty(priceEt.getText().toString().trim())) {
            ToastUtil.showToast(getContext(), "请输入价格");
            return;
        }
        String price = priceEt.getText().toString().trim();

        //装修类型
        GridChooseAdapter.ChooseBean decorteTypeBean = decorateTypeAdapter.getSingleChoose();
        if (decorteTypeBean == null) {
            ToastUtil.showToast(getContext(), "请选择装修类别");
            return;
        } else {
            // Decoration codes follow the grid order from 1 to 6; an unmatched label keeps the
            // default 1.
            switch (decorteTypeBean.getShowText()) {
                case "精装":
                    renovate = 1;
                    break;
                case "中装":
                    renovate = 2;
                    break;
                case "简装":
                    renovate = 3;
                    break;
                case "豪装":
                    renovate = 4;
                    break;
                case "毛坯":
                    renovate = 5;
                    break;
                case "其它":
                    renovate = 6;
                    break;
                default:
                    break;
            }
        }

        //房源特色
        List<GridChooseAdapter.ChooseBean> features = houseFeatureAdapter.getChooseList();
        // At least one feature is required. Labels are joined with commas, and no comma follows
        // the last one, so two picks give "近地铁,交通方便".
        if (features == null || features.size() == 0) {
            ToastUtil.showToast(getContext(), "请选择房源特色");
            return;
        }
        if (features != null && features.size() != 0) {
            for (GridChooseAdapter.ChooseBean chooseBean : features) {
                label += chooseBean.getShowText() + (features.indexOf(chooseBean) == features.size() - 1 ? "" : ",");
            }
        }

        //配套设施
        List<GridChooseAdapter.ChooseBean> suportList = supportingAdapter.getChooseList();
        // At least one facility is required; codes follow the grid order, so choosing 宽带 and 空调
        // gives "2,6".
        if (suportList == null || suportList.size() == 0) {
            ToastUtil.showToast(getContext(), "请选择配套设施");
            return;
        }
        if (features != null && features.size() != 0 && features != null && features.size() != 0) {
            for (GridChooseAdapter.ChooseBean chooseBean : suportList) {
                switch (chooseBean.getShowText()) {
                    case "床":
                        houseFacilitiesId += 1 + (suportList.indexOf(chooseBean) == suportList.size() - 1 ? "" : ",");
                        break;
                    case "宽带":
                        houseFacilitiesId += 2 + (suportList.indexOf(chooseBean) == suportList.size() - 1 ? "" : ",");
                        break;
                    case "电视":
                        houseFacilitiesId += 3 + (suportList.indexOf(chooseBean) == suportList.size() - 1 ? "" : ",");
                        break;
                    case "暖气":
                        houseFacilitiesId += 4 + (suportList.indexOf(chooseBean) == suportList.size() - 1 ? "" : ",");
                        break;
                    case "洗衣机":
                        houseFacilitiesId += 5 + (suportList.indexOf(chooseBean) == suportList.size() - 1 ? "" : ",");
                        break;
                    case "空调":
                        houseFacilitiesId += 6 + (suportList.indexOf(chooseBean) == suportList.size() - 1 ? "" : ",");
                        break;
                    case "冰箱":
                        houseFacilitiesId += 7 + (suportList.indexOf(chooseBean) == suportList.size() - 1 ? "" : ",");
                        break;
                    case "热水器":
                        houseFacilitiesId += 8 + (suportList.indexOf(chooseBean) == suportList.size() - 1 ? "" : ",");
                        break;
                    default:
                        break;
                }
            }
        }

        //朝向
        GridChooseAdapter.ChooseBean oriBean = oriAdapter.getSingleChoose();
        if (oriBean == null) {
            ToastUtil.showToast(getContext(), "请选择朝向");
            return;
        }
         // Orientation is sent as its label text, not as a code.
         orientation = oriBean.getShowText();

        //标题
        if (TextUtils.isEmpty(houseTitleEt.getText().toString())) {
            ToastUtil.showToast(getContext(), "请输入房源标题");
            return;
        }
        String title = houseTitleEt.getText().toString();

        //描述
        if (TextUtils.isEmpty(houseDesEt.getText().toString())) {
            ToastUtil.showToast(getContext(), "请输入房源概况");
            return;
        }
        String content = houseDesEt.getText().toString();

        //封面图+房源图

        if (images2.size() < 1) {
            ToastUtil.showToast(getContext(), "请选择封面图");
            return;
        }

        if (images.size() < 3) {
            ToastUtil.showToast(getContext(), "房源图片最少3张");
            return;
        }

        ArrayList<String> uploadImages = new ArrayList<>();
        ArrayList<String> uploadImages2 = new ArrayList<>();

        // Only the first cover entry is uploaded; every house-picture entry is copied in order.
        uploadImages2.add((String) images2.get(0));
        for (int i = 0; i < images.size(); i++) {
            uploadImages.add((String) images.get(i));
        }
        if (uploadImages.size() > 0) {
            uploadImageAndRelease(uploadImages, uploadImages2,
                    is_type, houseType, rentingType, commissionBargaining, resources,
                    commissionId, stairsRate, doorNumber, layout, ofArea,
                    innerArea, price, renovate, label, houseFacilitiesId,
                    orientation, title, content);
        }

    }

    /**
     * Chains three requests: the house pictures upload, then the cover upload inside its success
     * callback, then releaseHouse. Each stage shows and dismisses its own progress, and an error
     * at either upload only dismisses progress, with no toast, ending the chain.
     */
    private void uploadImageAndRelease(ArrayList<String> uploadImages, ArrayList<String> uploadImages2, int is_type, int houseType, int rentingType,
                                       int commissionBargaining, int resources, String commissionId, String stairsRate, String doorNumber,
                                       String layout, String ofArea, String innerArea, String price, int renovate, String label,
                                       String houseFacilitiesId, String orientation, String title, String content) {
        // Each file becomes a form part named "upload_name[]" with its file name and an
        // octet-stream body.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < uploadImages.size(); i++) {
            File file = new File(uploadImages.get(i));
            builder.addFormDataPart("upload_name[]",
                    file.getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"),
                            file));
        }
        showProgress("上传图片...");
        sendRequest(CommonServiceFactory.getInstance().commonService().uploadImages(builder.build()), (result) -> {
            dismissProgress();
            //房源图片的id
            List<ImageInfo> imageInfoList = (List) result.data;
            img_id = "";
            for (ImageInfo imageInfo : imageInfoList) {
                img_id += imageInfo.getImg_id() + ",";
            }
            // ImageBean entries in the list add their existing ids to the same string; path
            // strings are skipped.
            for (Object object : images) {
                if (object instanceof SecondHouseDetailsInfo.HouseDetailInfoBean.ImageBean) {
                    img_id += ((SecondHouseDetailsInfo.HouseDetailInfoBean.ImageBean) object).getImg_id() + ",";
                }
            }
            if (img_id.endsWith(",")) {
                img_id = img_id.substring(0, img_id.length() - 1);
            }
            MultipartBody.Builder builder2 = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (int i = 0; i < uploadImages2.size(); i++) {
                File file = new File(uploadImages2.get(i));
                builder2.addFormDataPart("upload_name[]",
                        file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"),
                                file));
            }
            showProgress("上传图片...");
            sendRequest(CommonServiceFactory.getInstance().commonService().uploadImages(builder2.build()), (result2) -> {
                dismissProgress();
                //封面图的id
                List<ImageInfo> imageInfoList2 = (List) result2.data;
                coverPhotoId = "";
                for (ImageInfo imageInfo : imageInfoList2) {
                    coverPhotoId += imageInfo.getImg_id() + ",";
                }
                // Same joining as for the house pictures, producing the cover id string.
                for (Object object : images2) {
                    if (object instanceof SecondHouseDetailsInfo.HouseDetailInfoBean.ImageBean) {
                        coverPhotoId += ((SecondHouseDetailsInfo.HouseDetailInfoBean.ImageBean) object).getImg_id() + ",";
                    }
                }
                if (coverPhotoId.endsWith(",")) {
                    coverPhotoId = coverPhotoId.substring(0, coverPhotoId.length() - 1);
                }
                // Both id strings must be non-empty; if either upload returns no ids, nothing
                // further happens and no message is shown.
                if (!TextUtils.isEmpty(coverPhotoId) && !TextUtils.isEmpty(img_id)) {
                    releaseHouse(is_type, commissionBargaining, resources,
                            stairsRate, doorNumber, layout, ofArea,
                            innerArea, price, orientation, title, content, houseType,
                            renovate, label, houseFacilitiesId, rentingType, commissionId,
                            img_id, coverPhotoId);
                }
            }, (err) -> {
                dismissProgress();
            });
        }, (err) -> {
            dismissProgress();
        });
    }

    /**
     * Sends the same fields to create or update, depending on mInfo. The update call also passes
     * the stored listing id first, and both calls pass an empty string in the same slot.
     */
    private void releaseHouse(int is_type, int commissionBargaining, int resources,
                              String stairsRate, String doorNumber, String layout,
                              String ofArea, String innerArea, String price,
                              String orientation, String title, String content, int houseType,
                              int renovate, String label, String houseFacilitiesId, int rentingType, String commissionId,
                              String img_id, String coverPhotoId) {
        if (mInfo == null) {
            showProgress("发布房源...");
            sendRequest(CommonServiceFactory.getInstance().commonService().releaseHouse(Config.user_id,
                    is_type, houseType, title, commissionId, communityName, doorNumber, layout,
                    ofArea, innerArea, price, resources, renovate, label, orientation, content,
                    stairsRate, houseFacilitiesId, img_id, commissionBargaining,
                    rentingType, "", coverPhotoId), (result) -> {
                dismissProgress();
                // After a successful create, the dialog offers to finish the page or to finish and
                // open the user's listings through the same activity reference.
                final MenDianDialog dialog = new MenDianDialog(getContext());
                dialog.show();
                dialog.setCanceledOnTouchOutside(true);
                dialog.setTitleText("提交成功");
                dialog.setINfoText("选择下一步操作");
                dialog.setLeftButton("返回首页", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getActivity().finish();
                        dialog.dismiss();
                    }
                });
                dialog.setRightButton("查看房源", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getActivity().finish();
                        MyHouseActivity.launch(getActivity());
                    }
                });
            }, (err) -> {
                dismissProgress();
                ToastUtil.showToast(getContext(), "发布房源失败,请重试");
            });
        } else {
            showProgress("修改房源...");
            // An update closes the page after a success toast; a failure only toasts and leaves
            // the form open.
            sendRequest(CommonServiceFactory.getInstance().commonService().houseUpdate(
                    mInfo.getHouseDetailInfo().getId(), Config.user_id, is_type,
                    houseType, title, commissionId, communityName, doorNumber, layout,
                    ofArea, innerArea, price, resources, renovate, label, orientation,
                    content, stairsRate, houseFacilitiesId, img_id, commissionBargaining,
                    rentingType, "", coverPhotoId), (result) -> {

                dismissProgress();
                ToastUtil.showToast(getContext(), "修改房源成功");
                getActivity().finish();

            }, (err) -> {
                dismissProgress();
                ToastUtil.showToast(getContext(), "修改房源失败");
            });
        }

    }

    /**
     * Builds two top-level groups, districts and subway lines, from asset data with invalid
     * entries removed, and shows them in a three-column popup 280dp tall. The chosen third-level
     * item's name goes into areaTv.
     */
    private void showSelectArea() {
        AreaInfo areaInfo = AssetHelper.getArearInfo(getActivity());
        SbwInfo sbwInfo = AssetHelper.getSbwInfo(getActivity());
        ArrayList<? super ConditionBean> data = new ArrayList<>();
        StrConditionBean areaBean = new StrConditionBean("区域");
        StrConditionBean subwayBean = new StrConditionBean("地铁");
        ArrayList<? super ConditionBean> arearList = new ArrayList<>();
        arearList.addAll(AreaInfo.removeInvalid(areaInfo.getData()));
        areaBean.setSubitems(arearList);
        ArrayList<? super ConditionBean> sbwList = new ArrayList<>();
        sbwList.addAll(SbwInfo.removeInvalid(sbwInfo.getData()));
        subwayBean.setSubitems(sbwList);
        data.add(areaBean);
        data.add(subwayBean);
        ConditionThreeColPopup mulConditionPopup = new ConditionThreeColPopup
                (getActivity(), ViewGroup.LayoutParams.MATCH_PARENT,
                        DensityUtils.dip2px(getActivity(), 280));
        mulConditionPopup.setDataSource(data);
        mulConditionPopup.setTitle("选择地区");
        mulConditionPopup.setCallBack(new ConditionThreeColPopup.CallBack() {
            @Override
            public void result(ConditionBean oneBean, ConditionBean twoBean, ConditionBean threeBean) {
                // Any third-level item that is not an AreaBean is cast to SbwBean, the only other
                // kind put into the popup data.
                if (threeBean instanceof AreaInfo.AreaBean) {
                    areaTv.setText(((AreaInfo.AreaBean) threeBean).getArea_name());
                } else {
                    areaTv.setText(((SbwInfo.SbwBean) threeBean).getArea_name());
                }
            }
        });
        // The popup is anchored to main_layout in the host activity and placed at the bottom
        // centre.
        mulConditionPopup.showAtLocation(getActivity().findViewById(R.id.main_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Returns a fixed list with "不限" first, followed by five place names, each wrapped as a
     * StrConditionBean.
     */
    private ArrayList<? super ConditionBean> getPopupDataList() {
        ArrayList<? super ConditionBean> sublist1 = new ArrayList<>();
        sublist1.add(new StrConditionBean("不限"));
        sublist1.add(new StrConditionBean("中新城上城"));
        sublist1.add(new StrConditionBean("重庆总部城"));
        sublist1.add(new StrConditionBean("康德糖果盒"));
        sublist1.add(new StrConditionBean("环保大厦"));
        sublist1.add(new StrConditionBean("v8区"));
        return sublist1;
    }

    /**
     * Casts the element at position back to ConditionBean; a bad position throws as List.get does.
     */
    private ConditionBean getConditionBean(ArrayList<? super ConditionBean> datas, int position) {
        return (ConditionBean) datas.get(position);
    }
}
