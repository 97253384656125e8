/*
 * Shows a form for listing a rental house, or for editing one passed in through launch, and
 * submits it to the server. onViewCreated builds the choice grids and two picture lists, wires the
 * text counters and a village-selection event and, when house details arrive in the arguments,
 * calls initViewValue to fill the form and download the stored pictures on worker threads. Adding
 * a picture goes through an action sheet, and the shared limit field tells takeSuccess whether the
 * results belong to the house pictures or to the single cover picture. The submit button runs
 * save, which checks the fields in order and maps labels to numeric codes. uploadImageAndRelease
 * then uploads the house pictures, then the cover, and finally releaseHouse creates or updates the
 * listing, depending on whether details were passed in.
 */
package com.ixsara.besthouse.activities.release;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.Button;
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
import com.elvotec.zona.commponent.dlg.ActionSheet;
import com.elvotec.zona.commponent.dlg.CommonDialog;
import com.elvotec.zona.commponent.helper.ActivityUIHelper;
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
 * The fragment is hosted by TitleBarFragmentActivity (see launch) and takes its house details, if
 * any, from the "extra_data" argument.
 */
public class ReleaseRentHouseFragment extends BaseFragment {

  @BindView(R.id.xiaoqu_name_tv) TextView xiaoquNameTv;
  @BindView(R.id.rent_type_rv) RecyclerView rentTypeRv;
  @BindView(R.id.payment_method_rv) RecyclerView paymentMethodRv;
  @BindView(R.id.price_et) EditText priceEt;
  @BindView(R.id.fangan_layout1) LinearLayout fanganLayout1;
  @BindView(R.id.fangan_layout2) LinearLayout fanganLayout2;
  @BindView(R.id.floor_et) EditText floorEt;
  @BindView(R.id.layout_tv) TextView layoutTv;
  @BindView(R.id.built_area_size_et) EditText builtAreaSizeEt;
  @BindView(R.id.inner_area_size_et) EditText innerAreaSizeEt;
  @BindView(R.id.decorate_typ_rv) RecyclerView decorateTypeRv;
  @BindView(R.id.house_feature_rv) RecyclerView houseFeatureRv;
  @BindView(R.id.supporting_facilities_rv) RecyclerView supportingFacilitiesRv;
  @BindView(R.id.orientations_rv) RecyclerView orientationsRv;
  @BindView(R.id.house_title_et) EditText houseTitleEt;
  @BindView(R.id.house_title_index_tv) TextView houseTitleIndexTv;
  @BindView(R.id.house_des_et) EditText houseDesEt;
  @BindView(R.id.house_des_index_tv) TextView houseDesIndexTv;
  @BindView(R.id.pic_rv) RecyclerView picRv;
  @BindView(R.id.pic_rv2) RecyclerView picRv2;
  @BindView(R.id.submit) Button submit;
  @BindView(R.id.village_tv) TextView villageTv;
  @BindView(R.id.commissionBargaining_tv) CheckBox commissionBargainingTv;
  @BindView(R.id.resources_tv) CheckBox resourcesTv;
  @BindView(R.id.layout_linear) LinearLayout layoutLinear;
  @BindView(R.id.house_type_rv) RecyclerView houseTypeRv;
  @BindView(R.id.area_tv) TextView areaTv;
  @BindView(R.id.area_layout) LinearLayout areaLayout;
  @BindView(R.id.commission_method_cb1) TextView commissionMethodCb1;
  @BindView(R.id.commission_method_edit1) EditText commissionMethodEdit1;
  @BindView(R.id.commission_method_edit2) EditText commissionMethodEdit2;
  @BindView(R.id.commission_method_cb2) TextView commissionMethodCb2;
  @BindView(R.id.rent_linear) LinearLayout rentLinear;
  @BindView(R.id.lou_et) EditText louEt;
  @BindView(R.id.dong_et) EditText dongEt;
  @BindView(R.id.hao_et) EditText haoEt;
  @BindView(R.id.qi_et) EditText qiEt;
  @BindView(R.id.shi_et) EditText shiEt;
  @BindView(R.id.ting_et) EditText tingEt;
  @BindView(R.id.wei_et) EditText weiEt;
  @BindView(R.id.main_layout) LinearLayout mainLayout;

  /**
   * Set by ButterKnife.bind in onCreateView and released in onDestroyView. The bound views must
   * not be used after that point.
   */
  Unbinder unbinder;

  /**
   * The adapters built with true as their second argument are read back in save through
   * getSingleChoose. The ones built with false (features, facilities) are read through
   * getChooseList.
   */
  GridChooseAdapter rentTypeAdapter;
  GridChooseAdapter paymentMethodAdapter;
  GridChooseAdapter decorateTypeAdapter;
  GridChooseAdapter houseFeatureAdapter;
  GridChooseAdapter supportingAdapter;
  GridChooseAdapter oriAdapter;
  /**
   * Grid over images that allows up to 100 entries, with an add cell that opens the photo action
   * sheet.
   */
  PicAdapter mPicAdapter;
  GridChooseAdapter houseTypeAdapter;
  /**
   * Grid over images2 that allows a single entry, used for the cover picture.
   */
  ViewPicAdapter mPicAdapter2;

  /**
   * Entries are local file paths (String). save uploads only the String entries, and
   * uploadImageAndRelease also appends the ids of any ImageBean entries it finds here.
   */
  ArrayList<Object> images = new ArrayList<Object>();
  /**
   * Cover picture list. save requires exactly its first entry to be a String path.
   */
  ArrayList<Object> images2 = new ArrayList<Object>();

  /**
   * The current picks of the three layout wheels. They are reset to the first entries each time
   * the picker opens, and are joined into layoutTv only when the finish button is pressed.
   */
  private String shiString = "1室";
  private String tingString = "1厅";
  private String weiString = "1卫";

  /**
   * Comma-joined image ids built during upload, for example "12,13,7". They are rebuilt from
   * empty on each upload.
   */
  private String img_id = "";
  /**
   * Comma-joined ids of the uploaded cover picture, rebuilt from empty after the cover upload and
   * sent with the release or update request.
   */
  private String coverPhotoId = "";

  /**
   * Routes the next photo result. The house-picture add sets it to 100 and the cover add sets it
   * to 1; it starts at 0, and takeSuccess drops results for any other value.
   */
  private int limit = 0;
  /**
   * Despite its name, it holds a village id as a string, taken from VillageSelectEvent.getId() or
   * from getVillage_id() when editing. It is sent as the community argument of the release and
   * update requests.
   */
  private String communityName;

  /**
   * Used only as the denominators of the character counters under the title and description boxes.
   */
  private static final int LIMIT_HOUSE_TITLE = 20;
  private static final int LIMIT_HOUSE_DES = 1000;

  /**
   * Null for a new listing and non-null when editing. releaseHouse picks the create or the update
   * request on this.
   */
  SecondHouseDetailsInfo mInfo;

  /**
   * Packs the details under "extra_data", the same key onViewCreated reads back, and opens this
   * fragment inside a TitleBarFragmentActivity with a fixed title.
   */
  public static void launch(Context context, SecondHouseDetailsInfo info) {
    Bundle fragParams = new Bundle();
    fragParams.putParcelable("extra_data", info);
    Intent intent = TitleBarFragmentActivity.createIntent(context, "编辑租房房源", fragParams,
        ReleaseRentHouseFragment.class);
    context.startActivity(intent);
  }

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_release_rent_house, container, false);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  /**
   * Returns true to BaseFragment. picByTake and picBySelect are started from the picture adapters
   * below, and their outcome arrives in takeSuccess, takeFail or takeCancel.
   */
  @Override
  protected boolean canTakePhoto() {
    return true;
  }

  /**
   * The adapters must all exist before initViewValue runs, because it sets their checked items.
   * For that reason the edit data is applied last.
   */
  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    if (getArguments() != null) {
      mInfo = getArguments().getParcelable("extra_data");
    }

    // Only three house types are offered and index 0 is preselected. The click listener adjusts
    // the form to the chosen type.
    houseTypeAdapter = new GridChooseAdapter(getActivity(), true, null, "住宅", "写字楼", "公寓");
    houseTypeAdapter.setRecycleView(houseTypeRv, 4);
    houseTypeAdapter.setChoose(0);
    houseTypeAdapter.setOnItemClickListener(new GridChooseAdapter.OnItemClickListener() {
      // The text written into xiaoquNameTv also acts as state: save compares it with "小区名称" to
      // pick its toast and to decide whether a layout is required. "写字楼" therefore hides the
      // layout row and also skips the layout check.
      @Override public void onClick(String text) {
        switch (text) {
          case "住宅":
            xiaoquNameTv.setText("小区名称");
            villageTv.setHint("请选择小区");
            layoutLinear.setVisibility(View.VISIBLE);
            rentLinear.setVisibility(View.VISIBLE);
            break;
          case "写字楼":
            xiaoquNameTv.setText("楼盘名称");
            villageTv.setHint("请选择楼盘");
            layoutLinear.setVisibility(View.GONE);
            rentLinear.setVisibility(View.VISIBLE);
            break;
          case "公寓":
            xiaoquNameTv.setText("小区名称");
            villageTv.setHint("请选择小区");
            layoutLinear.setVisibility(View.VISIBLE);
            rentLinear.setVisibility(View.GONE);
            break;
        }
      }
    });

    // Index 0 is preselected, and nothing else sets a state in which no rent type is chosen. save
    // reads this choice without a null check.
    rentTypeAdapter = new GridChooseAdapter(getActivity(), true, null, "整租", "合租");
    rentTypeAdapter.setRecycleView(rentTypeRv, 4);
    rentTypeAdapter.setChoose(0);

    paymentMethodAdapter =
        new GridChooseAdapter(getActivity(), true, null, "押一付一", "押一付三", "半年付", "年付");
    paymentMethodAdapter.setRecycleView(paymentMethodRv, 4);
    paymentMethodAdapter.setChoose(0);

    decorateTypeAdapter =
        new GridChooseAdapter(getActivity(), true, null, "精装", "中装", "简装", "豪装", "毛坯", "其它");
    decorateTypeAdapter.setRecycleView(decorateTypeRv, 4);
    decorateTypeAdapter.setChoose(0);

    // Multi-choice grid whose add button opens a dialog for a custom feature. A non-empty entry is
    // appended as a new ChooseBean; an empty one only shows a toast.
    houseFeatureAdapter =
        new GridChooseAdapter(getActivity(), false, new View.OnClickListener() {
          @Override public void onClick(View v) {
            CommonDialog dialog = new CommonDialog(getActivity());
            dialog.setTitle("添加房源特色");
            dialog.setCancelBtnVisible(true);
            dialog.setHintEditText("请输入房源特色");
            EditText editText = dialog.getContentEditView();
            // Caps a custom feature at 6 characters as it is typed.
            editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
            dialog.setOkBtn("确定", new View.OnClickListener() {
              @Override public void onClick(View v) {
                if (TextUtils.isEmpty(editText.getText().toString())) {
                  ToastUtil.showToast(getContext(), "请输入房源特色");
                } else {
                  houseFeatureAdapter.addBean(new GridChooseAdapter.ChooseBean(editText.getText().toString()));
                }
              }
            });
            dialog.show();
          }
        }, "近地铁", "领包入住", "交通方便");
    houseFeatureAdapter.setRecycleView(houseFeatureRv, 4);

    // The label order here matches the facility ids 1 to 8 that save assigns, so "床" is 1 and
    // "热水器" is 8.
    supportingAdapter =
        new GridChooseAdapter(getActivity(), false, null, "床", "宽带", "电视", "暖气", "洗衣机", "空调",
            "冰箱", "热水器");
    supportingAdapter.setRecycleView(supportingFacilitiesRv, 4);

    oriAdapter =
        new GridChooseAdapter(getActivity(), true, null, "朝东", "朝南", "朝西", "朝北", "南北");
    oriAdapter.setRecycleView(orientationsRv, 4);

    // The 100 passed here matches the album count passed to picBySelect and the case that
    // takeSuccess routes to images.
    mPicAdapter =
        new PicAdapter(getActivity(), images, 100, new PicAdapter.AddListener() {
          @Override public void addPic() {
            // limit has to be set before the sheet opens, because takeSuccess uses it later to
            // decide which list receives the chosen pictures.
            limit = 100;
            List<String> items = new ArrayList<>();
            items.add("拍照");
            items.add("相册");
            ActionSheet as = new ActionSheet(getActivity(), null, items, new DialogInterface.OnClickListener() {
              @Override public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                  case 0:
                    picByTake();
                    break;
                  case 1:
                    picBySelect(100);
                    break;
                }
              }
            });
            as.show();
          }
        }, new PicAdapter.DeleteListener() {
          // The entry is removed from the backing list first, so the position handed to
          // notifyItemRemoved matches the list the adapter now sees.
          @Override public void deleted(int position) {
            images.remove(position);
            mPicAdapter.notifyItemRemoved(position);
          }
        });
    mPicAdapter.setRecycleView(picRv, 3);

    // Same flow as the house pictures, but with room for one picture, so limit becomes 1 and the
    // album allows a single pick.
    mPicAdapter2 =
        new ViewPicAdapter(getActivity(), images2, 1, new ViewPicAdapter.AddListener() {
          @Override public void addPic() {
            limit = 1;
            List<String> items = new ArrayList<>();
            items.add("拍照");
            items.add("相册");
            ActionSheet as = new ActionSheet(getActivity(), null, items, new DialogInterface.OnClickListener() {
              @Override public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                  case 0:
                    picByTake();
                    break;
                  case 1:
                    picBySelect(1);
                    break;
                }
              }
            });
            as.show();
          }
        }, new ViewPicAdapter.DeleteListener() {
          @Override public void deleted(int position) {
            images2.remove(position);
            mPicAdapter2.notifyItemRemoved(position);
          }
        });
    mPicAdapter2.setRecycleView(picRv2, 3);


    // Starting counter text, used before the first edit fires the watchers below.
    houseTitleIndexTv.setText("0/20");
    houseDesIndexTv.setText("0/1000");

    houseTitleEt.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // The counter shows the current length over the limit. For example, 5 characters give
        // "5/20".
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

    // Events flagged as second-hand house selections are ignored here. Others set the displayed
    // name and store the event id in communityName, which is what the request sends.
    subscribeEvent(VillageSelectEvent.class, e->{
      if (!e.isSecondHouse()) {
        villageTv.setText(e.getName());
        communityName = e.getId();
      }
    });

    // Only the edit flow prefills the form. A new listing keeps the defaults chosen above.
    if(mInfo != null){
      initViewValue(mInfo);
    }
  }

  /**
   * Copies a stored listing back into the controls, reversing the mappings save uses. Pictures are
   * filled in asynchronously, after this method returns.
   */
  private void initViewValue(SecondHouseDetailsInfo info) {
    SecondHouseDetailsInfo.HouseDetailInfoBean houseInfo = info.getHouseDetailInfo();

    houseTypeAdapter.setChooseChecked(houseInfo.getHouseType());
    // Stored renting type 1 selects index 0 ("整租"), and any other value selects index 1. This
    // matches save, which sends 1 or 2.
    rentTypeAdapter.setChooseChecked(houseInfo.getRentingType() == 1 ? 0 : 1);
    commissionBargainingTv.setChecked(houseInfo.getCommissionBargaining() == 1);
    // An empty payment method leaves the preselected first option in place.
    if(!TextUtils.isEmpty(houseInfo.getPaymentMethod())){
      paymentMethodAdapter.setChooseChecked(houseInfo.getPaymentMethod());
    }
    resourcesTv.setChecked(houseInfo.getResources() == 1);

    // The stored commission keeps its plan text prefix. substring(8) removes the 8-character
    // prefix of plan one, and substring(7) removes the 7-character prefix of plan two. The number
    // left without its unit (which saving adds back), such as "5", is put back into the edit box.
    if (houseInfo.getCommission().startsWith("房源方收取总佣金")) {
      fanganLayout1.setSelected(true);
      fanganLayout2.setSelected(false);
      commissionMethodEdit1.setText(
          houseInfo.getCommission().substring(8, houseInfo.getCommission().length() - 1));
    } else {
      // Any commission that does not start with the plan-one prefix is treated as plan two, and
      // that layout is selected instead.
      fanganLayout1.setSelected(false);
      fanganLayout2.setSelected(true);
      commissionMethodEdit2.setText(
          houseInfo.getCommission().substring(7, houseInfo.getCommission().length() - 1));
    }

    villageTv.setText(houseInfo.getVillage());
    // Restores the id that the release or update request sends, so editing without choosing a
    // village again keeps the stored one.
    communityName = houseInfo.getVillage_id() + "";
    floorEt.setText(houseInfo.getStairsRate());
    String layout = houseInfo.getLayout();
    layoutTv.setText(layout);
    builtAreaSizeEt.setText(houseInfo.getArea());
    innerAreaSizeEt.setText(houseInfo.getInnerArea());
    // The price is appended to an empty string to turn it into text for the edit box.
    priceEt.setText(houseInfo.getPrice() + "");

    decorateTypeAdapter.setChooseChecked(houseInfo.getRenovate());

    // Each stored trait label is re-checked in the feature grid by its text.
    if(houseInfo.getTrait() != null){
      for (String string : houseInfo.getTrait()) {
        houseFeatureAdapter.setChooseChecked(string);
      }
    }

    // Facilities are matched by their titles against the grid labels.
    if(houseInfo.getHouseMatching() != null){
      for (SecondHouseDetailsInfo.HouseDetailInfoBean.HouseMatchingBean bean : houseInfo.getHouseMatching()) {
        supportingAdapter.setChooseChecked(bean.getTitle());
      }
    }

    oriAdapter.setChooseChecked(houseInfo.getOrientation());
    houseTitleEt.setText(houseInfo.getTitle());
    houseDesEt.setText(houseInfo.getContent());
    if(houseInfo.getImage() != null) {
      for (SecondHouseDetailsInfo.HouseDetailInfoBean.ImageBean imageBean : houseInfo.getImage()) {
        // getImgPathFromCache blocks until Glide finishes, so each image gets its own thread.
        // Threads finish in any order, so the image order can differ from the server's. A failed
        // download adds no entry.
        new Thread() {
          // Runs off the main thread because getImgPathFromCache waits for the download to finish.
          @Override public void run() {
            super.run();
            // Builds the full address from Config.imgUrl and the stored thumbnail path.
            String path = getImgPathFromCache(Config.imgUrl + imageBean.getThumb_img());
            Activity activity = getActivity();
            // If the download failed, or the fragment is no longer attached to an activity,
            // nothing is added.
            if (path == null || activity == null) {
              return;
            }
            // The list change and the adapter refresh are posted to the UI thread, where the
            // adapters are also read and changed.
            activity.runOnUiThread(new Runnable() {
              @Override public void run() {
                images.add(path);
                mPicAdapter.notifyDataSetChanged();
              }
            });
          }
        }.start();
      }
    }
    // The cover is loaded the same way, but only when a photo path is stored, and it goes into
    // images2.
    if(!TextUtils.isEmpty(houseInfo.getPhoto())){
      new Thread() {
        @Override public void run() {
          super.run();
          String path = getImgPathFromCache(Config.imgUrl + houseInfo.getPhoto());
          Activity activity = getActivity();
          if (path == null || activity == null) {
            return;
          }
          activity.runOnUiThread(new Runnable() {
            @Override public void run() {
              images2.add(path);
              mPicAdapter2.notifyDataSetChanged();
            }
          });
        }
      }.start();
    }
  }

  /**
   * Blocks the calling thread until Glide has the file in its cache, then returns that file's
   * absolute path. Returns null when the wait is interrupted or the load fails.
   */
  private String getImgPathFromCache(String url){
    FutureTarget<File> future = Glide.with(getContext())
        .load(url)
        .downloadOnly(100, 100);
    try {
      File cacheFile = future.get();
      return cacheFile.getAbsolutePath();
    } catch (InterruptedException e) {
      e.printStackTrace();
    } catch (ExecutionException e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Each photo callback hands its value to executeUITask as a one-item Observable. The toast, or
   * the list change in takeSuccess, runs in that consumer.
   */
  @Override public void takeCancel() {
    super.takeCancel();
    executeUITask(Observable.just(""), text -> {
      ToastUtil.showToast(getContext(), "您取消了操作");
    },null);
  }

  @Override public void takeFail(TResult result, String msg) {
    super.takeFail(result, msg);
    executeUITask(Observable.just(msg), text -> {
      ActivityUIHelper.toast(text, getActivity());
    },null);
  }

  /**
   * Adds the compressed path of every returned image to the list chosen by limit: 100 means images
   * and 1 means images2. With limit still at 0, the results are dropped.
   */
  @Override public void takeSuccess(TResult result) {
    super.takeSuccess(result);
    executeUITask(Observable.just(result), pickResult -> {
      if (pickResult.getImages() != null) {
        for (TImage tImage : pickResult.getImages()) {
          switch (limit) {
            case 100:
              images.add(tImage.getCompressPath());
              mPicAdapter.notifyDataSetChanged();
              break;
            case 1:
              images2.add(tImage.getCompressPath());
              mPicAdapter2.notifyDataSetChanged();
              break;
          }
        }
      }
    },null);
  }

  /**
   * Releases the ButterKnife bindings, after which the bound views must not be used.
   */
  @Override public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  /**
   * One handler for the submit button, the two commission plan rows, the area row, the village
   * field and the layout row, dispatched by view id.
   */
  @OnClick({ R.id.submit, R.id.fangan_layout1, R.id.fangan_layout2, R.id.area_layout,
      R.id.village_tv, R.id.layout_linear }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.submit:
        save();
        break;
      // The two plan rows act as a radio pair: choosing one deselects the other. save reads the
      // edit box of whichever row is selected.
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
        VillageListActivity.launch(getActivity(), 2);
        break;
      case R.id.layout_linear:
        // Resetting here means that pressing finish without scrolling the wheels writes "1室1厅1卫".
        shiString = "1室";
        tingString = "1厅";
        weiString = "1卫";
        List<String> mOptionsItems1 = new ArrayList<>(), mOptionsItems2 = new ArrayList<>(),
            mOptionsItems3 = new ArrayList<>();
        String[] options1 = {
            "1室", "2室", "3室", "4室", "5室", "6室", "7室", "8室", "9室", "10室", "11室",
            "12室", "13室", "14室", "15室"
        };
        String[] options2 = {
            "1厅", "2厅", "3厅", "4厅", "5厅", "6厅", "7厅", "8厅", "9厅", "10厅", "11厅", "12厅",
            "13厅", "14厅", "15厅"
        };
        String[] options3 = {
            "1卫", "2卫", "3卫", "4卫", "5卫", "6卫", "7卫", "8卫", "9卫", "10卫", "11卫", "12卫",
            "13卫", "14卫", "15卫"
        };
        // All three loops are bounded by options1.length. Each array holds 15 entries, so each
        // list gets all 15 of its own labels.
        for (int i = 0; i < options1.length; i++) mOptionsItems1.add(options1[i]);
        for (int i = 0; i < options1.length; i++) mOptionsItems2.add(options2[i]);
        for (int i = 0; i < options1.length; i++) mOptionsItems3.add(options3[i]);
        final SuspensionWindow window = new SuspensionWindow(getContext());
        window.createWindow(0, 0, -1, -1);
        final View view1 = window.setView(R.layout.window_layout);
        window.PopupWindow();
        WheelView wheelView1 = (WheelView) view1.findViewById(R.id.shi_wv);
        wheelView1.setTextSize(15);
        wheelView1.setCyclic(true);
        wheelView1.setAdapter(new ArrayWheelAdapter(mOptionsItems1));
        wheelView1.setOnItemSelectedListener(new OnItemSelectedListener() {
          @Override public void onItemSelected(int index) {
            // A cyclic wheel reporting an index equal to the size is wrapped to 0. With 15 items,
            // index 15 becomes "1室" instead of going out of range.
            index = index == mOptionsItems1.size() ? 0 : index;
            shiString = mOptionsItems1.get(index);
          }
        });
        WheelView wheelView2 = (WheelView) view1.findViewById(R.id.ting_wv);
        wheelView2.setCyclic(true);
        wheelView2.setTextSize(15);
        wheelView2.setAdapter(new ArrayWheelAdapter(mOptionsItems2));
        wheelView2.setOnItemSelectedListener(new OnItemSelectedListener() {
          @Override public void onItemSelected(int index) {
            index = index == mOptionsItems2.size() ? 0 : index;
            tingString = mOptionsItems2.get(index);
          }
        });
        WheelView wheelView3 = (WheelView) view1.findViewById(R.id.wei_wv);
        wheelView3.setCyclic(true);
        wheelView3.setTextSize(15);
        wheelView3.setAdapter(new ArrayWheelAdapter(mOptionsItems3));
        wheelView3.setOnItemSelectedListener(new OnItemSelectedListener() {
          @Override public void onItemSelected(int index) {
            index = index == mOptionsItems3.size() ? 0 : index;
            weiString = mOptionsItems3.get(index);
          }
        });
        // Both cancel controls close the window without touching layoutTv. The wheel picks made so
        // far stay in the fields until the next open resets them.
        view1.findViewById(R.id.cancel_linear).setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            window.hidePopupWindow();
          }
        });
        view1.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            window.hidePopupWindow();
          }
        });
        view1.findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            // Joins the three picks. For example, "2室", "1厅" and "1卫" give "2室1厅1卫".
            layoutTv.setText(shiString + tingString + weiString);
            window.hidePopupWindow();
          }
        });
        break;
    }
  }

  /**
   * Checks the form in a fixed order and stops at the first problem with a toast. It converts
   * labels to the codes the server expects and starts the upload only after everything passes.
   */
  private void save() {
    // is_type is always 2 for this form. type and rentingType stay at -1 unless a label matches a
    // case below.
    int is_type = 2, type = -1, rentingType = -1;
    String floor = "", doorNumber = "", layout = "", areaSize = "", innerAreaSize = "", price = "", houseFacilitiesId = "", orientation = "", title = "", content = "";
    GridChooseAdapter.ChooseBean typeBean = houseTypeAdapter.getSingleChoose();
    if (typeBean == null) {
      ToastUtil.showToast(getContext(), "请选择房屋类型");
      return;
    } else {
      // The grid offers only "住宅", "写字楼" and "公寓", which map to 1, 3 and 6. The other cases never
      // match here.
      switch (typeBean.getShowText()) {
        case "住宅":
          type = 1;
          break;
        case "别墅":
          type = 2;
          break;
        case "写字楼":
          type = 3;
          break;
        case "商铺":
          type = 4;
          break;
        case "商业街":
          type = 5;
          break;
        case "公寓":
          type = 6;
          break;
      }
    }
    GridChooseAdapter.ChooseBean rentTypeBean = rentTypeAdapter.getSingleChoose();
    switch (rentTypeBean.getShowText()) {
      case "整租":
        rentingType = 1;
        break;
      case "合租":
        rentingType = 2;
        break;
    }

    // Both check boxes are sent as 1 when checked and 0 otherwise.
    int commissionBargaining = commissionBargainingTv.isChecked() ? 1 : 0;
    int resource = resourcesTv.isChecked() ? 1 : 0;

    String commission;
    if (!fanganLayout1.isSelected() && !fanganLayout2.isSelected()) {
      ToastUtil.showToast(getContext(), "请选择佣金收费标准");
      return;
    }

    // The commission string is the row label, the trimmed number and a unit ("%" for plan one, "万"
    // for plan two), with the "方案一：" or "方案二：" text removed. If the plan-one label read
    // "方案一：房源方收取总佣金", the input "5" would give "房源方收取总佣金5%", which is the form initViewValue
    // parses back.
    if (fanganLayout1.isSelected()) {
      if (TextUtils.isEmpty(commissionMethodEdit1.getText().toString().trim())) {
        ToastUtil.showToast(getContext(), "请选填写佣金方案一收费比例");
        return;
      }
      commission = commissionMethodCb1.getText() + commissionMethodEdit1.getText().toString().trim()+"%";
      commission = commission.replace("方案一：","");
    } else{
      if (TextUtils.isEmpty(commissionMethodEdit2.getText().toString().trim())) {
        ToastUtil.showToast(getContext(), "请选填写佣金方案二收费金额");
        return;
      }
      commission = commissionMethodCb2.getText() + commissionMethodEdit2.getText().toString().trim()+"万";
      commission = commission.replace("方案二：","");
    }

    // The missing-value toast depends on which name label the house type set.
    if (TextUtils.isEmpty(villageTv.getText().toString())) {
      if(xiaoquNameTv.getText().toString().equals("小区名称")){
        ToastUtil.showToast(getContext(), "请选择小区");
      } else{
        ToastUtil.showToast(getContext(), "请选择楼盘");
      }
      return;
    }
    if (TextUtils.isEmpty(floorEt.getText().toString().trim())) {
      ToastUtil.showToast(getContext(), "请输入楼层");
      return;
    } else {
      floor = floorEt.getText().toString().trim();
    }
    // A layout is required only when the label reads "小区名称", that is, for "住宅" and "公寓". "写字楼"
    // hides the layout row and passes this check.
    if(xiaoquNameTv.getText().toString().equals("小区名称")){
      if(TextUtils.isEmpty(layoutTv.getText().toString().trim())){
        ToastUtil.showToast(getContext(), "请选择户型");
        return;
      }
    }
    // Still read when not required, so an office listing can send an empty layout.
    layout = layoutTv.getText().toString().trim();
    if (TextUtils.isEmpty(builtAreaSizeEt.getText().toString().trim())) {
      ToastUtil.showToast(getContext(), "请输入建筑面积");
      return;
    } else {
      areaSize = builtAreaSizeEt.getText().toString().trim();
    }

    if (TextUtils.isEmpty(innerAreaSizeEt.getText().toString().trim())) {
      ToastUtil.showToast(getContext(), "请输入套内面积");
      return;
    } else {
      innerAreaSize = innerAreaSizeEt.getText().toString().trim();
    }
    if (TextUtils.isEmpty(priceEt.getText().toString().trim())) {
      ToastUtil.showToast(getContext(), "请输入租金");
      return;
    } else {
      price = priceEt.getText().toString().trim();
    }
    String paymentMethod = "";
    GridChooseAdapter.ChooseBean paymentMethodBean = paymentMethodAdapter.getSingleChoose();
    if (paymentMethodBean == null) {
      ToastUtil.showToast(getContext(), "请选择付款方式");
      return;
    } else {
      paymentMethod = paymentMethodBean.getChooseText();
    }
    // Starts at 1 and is set from the chosen label by position in the grid: "精装" is 1 and "其它" is
    // 6.
    int decorate = 1;
    GridChooseAdapter.ChooseBean decorteTypeBean = decorateTypeAdapter.getSingleChoose();
    if (decorteTypeBean == null) {
      ToastUtil.showToast(getContext(), "请选择装修类别");
      return;
    } else {
      switch (decorteTypeBean.getShowText()) {
        case "精装":
          decorate = 1;
          break;
        case "中装":
          decorate = 2;
          break;
        case "简装":
          decorate = 3;
          break;
        case "豪装":
          decorate = 4;
          break;
        case "毛坯":
          decorate = 5;
          break;
        case "其它":
          decorate = 6;
          break;
      }
    }

    // Joins the chosen feature labels with commas, adding no comma after the last one. For
    // example, "近地铁" and "交通方便" give "近地铁,交通方便".
    String labels = "";
    List<GridChooseAdapter.ChooseBean> houseTypeList = houseFeatureAdapter.getChooseList();
    if (houseTypeList == null || houseTypeList.size() == 0) {
      ToastUtil.showToast(getContext(), "请选择房源特色");
      return;
    } else {
      if (houseTypeList != null && houseTypeList.size() != 0) {
        for (GridChooseAdapter.ChooseBean chooseBean : houseTypeList) {
          labels = labels + chooseBean.getShowText() + (houseTypeList.indexOf(chooseBean)
              == houseTypeList.size() - 1 ? "" : ",");
        }
      }
    }

    List<GridChooseAdapter.ChooseBean> suportList = supportingAdapter.getChooseList();
    if (suportList == null || suportList.size() == 0) {
      ToastUtil.showToast(getContext(), "请选择配套设施");
      return;
    } else {
      if (houseTypeList != null && houseTypeList.size() != 0) {
        // Each chosen facility label becomes its id, with a comma unless it is the last one. For
        // example, "宽带" and "空调" give "2,6".
        for (GridChooseAdapter.ChooseBean chooseBean : suportList) {
          switch (chooseBean.getShowText()) {
            case "床":
              houseFacilitiesId = houseFacilitiesId + 1 + (suportList.indexOf(chooseBean)
                  == suportList.size() - 1 ? "" : ",");
              break;
            case "宽带":
              houseFacilitiesId = houseFacilitiesId + 2 + (suportList.indexOf(chooseBean)
                  == suportList.size() - 1 ? "" : ",");
              break;
            case "电视":
              houseFacilitiesId = houseFacilitiesId + 3 + (suportList.indexOf(chooseBean)
                  == suportList.size() - 1 ? "" : ",");
              break;
            case "暖气":
              houseFacilitiesId = houseFacilitiesId + 4 + (suportList.indexOf(chooseBean)
                  == suportList.size() - 1 ? "" : ",");
              break;
            case "洗衣机":
              houseFacilitiesId = houseFacilitiesId + 5 + (suportList.indexOf(chooseBean)
                  == suportList.size() - 1 ? "" : ",");
              break;
            case "空调":
              houseFacilitiesId = houseFacilitiesId + 6 + (suportList.indexOf(chooseBean)
                  == suportList.size() - 1 ? "" : ",");
              break;
            case "冰箱":
              houseFacilitiesId = houseFacilitiesId + 7 + (suportList.indexOf(chooseBean)
                  == suportList.size() - 1 ? "" : ",");
              break;
            case "热水器":
              houseFacilitiesId = houseFacilitiesId + 8 + (suportList.indexOf(chooseBean)
                  == suportList.size() - 1 ? "" : ",");
              break;
          }
        }
      }
    }
    // Orientation is sent as the label text itself, not as a code.
    GridChooseAdapter.ChooseBean oriBean = oriAdapter.getSingleChoose();
    if (oriBean == null) {
      ToastUtil.showToast(getContext(), "请选择朝向");
      return;
    } else {
      orientation = oriBean.getShowText();
    }

    // The title and description are sent untrimmed. Only a completely empty box is rejected.
    if (TextUtils.isEmpty(houseTitleEt.getText().toString())) {
      ToastUtil.showToast(getContext(), "请输入房源标题");
      return;
    } else {
      title = houseTitleEt.getText().toString();
    }

    if (TextUtils.isEmpty(houseDesEt.getText().toString())) {
      ToastUtil.showToast(getContext(), "请输入房源概况");
      return;
    } else {
      content = houseDesEt.getText().toString();
    }

    // A cover and at least three house pictures are required before anything is uploaded.
    if (images2.size() < 1) {
      ToastUtil.showToast(getContext(), "请上传封面图");
      return;
    } else if (images.size() < 3) {
      ToastUtil.showToast(getContext(), "房源图片最少3张");
      return;
    } else {
      ArrayList<String> uploadImages = new ArrayList<>();
      ArrayList<String> uploadImages2 = new ArrayList<>();
      // The cover entry is cast to String, which assumes it is a local path.
      uploadImages2.add((String) images2.get(0));
      for (int i = 0; i < images.size(); i++) {
        // Only String entries are local files to upload. Other entries are skipped here.
        if(images.get(i) instanceof String){
          uploadImages.add((String) images.get(i));
        }
      }

      // The upload chain starts only when at least one local house picture exists.
      if(uploadImages.size() > 0) {
        uploadImageAndRelease(uploadImages, uploadImages2, is_type, type, rentingType,
            commissionBargaining, resource, commission, floor, doorNumber, layout, areaSize,
            innerAreaSize, price, decorate,
            labels, houseFacilitiesId, orientation, title, content, paymentMethod);
      }
    }
  }

  /**
   * The huxing argument receives save's doorNumber, which save always passes as an empty string.
   * The values are passed through unchanged to releaseHouse.
   */
  private void uploadImageAndRelease(ArrayList<String> uploadImages,
      ArrayList<String> uploadImages2, int isType, int type, int rentingType,
      int commissionBargaining, int resource, String commission, String floor, String huxing,
      String layout, String areaSize, String innerAreaSize, String price, int decorate,
      String labels, String houseFacilitiesId, String orientation, String title, String content,
      String paymentMethod) {
    // House pictures are uploaded first, then the cover picture, then the house is released
    MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

    // Every file becomes its own part under the same "upload_name[]" field name.
    for (int i = 0; i < uploadImages.size(); i++) {
      File file = new File(uploadImages.get(i));
      builder.addFormDataPart("upload_name[]", file.getName(),
          RequestBody.create(MediaType.parse("application/octet-stream"), file));
    }

    // Each request shows its own progress dialog and dismisses it in both its success and its
    // error handler.
    showProgress("上传图片...");
    sendRequest(CommonServiceFactory.getInstance().commonService().uploadImages(builder.build()),
        (response) -> {
          dismissProgress();
          List<ImageInfo> imageInfos = response.data;
          // New ids come first, then the ids of any ImageBean entries in images, and finally the
          // trailing comma is cut.
          img_id = "";
          for (ImageInfo info : imageInfos) {
            img_id = img_id + info.getImg_id() + ",";
          }
          for(Object image : images){
            if(image instanceof SecondHouseDetailsInfo.HouseDetailInfoBean.ImageBean){
              img_id = img_id + ((SecondHouseDetailsInfo.HouseDetailInfoBean.ImageBean) image).getImg_id() + ",";
            }
          }
          if (img_id.endsWith(",")) {
            img_id = img_id.substring(0, img_id.length() - 1);
          }

          // The cover upload is built only inside the first response, so the two uploads always
          // run one after the other.
          MultipartBody.Builder builder1 = new MultipartBody.Builder().setType(MultipartBody.FORM);

          for (int i = 0; i < uploadImages2.size(); i++) {
            File file = new File(uploadImages2.get(i));
            builder1.addFormDataPart("upload_name[]", file.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), file));
          }

          showProgress("上传图片...");
          sendRequest(CommonServiceFactory.getInstance().commonService().uploadImages(builder1.build()),
              (coverResponse) -> {
                dismissProgress();
                List<ImageInfo> coverInfos = coverResponse.data;
                coverPhotoId = "";

                for (ImageInfo info : coverInfos) {
                  coverPhotoId = coverPhotoId + info.getImg_id() + ",";
                }
                for(Object image : images2){
                  if(image instanceof SecondHouseDetailsInfo.HouseDetailInfoBean.ImageBean){
                    coverPhotoId = coverPhotoId + ((SecondHouseDetailsInfo.HouseDetailInfoBean.ImageBean) image).getImg_id() + ",";
                  }
                }
                if (coverPhotoId.endsWith(",")) {
                  coverPhotoId = coverPhotoId.substring(0, coverPhotoId.length() - 1);
                }

                // The listing is sent only when both id strings are non-empty. Otherwise the chain
                // ends quietly after the progress dialog closes.
                if(!TextUtils.isEmpty(coverPhotoId) && !TextUtils.isEmpty(img_id)) {
                  releaseHouse(isType, commissionBargaining, resource, floor, huxing, layout,
                      areaSize, innerAreaSize, price, orientation, title, content, paymentMethod,
                      type, decorate, labels, houseFacilitiesId, rentingType, commission, img_id, coverPhotoId);
                }
              }, (e) -> {
                dismissProgress();
              });
        }, (e) -> {
          dismissProgress();
        });
  }

  /**
   * Without mInfo it sends a releaseHouse request; with mInfo it sends houseUpdate carrying the
   * stored house id. Both use the same field order.
   */
  private void releaseHouse(int isType, int commissionBargaining, int resource, String floor,
      String huxing, String layout, String areaSize, String innerAreaSize, String price,
      String orientation, String title, String content, String paymentMethod, int type,
      int decorate, String labels, String houseFacilitiesId, int rentingType, String commission,
      String img_id, String coverPhotoId) {
    if(mInfo == null) {
      showProgress("发布房源...");
      sendRequest(CommonServiceFactory.getInstance()
              .commonService()
              .releaseHouse(Config.user_id, isType, type, title, commission, communityName, huxing, layout,
                  areaSize, innerAreaSize, price, resource, decorate, labels, orientation, content, floor,
                  houseFacilitiesId, img_id, commissionBargaining, rentingType, paymentMethod, coverPhotoId),
          releaseResult -> {
            dismissProgress();
            // On success a dialog offers two actions. The left button finishes the host activity,
            // and the right button opens MyHouseActivity while the dialog stays open.
            final MenDianDialog dialog = new MenDianDialog(getContext());
            dialog.show();
            dialog.setCanceledOnTouchOutside(true);
            dialog.setTitleText("提交成功");
            dialog.setINfoText("选择下一步操作");
            dialog.setLeftButton("返回首页", new View.OnClickListener() {
              @Override public void onClick(View v) {
                getActivity().finish();
                dialog.dismiss();
              }
            });
            dialog.setRightButton("查看房源", new View.OnClickListener() {
              @Override public void onClick(View v) {
                MyHouseActivity.launch(getActivity());
              }
            });
          }, e -> {
            dismissProgress();
            ToastUtil.showToast(getContext(), "发布房源失败，请重试");
          });
    } else{
      showProgress("修改房源...");
      sendRequest(CommonServiceFactory.getInstance()
              .commonService()
              .houseUpdate(mInfo.getHouseDetailInfo().getId(), Config.user_id, isType, type, title, commission, communityName, huxing, layout,
                  areaSize, innerAreaSize, price, resource, decorate, labels, orientation, content, floor,
                  houseFacilitiesId, img_id, commissionBargaining, rentingType, paymentMethod, coverPhotoId),
          releaseResult -> {
            dismissProgress();
            ToastUtil.showToast(getContext(), "修改房源成功");
            // A successful edit closes the host activity right after the toast.
            getActivity().finish();
          }, e -> {
            dismissProgress();
            ToastUtil.showToast(getContext(), "修改房源失败");
          });
    }
  }

  /**
   * Builds a two-group popup, "区域" and "地铁", from the area and subway data AssetHelper loads.
   * Invalid entries are removed before they are shown. The third-column pick is written into
   * areaTv.
   */
  private void showSelectArea() {
    AreaInfo areaInfo = AssetHelper.getArearInfo(getActivity());
    SbwInfo sbwInfo = AssetHelper.getSbwInfo(getActivity());
    ArrayList<? super ConditionBean> data = new ArrayList<>();
    StrConditionBean area = new StrConditionBean("区域"),
        ditie = new StrConditionBean("地铁");

    ArrayList<? super ConditionBean> arearList = new ArrayList<>();
    arearList.addAll(AreaInfo.removeInvalid(areaInfo.getData()));
    area.setSubitems(arearList);

    ArrayList<? super ConditionBean> sbwList = new ArrayList<>();
    sbwList.addAll(SbwInfo.removeInvalid(sbwInfo.getData()));
    ditie.setSubitems(sbwList);
    data.add(area);
    data.add(ditie);
    ConditionThreeColPopup mulConditionPopup = new ConditionThreeColPopup(getActivity(), ViewGroup.LayoutParams.MATCH_PARENT,
        DensityUtils.dip2px(getActivity(),280));
    mulConditionPopup.setDataSource(data);
    mulConditionPopup.setTitle("选择地区");
    mulConditionPopup.setCallBack(new ConditionThreeColPopup.CallBack() {
      @Override public void result(ConditionBean oneBean, ConditionBean twoBean,
          ConditionBean threeBean) {
        // A third-column pick that is not an AreaBean is cast to SbwBean. This covers the subway
        // group.
        if(threeBean instanceof AreaInfo.AreaBean){
          areaTv.setText(((AreaInfo.AreaBean)threeBean).getArea_name());
        }else{
          areaTv.setText(((SbwInfo.SbwBean)threeBean).getArea_name());
        }
      }
    });
    // The popup is anchored to the bottom centre of the activity's main_layout view.
    mulConditionPopup.showAtLocation(getActivity().findViewById(R.id.main_layout),
        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
  }

  private ArrayList<? super ConditionBean> getPopupDataList(){
    ArrayList<? super ConditionBean> sublist1 = new ArrayList<>();
    sublist1.add(new StrConditionBean("不限"));
    sublist1.add(new StrConditionBean("中新城上城"));
    sublist1.add(new StrConditionBean("重庆总部城"));
    sublist1.add(new StrConditionBean("康德糖果盒"));
    sublist1.add(new StrConditionBean("环保大厦"));
    sublist1.add(new StrConditionBean("v8区"));
    return sublist1;
  }

  private ConditionBean getConditionBean(ArrayList<? super ConditionBean> datas, int pos){
    return ((ConditionBean)datas.get(pos));
  }
}
