/*
 * Collects a customer report for a new-house listing and posts it as a signed form to
 * Config.newHouseReport. Separate callbacks each write a field: activity results, the time picker,
 * the radio group and the hide-number checkbox set ID, timeString, phoneNumber and customerGender.
 * When the confirm button is pressed, widgetClick reads those fields, checks them in a fixed order
 * and sends the request. initView assigns the views that init and initWidget then use, and init
 * must build the time picker before the time row can be tapped. A reply with status "y" closes the
 * screen.
 */
package com.ixsara.besthouse.activities.abouthome.newhouse;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.util.SimpleArrayMap;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.example.mylibrary.AlertDialog.AlertDialogWait;
import com.example.mylibrary.Http.HttpOK;
import com.example.mylibrary.Json.JsonUtils;
import com.example.mylibrary.Suspension.SuspensionWindow;
import com.example.mylibrary.ToastUtil.ToastUtil;
import com.example.mylibrary.ViewInjectLayout;
import com.example.mylibrary.ViewUtil.StringUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.main.HouseActivity;
import com.ixsara.besthouse.bean.SaveCommand;
import com.ixsara.besthouse.bean.user.ResultCode;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.utils.MPermissionUtils;
import com.ixsara.besthouse.utils.MyUtils;
import com.ixsara.besthouse.utils.ToolbarHelper;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

@ViewInjectLayout(R.layout.activity_report_customer)
public class ReportCustomerActivity extends HouseActivity {


    private FrameLayout backFrameLayout;
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult.
     */
    private static final int CHOOSE_HOUSE_CODE = 0;
    private static final int OPEN_CONTACT_CODE = 1;
    private static boolean isChecked = false;

    private Toolbar toolbar;
    private LinearLayout report_choose_house_linear;
    private LinearLayout report_time_linear;
    private TextView report_customer_textView;
    private EditText customer_phone_et;
    private EditText customer_name_editText;
    private CheckBox yincang_phone_cb;
    private TextView choose_building_textView;
    private TextView seeing_time_textView;
    private Button sure_bt;
    private RadioGroup gender_rg;
    private EditText seeingName_et, seeingNumber_et;

    private TimePickerView pvCustomTime;
    private int phoneStatus;
    /**
     * Listing id sent as newHouseId. It is set from the "key" extra and replaced by the "id" that
     * the building chooser returns.
     */
    private String ID;
    private String status;//0:否;1:是
    /**
     * Captured once, on the first checkbox toggle when the box holds 11 characters, and reused by
     * later toggles; it is the number sent when the box is checked.
     */
    private String phoneNumber;//用户输入的手机号
    private String phone;
    private String customerGender;
    private String title;
    /**
     * Pair from getPhoneContacts: display name at index 0, phone number at index 1.
     */
    private String[] contacts;
    private String customerName;
    private String seeingName;
    private String seeingNumber;
    /**
     * Unix seconds as a decimal string written by the time picker and sent as look_time; null
     * until a time is confirmed.
     */
    private String timeString;
    private String chooseBuilding;

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.sure_bt:
                //验证
                chooseBuilding = choose_building_textView.getText().toString().trim();
                // Checks run in this order and stop at the first failure, each with its own toast:
                // building, time, name, phone, gender. The building check also rejects text equal
                // to the prompt literal.
                if (StringUtil.isEmpty(chooseBuilding) || chooseBuilding.equals("选择楼盘")) {
                    ToastUtil.showToast(context, "请选择你要报备的楼盘");
                    break;
                }
                if (StringUtil.isEmpty(timeString) || timeString.equals("预计带看时间")) {
                    ToastUtil.showToast(context, "请选择带看时间");
                    break;
                }
                customerName = customer_name_editText.getText().toString().trim();
                if (StringUtil.isEmpty(customerName)) {
                    ToastUtil.showToast(context, "请输入客户姓名");
                    break;
                }
                String phoneNumberet = customer_phone_et.getText().toString().trim();
                // Accepts exactly 11 characters: a leading 1, one character from the bracket
                // class, then nine digits or asterisks. A masked number such as 138****5678
                // therefore still passes.
                if (StringUtil.isEmpty(phoneNumberet) || !phoneNumberet.matches("^1[3|4|5|7|8][0-9*]{9}$")) {
                    ToastUtil.showToast(context, "请输入正确的手机号码！");
                    break;
                }
                //号码被隐藏时，提交保存的原始号码
                if (StringUtil.isEmpty(phoneNumber) || !yincang_phone_cb.isChecked()) {
                    // With the box unchecked, or no number captured yet, the typed text is sent.
                    // Otherwise the box shows the masked form and the captured raw number is sent
                    // instead, e.g. a box showing 138****5678 sends 13812345678.
                    phone = phoneNumberet;
                } else {
                    phone = phoneNumber;
                }
                // customerGender stays null until the radio group fires its change listener.
                if (StringUtil.isEmpty(customerGender)) {
                    ToastUtil.showToast(context, "请选择客户性别");
                    break;
                }
                // status mirrors the checkbox: "1" when the number is hidden, "0" otherwise.
                boolean checked = yincang_phone_cb.isChecked();
                if (checked) {
                    status = "1";
                } else {
                    status = "0";
                }
                // The companion name and number are not validated; they are sent even when empty.
                seeingName = seeingName_et.getText().toString().trim();
                seeingNumber = seeingNumber_et.getText().toString().trim();

                // The signature is computed over these eleven entries. The map below must carry
                // the same keys and values plus sign, so a field added to one map has to be added
                // to the other.
                Map<String, String> ok = new HashMap<>();
                ok.put("appid", Config.appid);
                ok.put("user_id", Config.user_id + "");
                ok.put("type", "1");
                ok.put("newHouseId", ID + "");
                ok.put("customer_name", customerName);
                ok.put("customer_tel", phone);
                ok.put("status", status);
                ok.put("sex", customerGender);
                ok.put("look_time", timeString);
                ok.put("part_name", seeingName);
                ok.put("part_tel", seeingNumber);

                String sign = MyUtils.getSign(ok);

                SimpleArrayMap<String, String> map = new SimpleArrayMap<>();
                map.put("appid", Config.appid);
                map.put("user_id", Config.user_id + "");
                map.put("type", "1");
                map.put("newHouseId", ID + "");
                map.put("customer_name", customerName);
                map.put("customer_tel", phone);
                map.put("status", status);
                map.put("sex", customerGender);
                map.put("look_time", timeString);
                map.put("part_name", seeingName);
                map.put("part_tel", seeingNumber);
                map.put("sign", sign);
                // The wait dialog is dismissed on both the failure path and the response path.
                AlertDialogWait.showWait(context, R.layout.activity_loading);
                // UI work in these callbacks goes through runOnUiThread rather than touching views
                // directly.
                HttpOK.postHttpMap(Config.newHouseReport, new HttpOK.HttpOkCallback() {
                    @Override
                    public void setHeader(Request.Builder build) {

                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AlertDialogWait.dismiss();
                                ToastUtil.showToast(context, "网络请求失败，请检查！");
                            }
                        });

                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AlertDialogWait.dismiss();
                            }
                        });
                        // Only HTTP 200 is parsed; any other code is shown as a number in a toast.
                        if (response.code() == 200) {
                            String result = response.body().string().toString();
                            JSONObject jsonObject = JsonUtils.toJsonObject(result);
                            try {
                                // If status or info is missing or is not a string, an exception is
                                // thrown inside the try and only logged, so no toast appears.
                                String status = (String) jsonObject.get("status");
                                final String info = (String) jsonObject.get("info");
                                // Status "y" closes the screen; the server's info message is shown
                                // whether or not the report succeeded.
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
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showToast(context, "服务器响应" + response.code());
                                }
                            });
                        }
                    }
                }, map);
                break;
            case R.id.report_customer_textView:
                // Full-screen overlay for choosing where the customer details come from; each
                // option that acts hides the overlay itself.
                final SuspensionWindow suspensionWindow = new SuspensionWindow(context);
                suspensionWindow.createWindow(0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                View popupSetPhoto = suspensionWindow.setView(R.layout.popup_report_customer);
                suspensionWindow.PopupWindow();
                popupSetPhoto.findViewById(R.id.notSetPhoto_linear).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        suspensionWindow.hidePopupWindow();
                    }
                });
                popupSetPhoto.findViewById(R.id.fromtxl_textView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The contact picker is launched only from the granted callback, and the
                        // overlay is hidden at the same moment.
                        MPermissionUtils.requestPermissionsResult(ReportCustomerActivity.this, 0,
                                new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE,
                                        Manifest.permission.READ_CALL_LOG},
                                new MPermissionUtils.OnPermissionListener() {
                                    @Override
                                    public void onPermissionGranted() {
                                        Uri uri = ContactsContract.Contacts.CONTENT_URI;
                                        Intent intent = new Intent(Intent.ACTION_PICK, uri);
                                        startActivityForResult(intent, OPEN_CONTACT_CODE);
                                        suspensionWindow.hidePopupWindow();
                                    }

                                    @Override
                                    public void onPermissionDenied() {

                                    }
                                });
                    }
                });
                popupSetPhoto.findViewById(R.id.fromcustomer_textView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                popupSetPhoto.findViewById(R.id.cancel_textView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        suspensionWindow.hidePopupWindow();
                    }
                });
                break;
            case R.id.report_choose_house_linear:
                // Tells the chooser it is picking a new house; it answers with infoName and id,
                // which onActivityResult reads.
                Intent intent = new Intent(context, ReportChooseHouseActivity.class);
                intent.putExtra("type", "newHouse");
                startActivityForResult(intent, CHOOSE_HOUSE_CODE);
                break;
            case R.id.back_frameLayout:
                finish();
                break;
            case R.id.report_time_linear:
                // pvCustomTime is built in init, so this depends on init having already run.
                pvCustomTime.show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled picker, leaves every field
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CHOOSE_HOUSE_CODE:
                    if (data != null) {
                        String infoName = data.getStringExtra("infoName");
                        choose_building_textView.setText(infoName);
                        // Replaces any listing id taken from the launch extras.
                        ID = data.getStringExtra("id");
                    }
                    break;
                case OPEN_CONTACT_CODE:
                    if (data != null) {
                        Uri uri = data.getData();
                        try {
                            // A contact with no phone row, or a missing column, throws from the
                            // cursor calls. In that case the toast asks for another pick and the
                            // edit boxes keep their values.
                            contacts = getPhoneContacts(uri);
                        } catch (Exception e) {
                            ToastUtil.showToast(context, "当前选中的行数据不完整，请重新选择");
                            break;
                        }
                        // Filling the phone box does not touch phoneNumber, so a number captured
                        // earlier by the checkbox is kept.
                        customer_name_editText.setText(contacts[0]);
                        customer_phone_et.setText(contacts[1]);
                    }
                    break;
            }
        }
    }

    /**
     * 得到手机通讯录联系人信息
     */
    public String[] getPhoneContacts(Uri uri) {
        // Index 1 stays null if the phone query itself returns null.
        String[] contact = new String[2];
        //得到ContentResolver对象
        ContentResolver cr = getContentResolver();
        //取得所选联系人的光标
        Cursor cursor = cr.query(uri, null, null, null, null);
        if (cursor != null) {
            // Only the first row is read; the picked URI names a single contact.
            cursor.moveToFirst();
            //取得联系人姓名
            int nameFieldColumIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
            String name = cursor.getString(nameFieldColumIndex);
            contact[0] = name;
            //取得电话号码
            String ContactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            // Phone numbers are stored apart from contacts, so a second query filters on
            // CONTACT_ID; when a contact has several numbers, only the first row returned is used.
            Cursor phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", new String[]{ContactId}, null);
            if (phone != null) {
                phone.moveToFirst();
                String PhoneNumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                contact[1] = PhoneNumber;
            }
            phone.close();
            cursor.close();
        } else {
            // A null cursor gives a null result rather than an empty pair.
            return null;
        }
        return contact;
    }

    /**
     * Builds the picker once, and every tap on the time row reuses it. It opens at the current
     * time and is bounded by startDate and endDate.
     */
    private void initCustomTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2018, 6, 28);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2028, 6, 28);

        pvCustomTime = new TimePickerBuilder(ReportCustomerActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The label shows the formatted hour, and the field stores the same text converted
                // to seconds. A parse failure is only logged and leaves timeString as it was.
                seeing_time_textView.setText(getTime(date));
                try {
                    timeString = dateToStamp(getTime(date));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        }).setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.report_choose_time_pickerview, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        // The custom layout supplies its own buttons. Finish pushes the current
                        // wheel values to onTimeSelect through returnData, then closes; cancel
                        // closes without selecting anything.
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(18)
                .setType(new boolean[]{true, true, true, true, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(2.2f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .setDividerColor(Color.WHITE)
                .build();
    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        // The 00 in the pattern is literal text, not a field, so any minute prints as 00: hour 14
        // with minute 37 comes out as 14:00 after the date.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:00");
        return format.format(date);
    }

    /**
     * * 将字符串转为时间戳
     */
    public String dateToStamp(String s) throws ParseException {
        String res;
        // Parses with the same pattern getTime uses, in the device's default time zone; input that
        // lacks the literal 00 makes parse throw ParseException.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:00");
        Date date = simpleDateFormat.parse(s);
        // getTime returns milliseconds, and dividing by 1000 gives whole seconds, e.g. 90,000 ms
        // becomes "90".
        long ts = date.getTime() / 1000;
        res = String.valueOf(ts);
        return res;
    }

    @Override
    public void initView() {
        // These fields must be assigned before init and initWidget read them.
        toolbar = (Toolbar) $(R.id.toolbar);
        report_choose_house_linear = (LinearLayout) $(R.id.report_choose_house_linear);
        report_time_linear = (LinearLayout) $(R.id.report_time_linear);
        report_customer_textView = (TextView) $(R.id.report_customer_textView);
        customer_phone_et = (EditText) $(R.id.customer_phone_et);
        customer_name_editText = (EditText) $(R.id.customer_name_editText);
        backFrameLayout = (FrameLayout) $(R.id.back_frameLayout);
        yincang_phone_cb = (CheckBox) $(R.id.yincang_phone_cb);
        choose_building_textView = (TextView) $(R.id.choose_building_textView);
        seeing_time_textView = (TextView) $(R.id.seeing_time_textView);
        sure_bt = (Button) $(R.id.sure_bt);
        gender_rg = (RadioGroup) $(R.id.gender_rg);
        seeingName_et = (EditText) $(R.id.seeingName_et);
        seeingNumber_et = (EditText) $(R.id.seeingNumber_et);
    }

    @Override
    public void init() {
        ToolbarHelper.addMiddleTitle(context, "报备客户", toolbar);
        initCustomTimePicker();

        // Extras are optional. Without a bundle, ID and title stay null and phoneStatus is 0, so
        // the checkbox is hidden and the building label is left unchanged.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            ID = bundle.getString("key");
            phoneStatus = bundle.getInt("phoneStatus");
            title = bundle.getString("title");
        }
        if (!StringUtil.isEmpty(title)) {
            choose_building_textView.setText(title);
        }
        // Only 1 shows the hide-number checkbox; 2 and every other value hide it.
        if (phoneStatus == 1) {
            yincang_phone_cb.setVisibility(View.VISIBLE);
        } else if (phoneStatus == 2) {
            yincang_phone_cb.setVisibility(View.GONE);
        } else {
            yincang_phone_cb.setVisibility(View.GONE);
        }
        // Prefills the companion fields from the stored user data when there is any.
        ResultCode.Data userData = SaveCommand.getUserData();
        if (userData != null) {
            seeingName_et.setText(userData.getName() + "");
            seeingNumber_et.setText(userData.getPhone() + "");
        }


    }

    @Override
    public void initWidget() {
        // Row, button and text clicks all reach widgetClick, with this activity as the listener.
        report_choose_house_linear.setOnClickListener(this);
        report_time_linear.setOnClickListener(this);
        report_customer_textView.setOnClickListener(this);
        backFrameLayout.setOnClickListener(this);
        sure_bt.setOnClickListener(this);
        yincang_phone_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Toggling while the box holds anything other than 11 characters only shows a
                // toast; the checkbox state still changes but the text is not masked.
                if (customer_phone_et.getText().length() != 11) {
                    ToastUtil.showToast(context, "请输入正确的手机号码!");
                } else {
                    // The raw number is captured on the first successful toggle only, so later
                    // edits of the box do not replace it.
                    if (phoneNumber == null) {
                        phoneNumber = customer_phone_et.getText().toString().trim();
                    }
                    if (isChecked) {
                        yincang_phone_cb.setSelected(true);
                        // Keeps the first three and last four digits, so 13812345678 shows as
                        // 138****5678. The box then holds the masked text, which is why the submit
                        // step uses phoneNumber for the real value.
                        customer_phone_et.setText(phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7, 11));
                    } else {
                        yincang_phone_cb.setSelected(false);
                        customer_phone_et.setText(phoneNumber);
                    }

                }

            }
        });
        gender_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Looks up the newly checked button and keeps its label text as the gender value
                // sent to the server.
                RadioButton radioButton = (RadioButton) findViewById(gender_rg.getCheckedRadioButtonId());
                customerGender = radioButton.getText().toString();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
