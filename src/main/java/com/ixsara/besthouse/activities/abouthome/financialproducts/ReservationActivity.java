/*
 * Collects a reservation request for a financial product and posts it to the server. The request
 * carries a name, a phone number, one product type picked from a three-column grid, and a
 * preferred reply time chosen in a wheel popup. The grid is built once from the types that
 * FinancialProductsActivity stored in SaveCommand. The popup and the submit handler share the
 * selectInfo field. Submitting checks the fields in a fixed order, signs the form, shows a wait
 * dialog and posts it; a "y" status closes the screen.
 */
package com.ixsara.besthouse.activities.abouthome.financialproducts;

import android.support.v4.util.SimpleArrayMap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.example.mylibrary.AlertDialog.AlertDialogWait;
import com.example.mylibrary.Http.HttpOK;
import com.example.mylibrary.Json.JsonUtils;
import com.example.mylibrary.Suspension.SuspensionWindow;
import com.example.mylibrary.ToastUtil.ToastUtil;
import com.example.mylibrary.ViewInjectLayout;
import com.example.mylibrary.ViewUtil.StringUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.main.HouseActivity;
import com.ixsara.besthouse.adapter.abouthome.financialProducts.ProductsTypeChooseAdapter;
import com.ixsara.besthouse.adapter.abouthome.financialProducts.ProductsTypeChooseBean;
import com.ixsara.besthouse.adapter.baseRecyclerView.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.bean.SaveCommand;
import com.ixsara.besthouse.bean.home.FinancialProductsType;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.utils.MyUtils;
import com.ixsara.besthouse.utils.ToolbarHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 预约申请
 */

@ViewInjectLayout(R.layout.activity_reservation)
public class ReservationActivity extends HouseActivity {

    private FrameLayout backFrameLayout;
    private Toolbar toolbar;
    private RecyclerView products_rv;
    private ProductsTypeChooseAdapter adpter;
    /**
     * Chooser rows; after any click on a row, at most one of them has its flag set.
     */
    private List<ProductsTypeChooseBean> list;
    private Button sure_bt;
    private EditText realName_tv;
    private RelativeLayout answerTime_rl;
    private TextView answerTime_tv;
    /**
     * Null until the reply-time popup first opens, and only then set. Submission reads this field,
     * not answerTime_tv, so a reply time counts as chosen once the popup has opened, even if it
     * was closed with cancel.
     */
    private String selectInfo;
    private EditText phone_et;

    @Override
    public void initView() {
        backFrameLayout = (FrameLayout) $(R.id.back_frameLayout);
        toolbar = (Toolbar) $(R.id.toolbar);
        products_rv = (RecyclerView) $(R.id.products_rv);
        sure_bt = (Button) $(R.id.sure_bt);
        realName_tv = (EditText) $(R.id.realName_tv);
        answerTime_rl = (RelativeLayout) $(R.id.answerTime_rl);
        answerTime_tv = (TextView) $(R.id.answerTime_tv);
        phone_et = (EditText) $(R.id.phone_et);
    }

    @Override
    public void init() {
        ToolbarHelper.addMiddleTitle(context, "预约申请", toolbar);
        initProductsRv();
    }

    private void initProductsRv() {
        products_rv.setLayoutManager(new GridLayoutManager(context, 3));
        adpter = new ProductsTypeChooseAdapter(context);
        list = new ArrayList<>();
        List<FinancialProductsType.DataBean> products = SaveCommand.getProducts();
        // If no types were ever stored, products is null and the grid stays empty, so submission
        // stops at the product-type check. The id is turned into a String by concatenating it with
        // "".
        for (int i = 0; products != null && i < products.size(); i++) {
            list.add(new ProductsTypeChooseBean(products.get(i).getTitle(), false, "" + products.get(i).getId()));
        }
        adpter.setList(list);
        products_rv.setAdapter(adpter);
        adpter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clears every other row and then toggles the clicked one. For example, with row 1
                // selected, a click on row 2 clears 1 and sets 2, and a second click on row 2
                // leaves nothing selected.
                for (int i = 0; i < list.size(); i++) {
                    if (i != position)
                        list.get(i).setFlag(false);
                }
                list.get(position).setFlag(!list.get(position).getFlag());
                // Up to two rows change at once, so the whole grid is refreshed.
                adpter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initWidget() {
        backFrameLayout.setOnClickListener(this);
        sure_bt.setOnClickListener(this);
        answerTime_rl.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_frameLayout:
                finish();
                break;
            case R.id.answerTime_rl:
                // A new full-screen SuspensionWindow is built on each click of the reply-time row.
                final SuspensionWindow suspensionWindow = new SuspensionWindow(context);
                suspensionWindow.createWindow(0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                View answerTimePop = suspensionWindow.setView(R.layout.popup_answer_time);
                final WheelView answerTime_wheelview = (WheelView) answerTimePop.findViewById(R.id.answerTime_wheelview);
                final List<String> mOptionsItems = new ArrayList<>();
                mOptionsItems.add("尽快");
                mOptionsItems.add("周一至周五");
                mOptionsItems.add("周末");
                answerTime_wheelview.setCyclic(false);
                answerTime_wheelview.setTextSize(11);
                answerTime_wheelview.setAdapter(new ArrayWheelAdapter(mOptionsItems));
                // Preset to the first option so that confirming without scrolling still gives a
                // value.
                selectInfo = mOptionsItems.get(0);
                answerTime_wheelview.setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {
                        // The wheel index maps directly into mOptionsItems, which has three
                        // entries (0 to 2).
                        selectInfo = mOptionsItems.get(index);
                    }
                });
                suspensionWindow.PopupWindow();
                answerTimePop.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        suspensionWindow.hidePopupWindow();
                    }
                });
                answerTimePop.findViewById(R.id.sure_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        suspensionWindow.hidePopupWindow();
                        // Only confirming copies the choice into the visible text; cancel leaves
                        // the text as it was.
                        answerTime_tv.setText(selectInfo);
                    }
                });
                break;
            case R.id.sure_bt:
                // The checks run in order: name, then phone (non-empty and accepted by
                // MyUtils.matchNumber), then product type, then reply time. The first failure
                // shows a toast and returns before any request is sent.
                String realName = realName_tv.getText().toString().trim();
                if (StringUtil.isEmpty(realName)) {
                    ToastUtil.showToast(context, "请输入您的姓名！");
                    return;
                }
                String phone = phone_et.getText().toString().trim();
                if (StringUtil.isEmpty(phone) || !MyUtils.matchNumber(phone)) {
                    ToastUtil.showToast(context, "请输入正确的电话号码！");
                    return;
                }
                String type = "";
                if (list != null) {
                    // Keeps the id of the last flagged row; the click handler allows at most one
                    // flagged row, so this is the selected type.
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getFlag()) {
                            type = list.get(i).getId().toString();
                        }
                    }
                }
                if (StringUtil.isEmpty(type)) {
                    ToastUtil.showToast(context, "请选择产品类型！");
                    return;
                }
                if (StringUtil.isEmpty(selectInfo)) {
                    ToastUtil.showToast(context, "请选择希望回复时间！");
                    return;
                }
                // The sign is computed over these six fields, so arrayMap must carry the same keys
                // and values, plus sign.
                HashMap<String, String> map = new HashMap<>();
                map.put("appid", Config.appid);
                map.put("user_id", "" + Config.user_id);
                map.put("names", realName);
                map.put("photo", phone);
                map.put("finance_type_id", type);
                map.put("reply_time", selectInfo);
                final String sign = MyUtils.getSign(map);
                SimpleArrayMap<String, String> arrayMap = new SimpleArrayMap<>();
                arrayMap.put("appid", Config.appid);
                arrayMap.put("user_id", "" + Config.user_id);
                arrayMap.put("names", realName);
                arrayMap.put("photo", phone);
                arrayMap.put("finance_type_id", type);
                arrayMap.put("reply_time", selectInfo);
                arrayMap.put("sign", sign);
                // The wait dialog is dismissed in both onFailure and onResponse, so it closes
                // whether or not the request succeeds.
                AlertDialogWait.showWait(context, "申请中...");
                HttpOK.postHttpMap(Config.financialApply, new HttpOK.HttpOkCallback() {
                    @Override
                    public void setHeader(Request.Builder builder) {
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        AlertDialogWait.dismiss();
                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {
                        // Dismissed before the status code is checked, so the dialog closes for
                        // errors as well.
                        AlertDialogWait.dismiss();
                        if (response.code() == 200) {
                            String json = response.body().string().toString();
                            final JSONObject jsonObject = JsonUtils.toJsonObject(json);
                            try {
                                // If a key is missing, JSONObject.get throws a JSONException, and
                                // a value that is not a String makes the cast throw; both are
                                // caught below and only printed.
                                final String status = (String) jsonObject.get("status");
                                final String info = (String) jsonObject.get("info");
                                // A "y" status closes the screen, and the server's info message is
                                // shown as a toast whatever the status is.
                                if (status.equals("y")) {
                                    finish();
                                }
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showToast(context, info);
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A reply other than 200 shows its status code, and the screen stays
                            // open.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showToast(context, "服务器响应" + response.code());
                                }
                            });
                        }
                    }
                }, arrayMap);
                break;
        }
    }
}
