/*
 * Lets the user set a customer's wanted region, one option in each of four categories, a price
 * range and an area range, and hands them back to the calling screen. init picks the mode from the
 * launching intent. With extras, it edits the customer found by the userId extra, using
 * WantAttentionListBeanEdit and SaveCommand's edit fields or the customer record. Without extras,
 * it fills a new entry from WantAttentionListBeanWrite and SaveCommand's plain fields. Confirming
 * sets an OK result with a "wantInfo" bundle and saves the range text to SaveCommand; going back
 * resets the shared option list.
 */
package com.ixsara.besthouse.activities.aboutcustomer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.mylibrary.ViewInjectLayout;
import com.example.mylibrary.ViewUtil.StringUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.main.HouseFragmentActivity;
import com.ixsara.besthouse.adapter.aboutcustomer.CustomerAttentionAdapter;
import com.ixsara.besthouse.adapter.aboutmine.GoodBuinessBean;
import com.ixsara.besthouse.adapter.aboutmine.PersonalTypeBean;
import com.ixsara.besthouse.bean.SaveCommand;
import com.ixsara.besthouse.bean.customer.WantAttentionListBeanEdit;
import com.ixsara.besthouse.bean.customer.WantAttentionListBeanWrite;
import com.ixsara.besthouse.bean.customer.customerResultCode;
import com.ixsara.besthouse.utils.ToolbarHelper;
import com.ixsara.besthouse.view.SeekBarPressure;

import java.util.List;

@ViewInjectLayout(R.layout.activity_want_attention)
public class WantAttentionActivity extends HouseFragmentActivity {
    private RecyclerView customer_choose_recyclerView;
    private EditText wantArea_et;
    private SeekBarPressure seekBarPressure1;
    private SeekBarPressure seekBarPressure2;
    private TextView textView_min1, textView_max1;
    private TextView textView_min2, textView_max2;
    private FrameLayout backFrameLayout;
    private TextView sure_tv;
    private Toolbar toolbar;
    private boolean isScreen;
    private CustomerAttentionAdapter adapter;
    /**
     * Option categories for write mode, taken from WantAttentionListBeanWrite and given to the
     * adapter; writeSureBtn reads the item flags from this list.
     */
    private List<PersonalTypeBean> attentionList;
    /**
     * Edit-mode counterpart of attentionList, fetched per userId from WantAttentionListBeanEdit.
     */
    private List<PersonalTypeBean> attentionListEdit;
    private String wantArea;
    private String huxing, type, chaoxiang, zhuangxiu;
    /**
     * Top values of the two sliders: a progress p from 0 to 100 shows p/100*MAX, so a progress of
     * 25 reads 250 on price and 75 on area.
     */
    private final int PRICE_SEEKBAR_MAX = 1000, AREA_SEEKBAR_MAX = 300;
    private int userId;
    /**
     * Record in SaveCommand's customer list whose id equals userId; it is set only in edit mode
     * and supplies the region, budget and area defaults.
     */
    private customerResultCode.data.CustomerCommand customerCommand;
    private String minPrice, maxPrice, minArea, maxArea;
    List<GoodBuinessBean> huxingList, typeList, chaoxiangList, zhuangxiuList;
    /**
     * Extras of the launching intent; a non-null value selects edit mode in init, in the confirm
     * button and in both back paths.
     */
    private Bundle bundle;
    private List<String> chooseList;

    /**
     * The toolbar back replaces the shared option list with a fresh one from initList, so toggles
     * that were not confirmed are dropped; confirm leaves the list as toggled.
     */
    @Override
    public void widgetClick(View view) {
        switch (view.getId()) {
            case R.id.back_frameLayout:
                if (bundle != null) {
                    finish();
                    WantAttentionListBeanEdit.getInstance(userId).setAttentionListEdit(
                            WantAttentionListBeanEdit.initList(userId));
                } else {
                    finish();
                    WantAttentionListBeanWrite.getInstance().setAttentionList(WantAttentionListBeanWrite.initList());
                }
                break;
            case R.id.sure_tv:
                if (bundle != null) {
                    editSureBtn();
                } else {
                    writeSureBtn();
                }
                break;
        }
    }

    /**
     * Edit-mode confirm: builds the result from the region text, one option per category and the
     * four range labels, and stores the trimmed labels in SaveCommand's edit fields, which
     * editInitData prefers on the next visit.
     */
    private void editSureBtn() {
        wantArea = "" + wantArea_et.getText().toString().trim();
        // Categories are matched by name, and within each one the last flagged item wins. A
        // category with no flagged item leaves its field unchanged, which is null if it was never
        // assigned, and any other name is ignored.
        for (int j = 0; j < attentionListEdit.size(); j++) {
            PersonalTypeBean personalTypeBean = attentionListEdit.get(j);
            String name = personalTypeBean.getName();
            List<GoodBuinessBean> list = personalTypeBean.getList();
            for (int i = 0; i < list.size(); i++) {
                if (name.equals("意向户型")) {
                    if (list.get(i).getFlag()) {
                        huxing = list.get(i).getGoodBuiness();
                    }
                } else if (name.equals("类型")) {
                    if (list.get(i).getFlag()) {
                        type = list.get(i).getGoodBuiness();
                    }
                } else if (name.equals("朝向")) {
                    if (list.get(i).getFlag()) {
                        chaoxiang = list.get(i).getGoodBuiness();
                    }
                } else if (name.equals("装修")) {
                    if (list.get(i).getFlag()) {
                        zhuangxiu = list.get(i).getGoodBuiness();
                    }
                }
            }
        }
        // The returned ranges are the label texts, so a maximum that editInitData showed as 1000
        // or 300 for a stored 0 is returned as that number.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("wantArea", wantArea);
        bundle.putString("huxing", huxing);
        bundle.putString("type", type);
        bundle.putString("chaoxiang", chaoxiang);
        bundle.putString("zhuangxiu", zhuangxiu);
        bundle.putString("minPrice", "" + textView_min1.getText().toString());
        bundle.putString("maxPrice", "" + textView_max1.getText().toString());
        bundle.putString("minArea", "" + textView_min2.getText().toString());
        bundle.putString("maxArea", "" + textView_max2.getText().toString());
        intent.putExtra("wantInfo", bundle);
        // -1 equals Activity.RESULT_OK; the caller reads the values from the "wantInfo" bundle
        // extra.
        setResult(-1, intent);

        SaveCommand.setMinPriceEdit(textView_min1.getText().toString().trim());
        SaveCommand.setMaxPriceEdit(textView_max1.getText().toString().trim());
        SaveCommand.setMinAreaEdit(textView_min2.getText().toString().trim());
        SaveCommand.setMaxAreaEdit(textView_max2.getText().toString().trim());

        finish();
    }

    /**
     * Write-mode confirm: collects values the same way as editSureBtn but over attentionList, and
     * stores the ranges in SaveCommand's plain fields, which writeInitData reads back.
     */
    private void writeSureBtn() {
        wantArea = "" + wantArea_et.getText().toString().trim();
        for (int j = 0; j < attentionList.size(); j++) {
            PersonalTypeBean personalTypeBean = attentionList.get(j);
            String name = personalTypeBean.getName();
            List<GoodBuinessBean> list = personalTypeBean.getList();
            for (int i = 0; i < list.size(); i++) {
                if (name.equals("意向户型")) {
                    if (list.get(i).getFlag()) {
                        huxing = list.get(i).getGoodBuiness();
                    }
                } else if (name.equals("类型")) {
                    if (list.get(i).getFlag()) {
                        type = list.get(i).getGoodBuiness();
                    }
                } else if (name.equals("朝向")) {
                    if (list.get(i).getFlag()) {
                        chaoxiang = list.get(i).getGoodBuiness();
                    }
                } else if (name.equals("装修")) {
                    if (list.get(i).getFlag()) {
                        zhuangxiu = list.get(i).getGoodBuiness();
                    }
                }
            }
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("wantArea", wantArea);
        bundle.putString("huxing", huxing);
        bundle.putString("type", type);
        bundle.putString("chaoxiang", chaoxiang);
        bundle.putString("zhuangxiu", zhuangxiu);
        bundle.putString("minPrice", "" + textView_min1.getText().toString());
        bundle.putString("maxPrice", "" + textView_max1.getText().toString());
        bundle.putString("minArea", "" + textView_min2.getText().toString());
        bundle.putString("maxArea", "" + textView_max2.getText().toString());
        intent.putExtra("wantInfo", bundle);
        setResult(-1, intent);

        SaveCommand.setMinPrice(textView_min1.getText().toString().trim());
        SaveCommand.setMaxPrice(textView_max1.getText().toString().trim());
        SaveCommand.setMinArea(textView_min2.getText().toString().trim());
        SaveCommand.setMaxArea(textView_max2.getText().toString().trim());

        finish();
    }

    @Override
    public void initView() {
        seekBarPressure1 = (SeekBarPressure) $(R.id.seekBar_tg1);
        seekBarPressure2 = (SeekBarPressure) $(R.id.seekBar_tg2);
        textView_min1 = $(R.id.textView_min1);
        textView_max1 = $(R.id.textView_max1);
        textView_min2 = $(R.id.textView_min2);
        textView_max2 = $(R.id.textView_max2);
        customer_choose_recyclerView = $(R.id.customer_choose_recyclerView);
        sure_tv = $(R.id.sure_tv);
        wantArea_et = $(R.id.wantArea_et);
        toolbar = $(R.id.toolbar);
        backFrameLayout = $(R.id.back_frameLayout);
    }

    /**
     * Uses views assigned in initView, so that must run first; the adapter has to be attached
     * before either init method hands it a list.
     */
    @Override
    public void init() {
        ToolbarHelper.addMiddleTitle(context, "核心意向", toolbar);
        customer_choose_recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CustomerAttentionAdapter(context);
        customer_choose_recyclerView.setNestedScrollingEnabled(false);
        customer_choose_recyclerView.setHasFixedSize(true);
        customer_choose_recyclerView.setAdapter(adapter);
        // Any extras at all select edit mode, which then reads a userId int; getInt returns 0 when
        // that key is absent.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            editInitData();
        } else {
            writeInitData();
        }
    }

    /**
     * Restores the sliders from SaveCommand's plain fields. An empty value shows 0 and leaves that
     * thumb where it is; otherwise the label shows the text and the thumb moves to value/MAX*100.
     */
    private void writeInitData() {
        attentionList = WantAttentionListBeanWrite.getInstance().getAttentionList();
        adapter.setList(attentionList);
        if (StringUtil.isEmpty(SaveCommand.getMinPrice())) {
            textView_min1.setText("0");
        } else {
            textView_min1.setText("" + SaveCommand.getMinPrice());
            // Example: a saved minimum price of 300 puts the low thumb at 300/1000*100 = 30. The
            // text has to parse as a number, or parseDouble throws.
            seekBarPressure1.setProgressLow(Double.parseDouble(SaveCommand.getMinPrice()) / PRICE_SEEKBAR_MAX * 100);
        }
        if (StringUtil.isEmpty(SaveCommand.getMaxPrice())) {
            textView_max1.setText("0");
        } else {
            textView_max1.setText("" + SaveCommand.getMaxPrice());
            seekBarPressure1.setProgressHigh(Double.parseDouble(SaveCommand.getMaxPrice()) / PRICE_SEEKBAR_MAX * 100);
        }
        if (StringUtil.isEmpty(SaveCommand.getMinArea())) {
            textView_min2.setText("0");
        } else {
            textView_min2.setText("" + SaveCommand.getMinArea());
            seekBarPressure2.setProgressLow(Double.parseDouble(SaveCommand.getMinArea()) / AREA_SEEKBAR_MAX * 100);
        }
        if (StringUtil.isEmpty(SaveCommand.getMaxArea())) {
            textView_max2.setText("0");
        } else {
            textView_max2.setText("" + SaveCommand.getMaxArea());
            seekBarPressure2.setProgressHigh(Double.parseDouble(SaveCommand.getMaxArea()) / AREA_SEEKBAR_MAX * 100);
        }
    }

    /**
     * Edit-mode setup: the region and option list come from the customer's data. Each range label
     * uses the SaveCommand edit value when that value is non-empty and differs from the record;
     * otherwise it uses the record's value.
     */
    private void editInitData() {
        userId = bundle.getInt("userId");
        //传进来的数据
        List<customerResultCode.data.CustomerCommand> commandList = SaveCommand.getCustomerCommandList();
        // The loop does not stop early, so the last record with a matching id wins.
        for (int i = 0; i < commandList.size(); i++) {
            if (commandList.get(i).getId() == userId) {
                customerCommand = commandList.get(i);
            }
        }
        wantArea = customerCommand.getRegion();
        wantArea_et.setText(wantArea);
        attentionListEdit = WantAttentionListBeanEdit.getInstance(userId).getAttentionListEdit();
        adapter.setList(attentionListEdit);

        // Budget is expected as "low-high" with an optional decimal part on each side, so
        // "200.00-500.00" gives a minimum of "200" and a maximum of "500". Area is split only on
        // the dash, for example "80-120".
        String[] price = customerCommand.getBudget().split("-");//意向预算
        String[] minPriceArray = price[0].split("\\.");
        String[] maxPriceArray = price[1].split("\\.");
        String[] areaArray = customerCommand.getArea().split("-");//意向面积
        //预算
        minPrice = minPriceArray[0];
        if (StringUtil.isEmpty(SaveCommand.getMinPriceEdit())) {
            textView_min1.setText("" + minPrice);
            seekBarPressure1.setProgressLow(Double.parseDouble(minPrice) / PRICE_SEEKBAR_MAX * 100);
        } else {
            if (minPrice.equals(SaveCommand.getMinPriceEdit())) {
                textView_min1.setText("" + minPrice);
                seekBarPressure1.setProgressLow(Double.parseDouble(minPrice) / PRICE_SEEKBAR_MAX * 100);
            } else {
                textView_min1.setText("" + SaveCommand.getMinPriceEdit());
                seekBarPressure1.setProgressLow(Double.parseDouble(SaveCommand.getMinPriceEdit()) / PRICE_SEEKBAR_MAX * 100);
            }
        }
        maxPrice = maxPriceArray[0];
        if (StringUtil.isEmpty(SaveCommand.getMaxPriceEdit())) {
            // A record maximum of 0 is shown as the slider's top value 1000, and the high thumb is
            // not moved.
            if (maxPrice.equals("0")) {
                textView_max1.setText("1000");
            } else {
                textView_max1.setText("" + maxPrice);
                seekBarPressure1.setProgressHigh(Double.parseDouble(maxPrice) / PRICE_SEEKBAR_MAX * 100);
            }
        } else {
            if (maxPrice.equals(SaveCommand.getMaxPriceEdit())) {
                if (maxPrice.equals("0")) {
                    textView_max1.setText("1000");
                } else {
                    textView_max1.setText("" + maxPrice);
                    seekBarPressure1.setProgressHigh(Double.parseDouble(maxPrice) / PRICE_SEEKBAR_MAX * 100);
                }
            } else {
                textView_max1.setText("" + SaveCommand.getMaxPriceEdit());
                seekBarPressure1.setProgressHigh(Double.parseDouble(SaveCommand.getMaxPriceEdit()) / PRICE_SEEKBAR_MAX * 100);
            }
        }
        //面积
        minArea = areaArray[0];
        if (StringUtil.isEmpty(SaveCommand.getMinAreaEdit())) {
            textView_min2.setText("" + minArea);
            seekBarPressure2.setProgressLow(Double.parseDouble(minArea) / AREA_SEEKBAR_MAX * 100);
        } else {
            if (minArea.equals(SaveCommand.getMinAreaEdit())) {
                textView_min2.setText("" + minArea);
                seekBarPressure2.setProgressLow(Double.parseDouble(minArea) / AREA_SEEKBAR_MAX * 100);
            } else {
                textView_min2.setText("" + SaveCommand.getMinAreaEdit());
                seekBarPressure2.setProgressLow(Double.parseDouble(SaveCommand.getMinAreaEdit()) / AREA_SEEKBAR_MAX * 100);
            }
        }
        // The area maximum is the second dash part, and unlike the budget its decimals are kept.
        maxArea = areaArray[1];
        if (StringUtil.isEmpty(SaveCommand.getMaxAreaEdit())) {
            // As with price, a maximum of 0 is shown as the top value 300 and the high thumb stays
            // where it is.
            if (maxArea.equals("0")) {
                textView_max2.setText("300");
            } else {
                textView_max2.setText("" + maxArea);
                seekBarPressure2.setProgressHigh(Double.parseDouble(maxArea) / AREA_SEEKBAR_MAX * 100);
            }
        } else {
            if (maxArea.equals(SaveCommand.getMaxAreaEdit())) {
                if (maxArea.equals("0")) {
                    textView_max2.setText("300");
                } else {
                    textView_max2.setText("" + maxArea);
                    seekBarPressure2.setProgressHigh(Double.parseDouble(maxArea) / AREA_SEEKBAR_MAX * 100);
                }
            } else {
                textView_max2.setText("" + SaveCommand.getMaxAreaEdit());
                seekBarPressure2.setProgressHigh(Double.parseDouble(SaveCommand.getMaxAreaEdit()) / AREA_SEEKBAR_MAX * 100);
            }
        }
    }

    /**
     * Both listeners only rewrite the labels, and the confirm methods read those labels, so
     * dragging changes the result only through them.
     */
    @Override
    public void initWidget() {
        sure_tv.setOnClickListener(this);
        backFrameLayout.setOnClickListener(this);
        seekBarPressure1.setOnSeekBarChangeListener(new SeekBarPressure.OnSeekBarChangeListener() {
            @Override
            public void onProgressBefore() {
                isScreen = false;
            }

            @Override
            public void onProgressChanged(SeekBarPressure seekBar, double progressLow, double progressHigh) {
                // Progress is converted back and the int cast truncates it: 33.37 gives 333.7,
                // which shows as 333.
                textView_min1.setText("" + (int) (progressLow / 100 * PRICE_SEEKBAR_MAX));
                textView_max1.setText("" + (int) (progressHigh / 100 * PRICE_SEEKBAR_MAX));
            }

            @Override
            public void onProgressAfter() {
                isScreen = false;
            }
        });
        seekBarPressure2.setOnSeekBarChangeListener(new SeekBarPressure.OnSeekBarChangeListener() {
            @Override
            public void onProgressBefore() {
                isScreen = true;
            }

            @Override
            public void onProgressChanged(SeekBarPressure seekBar, double progressLow, double progressHigh) {
                // Area uses the same conversion with 300: 33.37 gives 100.11, which shows as 100.
                textView_min2.setText("" + (int) (progressLow / 100 * AREA_SEEKBAR_MAX));
                textView_max2.setText("" + (int) (progressHigh / 100 * AREA_SEEKBAR_MAX));
            }

            @Override
            public void onProgressAfter() {
                isScreen = false;
            }
        });
    }

    /**
     * Hardware back does the same as the toolbar back in widgetClick: it resets the shared option
     * list for the current mode, so toggles that were not confirmed are dropped.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (bundle != null) {
            finish();
            WantAttentionListBeanEdit.getInstance(userId).setAttentionListEdit(
                    WantAttentionListBeanEdit.initList(userId));
        } else {
            finish();
            WantAttentionListBeanWrite.getInstance().setAttentionList(WantAttentionListBeanWrite.initList());
        }
    }
}
