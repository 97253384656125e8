/*
 * Reads the PreparationLookBean passed in by launch() and shows the customer's name and sex and
 * the house title. A date-and-hour picker lets the agent choose a time, and its result is written
 * straight into timeTv. That text view is the only place the chosen time is kept: submit() reads
 * it back, refuses to send while it is empty, and otherwise calls takeALook with the current user
 * id and the bean's audit id. On success it posts RefreshPreparationDetailEvent and closes; on
 * failure it stays open with the chosen time.
 */
package com.ixsara.besthouse.activities.abouthome.reportandseeing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.example.mylibrary.ToastUtil.ToastUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.abouthome.bean.PreparationLookBean;
import com.ixsara.besthouse.activities.abouthome.event.RefreshPreparationDetailEvent;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.elvotec.zona.baselib.event.EventBus;
import com.elvotec.zona.baselib.network.httpbean.TaskException;
import com.elvotec.zona.baselib.utils.DateTimeUtils;
import com.elvotec.zona.commponent.base.BaseActivity;
import com.elvotec.zona.commponent.pickerwheel.TimePickerDialog;
import com.elvotec.zona.commponent.pickerwheel.data.Type;
import com.elvotec.zona.commponent.views.AppTitleBar;

/**
 * 确认带看: the agent files the viewing of an audited report (CommonService.takeALook) with the
 * time it took place; the report's detail reloads afterwards.
 */
public class TakeLookActivity extends BaseActivity {
    /**
     * The intent key shared by launch() and onCreate(); both must use the same string for the bean
     * to arrive.
     */
    private static final String EXTRA_DATA = "extra_data";
    PreparationLookBean mPreparationBean;
    TextView timeTv;

    /**
     * The bean travels as a Parcelable extra and is read back with getParcelableExtra in
     * onCreate().
     */
    public static void launch(Context context, PreparationLookBean data) {
        Intent intent = new Intent(context, TakeLookActivity.class);
        intent.putExtra(EXTRA_DATA, data);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bean is read before the layout is set, and the lines below dereference it directly,
        // so callers are expected to go through launch() with a non-null bean.
        mPreparationBean = getIntent().getParcelableExtra(EXTRA_DATA);
        setContentView(R.layout.activity_take_look);
        AppTitleBar titleBar = findViewById(R.id.titlebar);
        titleBar.setTitle("确认带看");
        // The back arrow only finishes the activity; nothing is sent.
        titleBar.setBackListener(() -> {
            finish();
            return false;
        });
        ((TextView) findViewById(R.id.name_sex_tv)).setText(String.format("%s  %s",
                mPreparationBean.getCustomer_name(), mPreparationBean.getSex()));
        ((TextView) findViewById(R.id.addr_tv)).setText(mPreparationBean.getHouseTitle());
        // submit() uses this text as the time it sends. Whatever the picker writes here is exactly
        // what goes in the request.
        timeTv = findViewById(R.id.daikan_time_tv);
        findViewById(R.id.time_layout).setOnClickListener(v -> {
            // YEAR_MONTH_DAY_HOURS lets the agent pick a date and an hour. The callback formats
            // the picked milliseconds with formatDateTimeNoSecond, so the text has no seconds
            // field.
            TimePickerDialog.Builder builder = new TimePickerDialog.Builder(this);
            builder.setType(Type.YEAR_MONTH_DAY_HOURS);
            builder.setCallBack((dialog, millis) -> timeTv.setText(DateTimeUtils.formatDateTimeNoSecond(millis)));
            TimePickerDialog dialog = builder.build();
            dialog.setTitle("选择带看时间");
            dialog.show();
        });
        // The method reference keeps submit(View) private while still matching
        // View.OnClickListener.
        findViewById(R.id.sure).setOnClickListener(this::submit);
    }

    private void submit(View v) {
        String time = timeTv.getText().toString();
        // Empty text means no time has been picked yet; a toast asks for one and no request is
        // sent.
        if (TextUtils.isEmpty(time)) {
            ToastUtil.showToast(this, "请选择带看时间");
            return;
        }
        // Both callbacks dismiss this progress dialog, so neither outcome leaves it on screen.
        showProgress("");
        sendRequest(CommonServiceFactory.getInstance().commonService().takeALook(Config.user_id,
                mPreparationBean.getPerparation_audit_id(), time, ""),
                r -> {
                    dismissProgress();
                    ToastUtil.showToast(TakeLookActivity.this, r.msg);
                    // Posted before finish() so that any subscriber to
                    // RefreshPreparationDetailEvent can reload with the viewing now recorded.
                    EventBus.getDefault().post(new RefreshPreparationDetailEvent());
                    finish();
                },
                e -> {
                    dismissProgress();
                    // The error is cast to TaskException to show its description. The activity
                    // stays open, and timeTv keeps the picked time for another try.
                    ToastUtil.showToast(TakeLookActivity.this, ((TaskException) e).getDesc());
                });
    }
}
