/*
 * Fills the customer form from the stored customer whose server id arrives in the "userId" extra,
 * and lets the user fill name and phone from a contact picked in the phone book. init reads the
 * id, and initData scans SaveCommand's customer list for a match, setting name, phone, gender,
 * grade and remark; if no id matches, the form keeps the layout's contents. The report-customer
 * button asks for contacts, phone-state and call-log permissions, then opens the contacts picker
 * with request code 0. onActivityResult reads the picked contact through getPhoneContacts. Editing
 * the phone field reveals the hide-phone checkbox that initView hides.
 */
package com.ixsara.besthouse.activities.aboutcustomer;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.mylibrary.ViewInjectLayout;
import com.example.mylibrary.ViewUtil.StringUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.main.HouseActivity;
import com.ixsara.besthouse.bean.SaveCommand;
import com.ixsara.besthouse.bean.customer.customerResultCode;
import com.ixsara.besthouse.utils.MPermissionUtils;
import com.ixsara.besthouse.utils.ToolbarHelper;

import java.util.List;

/**
 * 编辑新增客户
 */

@ViewInjectLayout(R.layout.activity_add_customer)
public class EditCustomerActivity extends HouseActivity {

    private Toolbar toolbar;
    private FrameLayout backFrameLayout;
    /**
     * Last picked contact as {name, number}, filled by getPhoneContacts.
     */
    private String[] contacts;
    private EditText name, phone;
    private RadioButton reportCustomer_man_radioButton, reportCustomer_woman_radioButton;
    private CheckBox yincang_phone_cb;
    private Button sure;
    private RecyclerView typeRv;
    private EditText info;

    private LinearLayout want_linear;

    /**
     * Server id of the customer being edited; initData compares it with each entry's getId.
     */
    private int userId;

    private TextView report_customer_textView, level;

    @Override
    public void initView() {
        toolbar = $(R.id.toolbar);
        backFrameLayout = $(R.id.back_frameLayout);
        name = $(R.id.customer_name_editText);
        phone = $(R.id.customer_phone_et);
        yincang_phone_cb = $(R.id.yincang_phone_cb);
        reportCustomer_man_radioButton = $(R.id.reportCustomer_man_radioButton);
        reportCustomer_woman_radioButton = $(R.id.reportCustomer_woman_radioButton);
        level = $(R.id.customer_level_textView);
        typeRv = $(R.id.report_type_rv);
        info = $(com.jkb.slidemenu.R.id.info);
        sure = $(R.id.sure_bt);
        want_linear = $(R.id.want_linear);
        report_customer_textView = $(R.id.report_customer_textView);


        // The checkbox starts hidden; the phone field's TextWatcher shows it when the text
        // changes.
        yincang_phone_cb.setVisibility(View.GONE);


    }

    @Override
    public void init() {

        // getExtras() must return a bundle; a missing "userId" reads as 0, so only a customer with
        // id 0 would match.
        userId = getIntent().getExtras().getInt("userId");

        ToolbarHelper.addMiddleTitle(context, "客户编辑", toolbar);

        initData(userId);
    }

    private void initData(int userId) {

        List<customerResultCode.data.CustomerCommand> customerCommandList = SaveCommand.getCustomerCommandList();
        // Every entry is checked; if several share the id, each one overwrites the form, so the
        // last match wins.
        for (int i = 0; i < customerCommandList.size(); i++) {

            //从这次返回来取出一个id值
            if (userId == customerCommandList.get(i).getId()) {

                customerResultCode.data.CustomerCommand customer = customerCommandList.get(i);

                //姓名

                String customer_name = customer.getCustomer_name();
                name.setText(customer_name);

                //电话
                String phoneNumber = customer.getCustomer_tel();
                phone.setText(phoneNumber);

                //性别
                String sex = customer.getSex();

                // Exactly "先生" checks the man button and "女士" the woman button; any other value
                // clears both. A null sex throws here.
                if (sex.equals("先生")) {
                    reportCustomer_man_radioButton.setChecked(true);
                } else {
                    if (sex.equals("女士")) {
                        reportCustomer_woman_radioButton.setChecked(true);
                    } else {
                        reportCustomer_man_radioButton.setChecked(false);
                        reportCustomer_woman_radioButton.setChecked(false);


                    }
                }
                //意向等级
                String grade = customer.getGrade();
                level.setText(grade);

                customer.getProperty_type();

                //备注
                String remakes = (String) customer.getRemakes();

                // An empty remark clears the info field; otherwise the cast remark text is shown.
                if (StringUtil.isEmpty(remakes)) {
                    info.setText("");

                } else {
                    info.setText(remakes + "");

                }
            }
        }


    }

    @Override
    public void initWidget() {

        // Clicks on these views are handled in widgetClick by view id.
        backFrameLayout.setOnClickListener(this);
        want_linear.setOnClickListener(this);
        report_customer_textView.setOnClickListener(this);

        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                // Any change to the phone text, including a setText made after this watcher is
                // attached, shows the checkbox; nothing here hides it again.
                yincang_phone_cb.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    @Override
    public void widgetClick(View v) {

        switch (v.getId()) {
            case R.id.report_customer_textView://报备客户
                // Request code 0 for the permissions; once granted, the contacts picker also uses
                // code 0, which onActivityResult matches. On denial nothing happens.
                MPermissionUtils.requestPermissionsResult(this, 0,
                        new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.READ_CALL_LOG},
                        new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                Uri uri = ContactsContract.Contacts.CONTENT_URI;
                                Intent intent = new Intent(Intent.ACTION_PICK, uri);
                                startActivityForResult(intent, 0);
                            }

                            @Override
                            public void onPermissionDenied() {
                            }
                        });
                break;

            case R.id.back_frameLayout:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                // Data is null when the picker returns without a choice, and the form is then left
                // as it was.
                if (data == null) {
                    return;
                }

                //处理返回的data，获取选择的联系人信息
                Uri uri = data.getData();
                // The picked name and number overwrite whatever the form held.
                contacts = getPhoneContacts(uri);
                name.setText(contacts[0]);
                phone.setText(contacts[1]);
                break;

            case 2:
                if (data != null) {
                    data.getBundleExtra("wantInfo");

                }

                break;
        }


    }

    /**
     * 读取通讯录方法
     */
    public String[] getPhoneContacts(Uri uri) {
        String[] contact = new String[2];
        //得到ContentResolver对象
        ContentResolver cr = getContentResolver();
        //取得电话本中开始一项的光标
        Cursor cursor = cr.query(uri, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            //取得联系人名字
            int nameFieldColumIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
            contact[0] = cursor.getString(nameFieldColumIndex);
            //取得电话号码
            String ContactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            // The contact id is written straight into the selection string, as CONTACT_ID=<id>,
            // with no selection args.
            Cursor phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + ContactId, null, null);
            if (phone != null) {
                if (phone.moveToFirst()) {
                    contact[1] = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
                // Each cursor is closed once its values are read.
                phone.close();
            }
            cursor.close();
        } else {
            return null;
        }
        return contact;
    }


}
