/*
 * Personal-profile screen whose rows open a photo-choice popup, a year picker for years of work,
 * or further editing activities. initView finds the rows, initWidget registers this activity as
 * their click listener, and widgetClick dispatches on the view id. The work-years row builds a
 * fresh date picker each time, limited to dates from a fixed start up to today. On confirm it
 * subtracts the chosen year from the current year and writes the difference into howYearsTextView.
 */
package com.ixsara.besthouse.activities.aboutmine;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.example.mylibrary.Suspension.SuspensionWindow;
import com.example.mylibrary.ToastUtil.ToastUtil;
import com.example.mylibrary.ViewInjectLayout;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.main.HouseActivity;
import com.ixsara.besthouse.utils.ToolbarHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@ViewInjectLayout(R.layout.activity_personal_data)
public class PersonalDataActivity extends HouseActivity {
    private RelativeLayout minePhotoRelativeLayout;//头像
    private RelativeLayout workYearsRelativeLayout;//从业年限
    private RelativeLayout goodBuinessRelativaLayout;//擅长业务
    private RelativeLayout personalIntroduceRelativeLayout;
    /**
     * Rebuilt on every tap of the work-years row, so the wheels always open on the current date.
     */
    private TimePickerView pvCustomTime;
    private TextView howYearsTextView;
    private RelativeLayout mainCommunityRelativeLayout;
    private  Toolbar toolbar;
    @Override
    public void widgetClick(View view) {
        switch (view.getId()){
            // 头像
            case R.id.mine_photo_relativeLayout:
                // A new window is made on each tap; the click handlers below capture this instance
                // so they can hide the same popup.
                SuspensionWindow suspensionWindow=new SuspensionWindow(context);
                // Positioned at 0,0 with MATCH_PARENT width and height, so the popup layout covers
                // the whole screen.
                suspensionWindow.createWindow(0,0, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                View view1=suspensionWindow.setView(R.layout.popup_setphoto);
                suspensionWindow.PopupWindow();
                // Both this area and the cancel button hide the same window.
                view1.findViewById(R.id.notSetPhoto_linear).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        suspensionWindow.hidePopupWindow();
                    }
                });
                view1.findViewById(R.id.openCamera_textView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtil.showToast(context,"获取权限 打开照相机");
                    }
                });
                view1.findViewById(R.id.openImage_textView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtil.showToast(context,"获取权限 打开相册");
                    }
                });
                view1.findViewById(R.id.cancelSetPhoto_textView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        suspensionWindow.hidePopupWindow();
                    }
                });
                break;
            case R.id.workYears_relativeLayout:
                // The picker must be built before show(), because pvCustomTime is null until the
                // first tap.
                initCustomTimePicker();
                pvCustomTime.show();
                break;
            case R.id.goodBuiness_relativaLayout://特长

                activityTo(GoodBuinessActivity.class);
                break;
            case R.id.personal_introduce_relativeLayout://个人介绍
                activityTo(PersonalIntroduceActivity.class);
                break;
            case R.id.mainCommunity_relativeLayout:
                activityTo(PersonalIntroduceActivity.class);
                break;
        }
    }
    private void initCustomTimePicker() {
        // Also read later in onTimeSelect for the current year, so it must stay unchanged after
        // the picker is built.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based: 1 is February, so the range runs from 23
        // Feb 1990 to today.
        startDate.set(1990, 1, 23);
        Calendar endDate = Calendar.getInstance();
        // The range ends at the current instant, so no future date can be chosen.
        endDate.setTimeInMillis(selectedDate.getTimeInMillis());
        //时间选择器 ，自定义布局
        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The first four characters of the yyyy-MM-dd text are the year. Only years count,
                // so month and day are ignored: a day picked five calendar years back shows 5 even
                // if it falls late in that year.
                String time=getTime(date).substring(0,4);
                int mine=selectedDate.get(Calendar.YEAR);
                int years=mine-Integer.parseInt(time);
                howYearsTextView.setText(years+"");
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate,endDate)
                .setLayoutRes(R.layout.mine_workyears, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData fires onTimeSelect with the wheels' current date, and
                                // only after that is the dialog dismissed; cancel just dismisses,
                                // leaving the text as it was.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(18)

                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .setDividerColor(0xff24ad9d)
                .build();

    }
    private String getTime(Date date) {//可根据需要自行截取数据显示
        // The pattern ends with a space, which the substring(0,4) in onTimeSelect never reaches.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd ");
        return format.format(date);
    }
    @Override
    public void initView() {

        toolbar=(Toolbar)$(R.id.toolbar);
        minePhotoRelativeLayout= (RelativeLayout) $(R.id.mine_photo_relativeLayout);//头像
        workYearsRelativeLayout= (RelativeLayout) $(R.id.workYears_relativeLayout);//工作年限
        howYearsTextView= (TextView) $(R.id.howYears_textView);

        goodBuinessRelativaLayout= (RelativeLayout) $(R.id.goodBuiness_relativaLayout);//特长
        personalIntroduceRelativeLayout= (RelativeLayout)$(R.id.personal_introduce_relativeLayout);//个人简介
        mainCommunityRelativeLayout= (RelativeLayout) $(R.id.mainCommunity_relativeLayout);
    }

    @Override
    public void init() {
        // Sets only the toolbar title; the shown values come from the layout and the picker.
        ToolbarHelper.addMiddleTitle(context,"个人资料",toolbar);


    }

    @Override
    public void initWidget() {
        // Each row reports to widgetClick, which must have a case for every id registered here.
        minePhotoRelativeLayout.setOnClickListener(this);
        workYearsRelativeLayout.setOnClickListener(this);
        goodBuinessRelativaLayout.setOnClickListener(this);
        personalIntroduceRelativeLayout.setOnClickListener(this);
        mainCommunityRelativeLayout.setOnClickListener(this);
    }
}
