/*
 * Collects a customer report form (building, expected viewing time, customer name and phone, sex,
 * and the do-name and do-phone fields), checks it in save() and submits it through
 * NewPropertyPreparation, closing the screen on success. The building comes from the launch extras
 * or later from a HouseBulidingSelectEvent; both store the name as baobeiLoupanTv's text and the
 * id as its tag. The customer phone exists in two forms: the visible text, which is masked while
 * viewPhone is checked, and the full number in customerPhoneEt's tag, which is what save() sends.
 * The number can be typed or imported from a contact, and both paths go through the same
 * TextWatcher, which sets the tag.
 */
package com.ixsara.besthouse.activities.abouthome.reportandseeing;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mylibrary.ToastUtil.ToastUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.abouthome.event.HouseBulidingSelectEvent;
import com.ixsara.besthouse.activities.abouthome.home.PreparationHouseActivity;
import com.ixsara.besthouse.bean.SaveCommand;
import com.ixsara.besthouse.bean.user.ResultCode;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.elvotec.zona.baselib.network.httpbean.TResponse;
import com.elvotec.zona.baselib.utils.DateTimeUtils;
import com.elvotec.zona.commponent.base.pullrefresh.PullToRefreshBaseActivity;
import com.elvotec.zona.commponent.dlg.ActionSheet;
import com.elvotec.zona.commponent.pickerwheel.TimePickerDialog;
import com.elvotec.zona.commponent.pickerwheel.data.Type;
import com.elvotec.zona.commponent.pickerwheel.listener.OnDateSetListener;
import com.elvotec.zona.commponent.utils.PhoneFormatCheckUtils;
import com.elvotec.zona.commponent.views.AppTitleBar;
import com.elvotec.zona.commponent.views.ClearableEditText;
import com.elvotec.zona.commponent.views.CommonButton;
import com.elvotec.zona.commponent.views.OnBackStackListener;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import io.reactivex.functions.Consumer;

import java.text.ParseException;
import java.util.List;

/**
 * 新增报备客户信息
 */

public class AddPreparationCustomerActivity extends PullToRefreshBaseActivity {
    private static final String EXTRA_DATA          = "extra_data";
    @BindView(R.id.titlebar)
    AppTitleBar                 appTitleBar;
    @BindView(R.id.baobei_loupan_tv)
    TextView                    baobeiLoupanTv;
    @BindView(R.id.daikan_time_tv)
    TextView                    daikanTimeTv;
    @BindView(R.id.customer_name_et)
    ClearableEditText           customerNameEt;
    @BindView(R.id.daoru_kehu_layout)
    LinearLayout                daoruKehuLayout;
    /**
     * Besides its text, this view's tag holds the full unmasked phone number, or null when the
     * current text is not accepted as a number; save() reads the tag, not the text.
     */
    @BindView(R.id.customer_phone_et)
    ClearableEditText           customerPhoneEt;
    /**
     * When checked and the number is valid, characters four to seven are shown as ****. The
     * checked state is also sent to the server as 1 or 0, and the building event shows or hides
     * this box.
     */
    @BindView(R.id.view_phone)
    CheckBox                    viewPhone;
    @BindView(R.id.sex_nan)
    RadioButton                 sexNan;
    @BindView(R.id.sex_nv)
    RadioButton                 sexNv;
    @BindView(R.id.do_name_et)
    ClearableEditText           doNameEt;
    @BindView(R.id.do_phone_et)
    ClearableEditText           doPhoneEt;
    @BindView(R.id.sure)
    CommonButton                sure;
    @BindView(R.id.loupan_layout)
    LinearLayout                loupanLayout;
    @BindView(R.id.time_layout)
    LinearLayout                timeLayout;
    @BindView(R.id.sex_rg)
    RadioGroup                  sexRg;
    /**
     * Request code shared by the startActivityForResult call in readContact() and the check in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_CONTACT = 1;
    /**
     * Read from the "type" extra with a default of 1, and passed unchanged as the last argument of
     * NewPropertyPreparation.
     */
    int type;
    /**
     * Building name from the "lpName" extra. It is null when the screen is started through the
     * one-argument launch, so baobeiLoupanTv stays empty until a building is picked.
     */
    private String              titleName;

    @Override
    protected int getLayoutResId() {
        return -1;
    }

    @Override
    public int getCusContentView() {
        return R.layout.activity_add_preparation_customer;
    }

    @Override
    protected void refresh() {
        // Nothing is fetched for this form, so a refresh reports success at once with no data.
        onLoadSuccess(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler; every view access below needs this
        // to run first.
        ButterKnife.bind(this);

        type = getIntent().getIntExtra("type", 1);
        titleName = getIntent().getStringExtra("lpName");
        baobeiLoupanTv.setText(titleName);
        // The tag holds the building id as an Integer, which save() casts back; 1 is used when no
        // "loupanId" extra was passed.
        baobeiLoupanTv.setTag(getIntent().getIntExtra("loupanId", 1));

        appTitleBar.setBackListener(new OnBackStackListener() {
            @Override
            public boolean onBackStack() {
                finish();
                return false;
            }
        });
        appTitleBar.setTitle("报备客户");

        // Prefills the do-name and do-phone fields from the logged-in user's data when it is
        // available; the + "" turns each value into a String.
        final ResultCode.Data userData = SaveCommand.getUserData();
        if (userData != null) {
            doNameEt.setText(userData.getName() + "");
            doPhoneEt.setText(userData.getPhone() + "");
        }
        // Toggling masks or restores the visible number. For example, if isChinaPhoneLegal accepts
        // 13812345678 and the box is checked, the text becomes 138****5678 (characters 0-2, then
        // ****, then characters 7-10) and the full number goes into the tag; unchecking writes a
        // stored tag back as the text.
        viewPhone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String phone = customerPhoneEt.getText().toString();
                if (PhoneFormatCheckUtils.isChinaPhoneLegal(phone) && viewPhone.isChecked()) {
                    customerPhoneEt.setText(phone.subSequence(0, 3) + "****" + phone.subSequence(7, phone.length()));
                    customerPhoneEt.setTag(phone);
                } else {
                    if (customerPhoneEt.getTag() != null) {
                        customerPhoneEt.setText((String) customerPhoneEt.getTag());
                    }
                }
            }
        });
        // Keeps the tag in step with every text change: typing, contact import, and the masking
        // writes made here and in the checkbox listener.
        customerPhoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String news = s + "";
                // A valid full number becomes the tag and, if masking is on, is rewritten as
                // masked text; that setText runs this watcher again with the masked string.
                if (PhoneFormatCheckUtils.isChinaPhoneLegal(news)) {

                    customerPhoneEt.setTag(news);
                    if (viewPhone.isChecked()) {
                        customerPhoneEt.setText(news.subSequence(0, 3) + "****" + news.subSequence(7, news.length()));
                    }

                } else {
                    // Masked text ends up here. Replacing **** with 0000 lets it keep the stored
                    // tag when the zero-filled form passes the check, e.g. 138****5678 becomes
                    // 13800005678. Any other text, such as a partly typed number, clears the tag,
                    // so save() rejects it.
                    if (!PhoneFormatCheckUtils.isChinaPhoneLegal(news.replace("****", "0000"))) {
                        customerPhoneEt.setTag(null);
                    }
                }
            }
        });

        // After onCreate, this handler is the only place that changes the selected building: it
        // replaces the name and the id tag, and shows viewPhone only when the event reports
        // isSupportQianSanHouSi.
        subscribeEvent(HouseBulidingSelectEvent.class, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                HouseBulidingSelectEvent e = (HouseBulidingSelectEvent) o;
                baobeiLoupanTv.setText(e.getTitle());
                baobeiLoupanTv.setTag(e.getId());
                viewPhone.setVisibility(e.isSupportQianSanHouSi() ? View.VISIBLE : View.GONE);
            }
        });
    }

    @OnClick({R.id.sure, R.id.loupan_layout, R.id.time_layout, R.id.daoru_kehu_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sure:
                save();
                break;
            case R.id.loupan_layout:
                // Opens PreparationHouseActivity. This class updates baobeiLoupanTv only in the
                // HouseBulidingSelectEvent handler registered in onCreate.
                PreparationHouseActivity.launch(AddPreparationCustomerActivity.this);
                break;
            case R.id.time_layout:
                // The picker chooses a date plus the hour-level time. The chosen millis are
                // formatted without seconds into daikanTimeTv, which save() later parses back.
                TimePickerDialog.Builder builder = new TimePickerDialog.Builder(AddPreparationCustomerActivity.this);
                builder.setType(Type.YEAR_MONTH_DAY_HOURS);
                builder.setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        String date = DateTimeUtils.formatDateTimeNoSecond(millseconds);
                        daikanTimeTv.setText(date);
                    }
                });
                TimePickerDialog timePickerDialog = builder.build();
                timePickerDialog.setTitle("选择带看时间");
                timePickerDialog.show();

                break;
            case R.id.daoru_kehu_layout:
                // Only the first entry (index 0) does anything, by starting the contact import;
                // choosing the second entry has no effect here.
                ActionSheet actionSheet = new ActionSheet(AddPreparationCustomerActivity.this, null, new String[]{"从通讯录导入", "从客户列表导入"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                readContact();
                                break;
                            case DialogInterface.BUTTON_POSITIVE:

                                break;
                            default:

                                break;
                        }
                    }
                });
                actionSheet.show();
                break;

        }
    }

    /**
     * Checks fields in a fixed order and stops at the first failure with a toast: building,
     * viewing time (which is also parsed), customer name, phone tag, then sex. Only after all of
     * these pass does it show progress and send the request.
     */
    private void save() {
        String houseTitle = baobeiLoupanTv.getText().toString();
        String time = "";
        int houseId;
        String customerName = "";
        String customerPhone = "";
        String sex = "";
        String kehufure = "";
        String kehufurephone = "";
        if (TextUtils.isEmpty(houseTitle)) {
            ToastUtil.showToast(AddPreparationCustomerActivity.this, "请选择楼盘");
            return;
        }
        if (TextUtils.isEmpty(daikanTimeTv.getText().toString())) {
            ToastUtil.showToast(AddPreparationCustomerActivity.this, "请选择预计带看时间");
            return;
        }
        try {
            time = daikanTimeTv.getText().toString();
            // Turns the displayed time back into a value using the pattern yyyy-MM-dd HH:mm and
            // sends it as a string; text that does not parse aborts with a toast.
            time = DateTimeUtils.getTime(time, "yyyy-MM-dd HH:mm") + "";
        } catch (ParseException e) {
            e.printStackTrace();
            ToastUtil.showToast(AddPreparationCustomerActivity.this, "时间格式不对");
            return;
        }
        // Casts back to Integer the tag set in onCreate or by the building event.
        houseId = (Integer) baobeiLoupanTv.getTag();
        if (TextUtils.isEmpty(customerNameEt.getText().toString())) {
            ToastUtil.showToast(AddPreparationCustomerActivity.this, "请输入客户姓名");
            return;
        }
        customerName = customerNameEt.getText().toString();
        // The unmasked number comes from the tag, so a masked display still sends every digit; a
        // null tag fails the empty check below.
        customerPhone = (String) customerPhoneEt.getTag();

        if (TextUtils.isEmpty(customerPhone) || !PhoneFormatCheckUtils.isPhoneLegal(customerPhone)) {
            ToastUtil.showToast(AddPreparationCustomerActivity.this, "请输入正确的客户手机格式");
            return;
        }

        // -1 means no button in sexRg is checked; otherwise sexNan gives 男 and any other choice
        // gives 女.
        if (sexRg.getCheckedRadioButtonId() == -1) {
            ToastUtil.showToast(AddPreparationCustomerActivity.this, "请选择客户性别");
            return;
        } else {
            if (sexNan.getId() == sexRg.getCheckedRadioButtonId()) {
                sex = "男";
            } else {
                sex = "女";
            }
        }
        kehufure = doNameEt.getText().toString();
        kehufurephone = doPhoneEt.getText().toString();
        showProgress("");
        // Sends Config.user_id with the form values; viewPhone's checked state goes as 1 or 0, and
        // type as it was passed at launch.
        sendRequest(
                CommonServiceFactory.getInstance()
                        .commonService()
                        .NewPropertyPreparation(Config.user_id, houseId, customerName, customerPhone, viewPhone.isChecked() ? 1 : 0, sex, time, kehufure, kehufurephone, type)
                , new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        TResponse r = (TResponse) o;
                        // On a successful response the screen shows a toast and closes itself.
                        ToastUtil.showToast(AddPreparationCustomerActivity.this, "添加成功");
                        AddPreparationCustomerActivity.this.finish();
                    }
                }
        );
    }

    /**
     * Starts the form with type 1 and no building extras, so the building must be chosen through
     * the picker.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, AddPreparationCustomerActivity.class);
        intent.putExtra("type", 1);
        context.startActivity(intent);
    }

    /**
     * Starts the form with a given type and a building name and id already selected.
     */
    public static void launch(Context context, int type, String loupanTitleName, int loupanId) {
        Intent intent = new Intent(context, AddPreparationCustomerActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("lpName", loupanTitleName);
        intent.putExtra("loupanId", loupanId);
        context.startActivity(intent);
    }

    /**
     * Asks for READ_CONTACTS. If granted, it opens the system contact picker for a result; if
     * denied, it shows a long toast pointing to the system permission settings.
     */
    private void readContact() {
        AndPermission.with(this)
                .permission(Manifest.permission.READ_CONTACTS)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), REQUEST_CODE_CONTACT);
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Toast.makeText(AddPreparationCustomerActivity.this, "您拒绝了读取联系人权限，无法继续操作。请到系统权限管理页面授权", Toast.LENGTH_LONG).show();
                    }
                })
                .start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String username = "";
        String usernumber = "";

        // Handles only a successful contact pick; other request codes or a cancelled pick change
        // nothing.
        if (requestCode == REQUEST_CODE_CONTACT && resultCode == Activity.RESULT_OK) {
            ContentResolver reContentResolverol = getContentResolver();
            //联系人的Uri
            Uri contactData = data.getData();
            //查询就是输入URI等参数,返回一个Cursor对象
            Cursor cursor = managedQuery(contactData, null, null, null, null);
            // Reads the picked contact's display name and _ID from its first row; the _ID selects
            // the rows in the phone query.
            cursor.moveToFirst();
            //获得联系人的名字
            username = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            //条件为联系人ID
            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            // 获得DATA表中的电话号码，条件为联系人ID，只取第一个
            Cursor phone = reContentResolverol.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);
            // Only the first phone row is used, because the loop breaks after one pass. The number
            // is normalised by removing a +86 prefix, spaces and hyphens, e.g. +86 138-1234-5678
            // becomes 13812345678. With no phone row the number stays empty.
            while (phone.moveToNext()) {
                usernumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                if (!TextUtils.isEmpty(usernumber)) {
                    if (usernumber.startsWith("+86")) {
                        usernumber = usernumber.substring(3, usernumber.length());
                    }
                    usernumber = usernumber.replaceAll(" ", "");
                    usernumber = usernumber.replaceAll("-", "");
                }
                break;
            }
            // Setting the phone text runs the TextWatcher, which stores the tag that save() needs
            // and masks the text if viewPhone is checked.
            customerNameEt.setText(username);
            customerPhoneEt.setText(usernumber);
        }
    }

}
