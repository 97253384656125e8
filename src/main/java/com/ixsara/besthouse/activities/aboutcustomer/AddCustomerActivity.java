/*
 * Activity with a form that either records a new customer or edits an existing one, then posts it
 * to the server. Extras on the launching intent switch it into edit mode: the customer is found by
 * id in the list cached in SaveCommand and the form is prefilled. Without extras the form starts
 * blank. The contact picker and the preference page return through onActivityResult, which fills
 * the name and phone or the preference strings. The confirm button checks the input, turns the
 * Chinese labels into numeric codes, signs the parameters and posts them to the edit or the write
 * endpoint.
 */
package com.ixsara.besthouse.activities.aboutcustomer;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.IdRes;
import android.support.v4.util.SimpleArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.mylibrary.AlertDialog.AlertDialogWait;
import com.example.mylibrary.Http.HttpOK;
import com.example.mylibrary.Json.JsonUtils;
import com.example.mylibrary.Suspension.SuspensionWindow;
import com.example.mylibrary.ToastUtil.ToastUtil;
import com.example.mylibrary.ViewInjectLayout;
import com.example.mylibrary.ViewUtil.StringUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.main.HouseActivity;
import com.ixsara.besthouse.adapter.aboutmine.GoodBuinessBean;
import com.ixsara.besthouse.adapter.aboutmine.GoodBuinessItemAdapter;
import com.ixsara.besthouse.bean.SaveCommand;
import com.ixsara.besthouse.bean.customer.WantAttentionListBeanEdit;
import com.ixsara.besthouse.bean.customer.WantAttentionListBeanWrite;
import com.ixsara.besthouse.bean.customer.customerResultCode;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.utils.MPermissionUtils;
import com.ixsara.besthouse.utils.MyUtils;
import com.ixsara.besthouse.utils.ToolbarHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Two request codes are used with startActivityForResult: 0 for the system contact picker and 2
 * for WantAttentionActivity, and onActivityResult tells them apart by these numbers.
 */
@ViewInjectLayout(R.layout.activity_add_customer)
public class AddCustomerActivity extends HouseActivity {

    private Toolbar toolbar;
    private FrameLayout backFrameLayout;                            //返回按钮
    private TextView report_customer_textView;          //通讯录
    private EditText customer_name_editText;               //客户名字

    private EditText customer_phone_et;               //客户电话
    private LinearLayout want_linear;                          //意向
    private TextView customer_level_textView;         //客户级别
    private RecyclerView newHouseTypeRecyclerView;               //客户类型
    /**
     * The three house-type options shown in the horizontal list; the one whose flag is true is the
     * chosen type, and submit reads the last flagged entry.
     */
    private List<GoodBuinessBean> secondHouseList3 = new ArrayList<>();
    private Button sure_bt;                                       //确定按钮
    private EditText info;                                   //客户备注

    /**
     * Filled only on submit from the flagged option, and never reset, so a later submit keeps the
     * old value if no option is flagged.
     */
    private String houseType;                   //需求类型
    private RadioButton reportCustomer_man_radioButton;
    private RadioButton reportCustomer_woman_radioButton;
    private RadioGroup checked_rg;

    /**
     * The preference fields start as empty strings, so a submit before the preference page was
     * ever used sends blanks rather than nulls; they are replaced from the page's result bundle
     * or, in edit mode, from the cached customer.
     */
    private String huxing = "";
    private String type = "";
    private String chaoxiang = "";
    private String zhuangxiu = "";
    private String wantArea = "";
    private String minPrice = "";
    private String maxPrice = "";
    private String minArea = "";
    private String maxArea = "";
    private static boolean isChecked = false;                               //Checkbox是否处于选中状态
    private CheckBox yincang_phone_cb;
    private String name;
    /**
     * Holds the unmasked number once the hide box has been toggled on a valid 11-character entry.
     * It is cleared to null on any delete key, so the next toggle reads the field again.
     */
    private String phoneNumber;
    /**
     * The number that is actually sent, chosen on submit between the field text and the stored
     * unmasked number.
     */
    private String phone;
    private String gender;
    private String level;
    private String remakesString = "";
    /**
     * "1" when the hide box is checked and "0" otherwise, sent as the status parameter.
     */
    private String status;
    /**
     * Name at index 0 and phone number at index 1, as returned by getPhoneContacts for the picked
     * contact.
     */
    private String[] contacts;
    /**
     * Non-null only when the activity was started with extras, and that alone selects edit mode
     * across initView, init, submit and the preference page launch.
     */
    private Bundle bundle;
    /**
     * Id of the customer being edited, read from the "userId" extra; it selects the cached record
     * and is sent as the "id" parameter.
     */
    private int userId;
    private ImageView yincang_iv;
    /**
     * The cached record whose id matched userId, set in initData.
     */
    private customerResultCode.data.CustomerCommand customer;

    @Override
    public void widgetClick(View view) {
        // Single click handler for back, the contact picker, the level popup, submit and the
        // preference row, each registered with this activity as listener in initWidget.
        switch (view.getId()){
            case R.id.back_frameLayout:
                finish();
                break;
            case R.id.report_customer_textView:
                //打开通讯录
                MPermissionUtils.requestPermissionsResult(AddCustomerActivity.this,0,new String[]{
                        Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG}, new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        Uri uri = ContactsContract.Contacts.CONTENT_URI;
                        Intent intent = new Intent(Intent.ACTION_PICK, uri);
                        // Request code 0 routes the picked contact URI to the contacts branch of
                        // onActivityResult.
                        startActivityForResult(intent, 0);
                    }

                    @Override
                    public void onPermissionDenied() {

                    }
                });
                break;
            case R.id.customer_level_textView:
                // Builds a popup holding the A/B/C level choices; tapping outside the choices only
                // hides it, and tapping one also writes that letter into the level field, which
                // submit later reads.
                SuspensionWindow suspensionWindow = new SuspensionWindow(context);
                suspensionWindow.createWindow(0, 0, -1, -1);
                View levelPop = suspensionWindow.setView(R.layout.popup_level_choose);
                suspensionWindow.PopupWindow();
                levelPop.findViewById(R.id.popup_level_linear).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        suspensionWindow.hidePopupWindow();
                    }
                });
                levelPop.findViewById(R.id.A_textView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        suspensionWindow.hidePopupWindow();
                        customer_level_textView.setText("A");
                    }
                });
                levelPop.findViewById(R.id.B_textView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        suspensionWindow.hidePopupWindow();
                        customer_level_textView.setText("B");
                    }
                });
                levelPop.findViewById(R.id.C_textView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        suspensionWindow.hidePopupWindow();
                        customer_level_textView.setText("C");
                    }
                });
                break;
            case R.id.sure_bt:
                // Checks run in a fixed order: name, phone, gender, level, house type. The first
                // failure shows a toast and breaks out without sending anything.
                name = customer_name_editText.getText().toString().trim();
                if (StringUtil.isEmpty(name)) {
                    ToastUtil.showToast(context, "请输入客户姓名！");
                    break;
                }
                String phoneNumberet = customer_phone_et.getText().toString().trim();
                // The pattern needs 11 characters starting with 1, a second character from the
                // bracketed set and nine more that are digits or '*'. This lets the masked form
                // such as "138****5678" pass while the hide box is checked.
                if (StringUtil.isEmpty(phoneNumberet) || !phoneNumberet.matches("^1[3|4|5|7|8][0-9*]{9}$")) {
                    ToastUtil.showToast(context, "请输入正确的手机号码！");
                    break;
                }else {
                    // While the hide box is checked and has stored the real number in phoneNumber,
                    // that stored value is sent instead of the masked text in the field.
                    if (StringUtil.isEmpty(phoneNumber) || !yincang_phone_cb.isChecked()) {
                        phone=phoneNumberet;
                    }else {
                        phone=phoneNumber;
                    }
                }
                if(StringUtil.isEmpty(gender)){
                    ToastUtil.showToast(context,"请选择客户性别！");
                    break;
                }
                // The level text holds only a letter set by the popup or by initData; any other
                // text leaves grade empty and stops the submit. For example "B" becomes grade "2".
                level=customer_level_textView.getText().toString().trim();
                String grade="";
                switch (level){
                    case "A":
                        grade="1";
                        break;
                    case "B":
                        grade="2";
                        break;
                    case "C":
                        grade="3";
                        break;
                }
                if(StringUtil.isEmpty(grade)){
                    ToastUtil.showToast(context,"请选择客户等级！");
                    break;
                }
                // Scans every option and keeps the last one flagged; if none is flagged houseType
                // stays as it was, which is null on the first submit.
                for (int i = 0; i < secondHouseList3.size(); i++) {
                    if (secondHouseList3.get(i).getFlag() == true) {
                        houseType = secondHouseList3.get(i).getGoodBuiness();
                    }
                }
                if(houseType==null){
                    ToastUtil.showToast(context,"请选择房子类型！");
                    break;
                }
                // Converts the label to the server code, for example "二手房" becomes "2". A label
                // outside the three cases would send an empty house_type.
                String houseType2="";
                switch (houseType){
                    case "新房":
                        houseType2="1";
                        break;
                    case "二手房":
                        houseType2="2";
                        break;
                    case "租房":
                        houseType2="3";
                        break;
                }
                remakesString = info.getText().toString().trim();
                String typeInt="";
                // The optional preferences (property type, layout, renovation) map to codes only
                // when set; an unset or unknown label is sent as an empty string. For example "公寓"
                // becomes "6" and "五室及以上" becomes "5".
                if(!StringUtil.isEmpty(type)){
                    switch (type){
                        case "住宅":
                            typeInt="1";
                            break;
                        case "别墅":
                            typeInt="2";
                            break;
                        case "写字楼":
                            typeInt="3";
                            break;
                        case "商铺":
                            typeInt="4";
                            break;
                        case "商业街":
                            typeInt="5";
                            break;
                        case "公寓":
                            typeInt="6";
                            break;
                    }
                }
                String huxingInt="";
                if(!StringUtil.isEmpty(huxing)){
                    switch (huxing) {
                        case "一室":
                            huxingInt = "1";
                            break;
                        case "二室":
                            huxingInt = "2";
                            break;
                        case "三室":
                            huxingInt = "3";
                            break;
                        case "四室":
                            huxingInt = "4";
                            break;
                        case "五室及以上":
                            huxingInt = "5";
                            break;
                    }
                }
                String zhuangxiuInt="";
                if(!StringUtil.isEmpty(zhuangxiu)){
                    switch (zhuangxiu) {
                        case "精装":
                            zhuangxiuInt = "1";
                            break;
                        case "中装":
                            zhuangxiuInt = "2";
                            break;
                        case "简装":
                            zhuangxiuInt = "3";
                            break;
                        case "豪装":
                            zhuangxiuInt = "4";
                            break;
                        case "毛坯":
                            zhuangxiuInt = "5";
                            break;
                        case "其它":
                            zhuangxiuInt = "6";
                            break;
                    }
                }
                if(yincang_phone_cb.isChecked()){
                    status="1";
                }else {
                    status="0";
                }
                // The same parameters go into two maps: the HashMap is passed to MyUtils.getSign
                // to compute the signature, and the SimpleArrayMap is what gets posted. Each key
                // added later, id or user_id, must be put in both before signing, and sign itself
                // goes only into the posted map.
                HashMap<String, String> hashMap=new HashMap<>();
                hashMap.put("appid",Config.appid);
                hashMap.put("customer_name",name);
                hashMap.put("customer_tel",phone);
                hashMap.put("sex",gender);
                hashMap.put("grade",grade);
                hashMap.put("house_type",houseType2);
                hashMap.put("property_type",typeInt);
                hashMap.put("region",wantArea);
                hashMap.put("budget_money_min",minPrice);
                hashMap.put("budget_money_max",maxPrice);
                hashMap.put("area_min",minArea);
                hashMap.put("area_max",maxArea);
                hashMap.put("layout",huxingInt);
                hashMap.put("orientation",chaoxiang+"");
                hashMap.put("renovate",zhuangxiuInt);
                hashMap.put("remakes",remakesString);
                hashMap.put("status",status);
                SimpleArrayMap<String, String> map=new SimpleArrayMap<>();
                map.put("appid",Config.appid);
                map.put("customer_name",name);
                map.put("customer_tel",phone);
                map.put("sex",gender);
                map.put("grade",grade);
                map.put("house_type",houseType2);
                map.put("property_type",typeInt);
                map.put("region",wantArea);
                map.put("budget_money_min",minPrice);
                map.put("budget_money_max",maxPrice);
                map.put("area_min",minArea);
                map.put("area_max",maxArea);
                map.put("layout",huxingInt);
                map.put("orientation",chaoxiang+"");
                map.put("renovate",zhuangxiuInt);
                map.put("remakes",remakesString);
                map.put("status",status);

                // The wait dialog is shown before the request starts and is dismissed first thing
                // in both onFailure and onResponse.
                AlertDialogWait.showWait(context, "加载中...");
                // Edit mode posts to the edit endpoint with the customer's id; write mode posts to
                // the write endpoint with the current user's id from Config.
                if(bundle!=null){
                    hashMap.put("id",userId+"");
                    String sign=MyUtils.getSign(hashMap);
                    map.put("id",userId+"");
                    map.put("sign",sign);
                    HttpOK.postHttpMap(Config.editCustomer, new HttpOK.HttpOkCallback() {
                        @Override
                        public void setHeader(Request.Builder builder) {

                        }

                        @Override
                        public void onFailure(Call call, IOException e) {
                            AlertDialogWait.dismiss();
                            ToastUtil.showToast(context,"网络请求失败，请检查！");
                        }

                        @Override
                        public void onResponse(Call call, final Response response) throws IOException {
                            AlertDialogWait.dismiss();
                            if(response.code()==200){
                                // The body is parsed into customerResultCode. A status of "y"
                                // finishes the activity, and the server's info text is toasted
                                // either way. Any exception while reading the result is caught and
                                // only printed.
                                final String result = response.body().string().toString();
                                customerResultCode customerResultCode = JsonUtils.toObject(result, com.ixsara.besthouse.bean.customer.customerResultCode.class);
                                try{
                                    final String status=customerResultCode.getStatus();
                                    final String info=customerResultCode.getInfo();
                                    if(status.equals("y")){
                                        finish();
                                    }
                                    // The toast is posted through runOnUiThread so it runs on the
                                    // main thread whatever thread delivered the response.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showToast(context,info);
                                        }
                                    });
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }else {
                                // Non-200 responses show the HTTP code, for example "服务器响应500".
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showToast(context,"服务器响应"+response.code());
                                    }
                                });
                            }
                        }
                    },map);
                }else {
                    hashMap.put("user_id",Config.user_id+"");
                    String sign=MyUtils.getSign(hashMap);
                    map.put("user_id",Config.user_id+"");
                    map.put("sign",sign);
                    HttpOK.postHttpMap(Config.writeCustomer, new HttpOK.HttpOkCallback() {
                        @Override
                        public void setHeader(Request.Builder builder) {

                        }

                        @Override
                        public void onFailure(Call call, IOException e) {
                            AlertDialogWait.dismiss();
                            ToastUtil.showToast(context,"网络请求失败，请检查！");
                        }

                        @Override
                        public void onResponse(Call call, final Response response) throws IOException {
                            AlertDialogWait.dismiss();
                            if(response.code()==200){
                                // Same result handling as the edit branch: finish on status "y",
                                // then toast the server's info.
                                final String result = response.body().string().toString();
                                customerResultCode customerResultCode = JsonUtils.toObject(result, com.ixsara.besthouse.bean.customer.customerResultCode.class);
                                try{
                                    final String status=customerResultCode.getStatus();
                                    final String info=customerResultCode.getInfo();
                                    if(status.equals("y")){
                                        finish();
                                    }
                                        ToastUtil.showToast(context,info);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showToast(context,"服务器响应"+response.code());
                                    }
                                });
                            }
                        }
                    },map);
                }

                break;
            case R.id.want_linear:
                // 点击意向，跳转意向页面
                Intent intent = new Intent(this, WantAttentionActivity.class);
                if (bundle != null) {
                    intent.putExtras(bundle);
                }
                startActivityForResult(intent, 2);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 0:
                // A null data intent, as when the picker is left without a choice, changes
                // nothing. An exception while reading the contact shows a toast and leaves the
                // fields as they were.
                if (data != null) {
                    Uri uri = data.getData();
                    try {
                        contacts = getPhoneContacts(uri);
                    } catch (Exception e) {
                        ToastUtil.showToast(context,"当前选中的行数据不完整，请重新选择");
                        break;
                    }
                    // Setting the phone text fires the phone field's text watcher, which makes the
                    // hide box visible again if it was hidden.
                    customer_name_editText.setText(contacts[0]);
                    customer_phone_et.setText(contacts[1]);
                }
                break;

            case 2:
                if (data != null) {
                    // Every preference field is overwritten from the returned bundle, including
                    // with null for any key the bundle lacks.
                    Bundle bundle = data.getBundleExtra("wantInfo");
                    wantArea = bundle.getString("wantArea");
                    huxing = bundle.getString("huxing");
                    type = bundle.getString("type");
                    chaoxiang = bundle.getString("chaoxiang");
                    zhuangxiu = bundle.getString("zhuangxiu");
                    minPrice = bundle.getString("minPrice");
                    maxPrice = bundle.getString("maxPrice");
                    minArea = bundle.getString("minArea");
                    maxArea = bundle.getString("maxArea");
                }
                break;
        }
    }

    public String[] getPhoneContacts(Uri uri) {
        // Reads the picked contact's display name and _ID from the first row of its cursor. It
        // then queries the phone data table by that CONTACT_ID and takes the "data1" column of the
        // first row, which in ContactsContract's phone rows holds the number. Returns null when
        // the contact query yields no cursor.
        String[] contact = new String[2];
        //得到ContentResolver对象
        ContentResolver cr = getContentResolver();
        //取得电话本中开始一项的光标
        Cursor cursor = cr.query(uri, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            //取得联系人姓名
            int nameFieldColumIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
            contact[0] = cursor.getString(nameFieldColumIndex);
            //取得电话号码
            String ContactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            Cursor phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + ContactId, null, null);
            if (phone != null) {
                phone.moveToFirst();
                contact[1] = phone.getString(phone.getColumnIndex("data1"));

            }
            phone.close();
            cursor.close();
        } else {
            return null;
        }
        return contact;
    }

    @Override
    public void initView() {
        // Extras are read first because the later setup steps, and init, all branch on whether
        // this bundle is null.
        bundle = getIntent().getExtras();
        toolbar = $(R.id.toolbar);
        backFrameLayout = $(R.id.back_frameLayout);
        report_customer_textView = $(R.id.report_customer_textView);
        customer_name_editText = $(R.id.customer_name_editText);
        customer_phone_et = $(R.id.customer_phone_et);
        yincang_phone_cb = $(R.id.yincang_phone_cb);
        customer_level_textView = $(R.id.customer_level_textView);
        newHouseTypeRecyclerView = $(R.id.report_type_rv);
        sure_bt = $(R.id.sure_bt);
        checked_rg = $(R.id.checked_rg);
        reportCustomer_man_radioButton = $(R.id.reportCustomer_man_radioButton);
        reportCustomer_woman_radioButton = $(R.id.reportCustomer_woman_radioButton);
        info = $(com.jkb.slidemenu.R.id.info);
        want_linear = $(R.id.want_linear);
        // Resets the preference list held by the matching singleton: the edit list keyed by this
        // userId, or the write list for a new customer.
        if(bundle!=null){
            userId=bundle.getInt("userId");
            WantAttentionListBeanEdit.getInstance(userId).setAttentionListEdit(WantAttentionListBeanEdit.initList(userId));
        }else {
            WantAttentionListBeanWrite.getInstance().setAttentionList(WantAttentionListBeanWrite.initList());
        }

        // Clears the stored min/max price and area values for both the write and edit variants,
        // whichever mode this activity runs in.
        SaveCommand.setMinPrice("");
        SaveCommand.setMaxPrice("");
        SaveCommand.setMinArea("");
        SaveCommand.setMaxArea("");
        SaveCommand.setMinPriceEdit("");
        SaveCommand.setMaxPriceEdit("");
        SaveCommand.setMinAreaEdit("");
        SaveCommand.setMaxAreaEdit("");

    }

    @Override
    public void init() {
        // Edit mode hides the hide box and prefills the form from the cache. Write mode builds the
        // three house-type options all unflagged.
        if(bundle!=null){
            if(!StringUtil.isEmpty(userId+"")){
                ToolbarHelper.addMiddleTitle(context, "客户编辑", toolbar);
                yincang_phone_cb.setVisibility(View.GONE);
                initData(userId);
            }

        }else {
            ToolbarHelper.addMiddleTitle(context, "录客户", toolbar);
            secondHouseList3.add(new GoodBuinessBean("新房", false));
            secondHouseList3.add(new GoodBuinessBean("二手房", false));
            secondHouseList3.add(new GoodBuinessBean("租房", false));
            initNewHouseTypeRecyclerView(secondHouseList3);
        }
    }
    /**
     * Searches the cached customer list for a matching id. On a match it fills the form and the
     * preference fields, and it builds the house-type list flagged from the record's type. With no
     * match the house-type list stays empty and nothing is shown.
     */
    private void initData(int userId) {
        List<customerResultCode.data.CustomerCommand> list = SaveCommand.getCustomerCommandList();
        for(int i=0;i<list.size();i++){
            if(userId==list.get(i).getId()){
                customer = list.get(i);
                String customer_name=customer.getCustomer_name();
                customer_name_editText.setText(customer_name);
                String phoneNumber=customer.getCustomer_tel();
                customer_phone_et.setText(phoneNumber);
                String sex=customer.getSex();
                // Only "先生" or "女士" set gender here; any other value leaves both buttons unchecked
                // and gender null, so submit asks for it.
                if(sex.equals("先生")){
                    reportCustomer_man_radioButton.setChecked(true);
                    gender="先生";
                }else if (sex.equals("女士")){
                    reportCustomer_woman_radioButton.setChecked(true);
                    gender="女士";
                }else {
                    reportCustomer_man_radioButton.setChecked(false);
                    reportCustomer_woman_radioButton.setChecked(false);
                }
                String grade=customer.getGrade();
                // The server's level labels are turned back into the popup's letters, for example
                // "B级(一般)" becomes "B". Any other label leaves the level field untouched.
                switch (grade){
                    case "A级(重要)":
                        customer_level_textView.setText("A");
                        break;
                    case "B级(一般)":
                        customer_level_textView.setText("B");
                        break;
                    case "C级(低价值)":
                        customer_level_textView.setText("C");
                        break;
                }
                boolean xfFlag=false;
                boolean esfFlag=false;
                boolean zfFlag=false;
                String property_type=customer.getType();
                switch (property_type){
                    case "新房":
                        xfFlag=true;
                        break;
                    case "二手房":
                        esfFlag=true;
                        break;
                    case "租房":
                        zfFlag=true;
                        break;
                }

                // Exactly one option is flagged when the type matches one of the three labels, for
                // example "二手房" flags only the second entry.
                secondHouseList3.add(new GoodBuinessBean("新房", xfFlag));
                secondHouseList3.add(new GoodBuinessBean("二手房", esfFlag));
                secondHouseList3.add(new GoodBuinessBean("租房", zfFlag));
                initNewHouseTypeRecyclerView(secondHouseList3);
                String remakes= (String) customer.getRemakes();
                if(StringUtil.isEmpty(remakes)){
                    info.setText("");
                }else {
                    info.setText(remakes+"");
                }

                // Budget and area are expected in "min-max" form: "100-200" gives min "100" and
                // max "200".
                wantArea=customer.getRegion();
                String budget=customer.getBudget();
                String[] split = budget.split("-");
                minPrice=split[0];
                maxPrice=split[1];
                String area=customer.getArea();
                String[] areaSplit = area.split("-");
                minArea=areaSplit[0];
                maxArea=areaSplit[1];
                // These keep the server's labels, so submit maps them to codes the same way as
                // values returned from the preference page.
                huxing=customer.getLayout();
                type=customer.getProperty_type();
                chaoxiang=customer.getOrientation();
                zhuangxiu=customer.getRenovate();


            }
        }

    }

    @Override
    public void initWidget() {
        backFrameLayout.setOnClickListener(this);
        want_linear.setOnClickListener(this);
        report_customer_textView.setOnClickListener(this);
        customer_level_textView.setOnClickListener(this);
        yincang_phone_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {//复选框选中状态改变
                // Toggling is refused with a toast unless the field holds exactly 11 characters.
                // The unmasked number is captured only the first time, while phoneNumber is still
                // null.
                if (customer_phone_et.getText().length() != 11) {
                    ToastUtil.showToast(context,"请输入正确的手机号码!");
                } else {
                    if (phoneNumber == null) {
                        phoneNumber = customer_phone_et.getText().toString().trim();
                    }

                    // 当隐藏复选框被选中
                    if (isChecked) {
                        yincang_phone_cb.setSelected(true);
                        // Masks the middle four digits, for example "13812345678" is shown as
                        // "138****5678". Unchecking puts the stored number back in the field.
                        customer_phone_et.setText(phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7, 11));
                    } else {
                        yincang_phone_cb.setSelected(false);
                        customer_phone_et.setText(phoneNumber);
                    }
                }
            }
        });
        customer_phone_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Once the number is edited, the hide box, hidden in edit mode, becomes visible
                // again.
                if (yincang_phone_cb.getVisibility() == View.GONE) {
                    yincang_phone_cb.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        sure_bt.setOnClickListener(this);
        checked_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Gender is taken from the checked button's label text, which submit sends as the
                // sex parameter.
                RadioButton checked_rb = (RadioButton) findViewById(checked_rg.getCheckedRadioButtonId());
                gender = checked_rb.getText().toString();
                checked_rb.setSelected(false);
            }
        });

        customer_phone_et.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // A delete key on a full masked number clears the whole field, since the masked
                // text can't be edited digit by digit. Any delete also drops the stored number so
                // the next toggle reads the field again. Returning false lets the key still reach
                // the field.
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (yincang_phone_cb.isChecked() && customer_phone_et.getText().length()==11) {
                        customer_phone_et.setText("");
                        yincang_phone_cb.setSelected(false);
                    }
                    phoneNumber = null;
                }
                return false;
            }
        });

    }
    /**
     * Lays the options out horizontally and hands the adapter both the list and the RecyclerView.
     * Selection is recorded in the beans' flags, and submit reads those flags.
     */
    private void initNewHouseTypeRecyclerView(List<GoodBuinessBean> list) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        newHouseTypeRecyclerView.setLayoutManager(linearLayoutManager);
        GoodBuinessItemAdapter adapter3 = new GoodBuinessItemAdapter(context);
        adapter3.setList(list);
        adapter3.setRecyclerView(newHouseTypeRecyclerView);
        newHouseTypeRecyclerView.setAdapter(adapter3);
    }

}
