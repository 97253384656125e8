/*
 * Gives a form for a follow-up time and note. A custom time picker fills the time field, and the
 * confirm button checks that both fields are non-empty. initView looks up the views, and
 * initWidget registers the activity itself as click listener for the back, time and confirm views.
 * widgetClick then dispatches on the view id. The picker is rebuilt on every tap of the time
 * field. Its selection is formatted by getTime as "yyyy-MM-dd HH:mm" and written into the time
 * field, which confirm later reads.
 */
package com.ixsara.besthouse.activities.abouthome.reportandseeing;

import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.example.mylibrary.ToastUtil.ToastUtil;
import com.example.mylibrary.ViewInjectLayout;
import com.example.mylibrary.ViewUtil.StringUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.main.HouseActivity;
import com.ixsara.besthouse.utils.ToolbarHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@ViewInjectLayout(R.layout.activity_add_follow_news)
public class AddFollowNewsActivity extends HouseActivity {
  private FrameLayout backFrameLayout;
  /**
   * Reassigned by initCustomTimePicker on each time-field click and referenced by the picker's own
   * button handlers.
   */
  private TimePickerView pvCustomTime;
  private Toolbar toolbar;
  private TextView choose_time_textView;
  private Button sure_button;
  private EditText genjin_info_editText;

  @Override public void widgetClick(View view) {
    switch (view.getId()) {
      case R.id.choose_time_textView:
        // Building a new picker each time makes the default selection the current moment at the
        // time of the tap.
        initCustomTimePicker();
        pvCustomTime.show();
        break;
      case R.id.sure_button:
        // Concatenating with "" turns the CharSequence from getText into a String before the
        // emptiness check.
        String genjin_time=""+choose_time_textView.getText();
        String genjin_info=""+genjin_info_editText.getText();
        // If either field is empty, the user gets a toast and the break leaves the screen open.
        if (StringUtil.isEmpty(genjin_time) || StringUtil.isEmpty(genjin_info)){
          ToastUtil.showToast(context,"请把相关信息填写完整！");
          break;
        }
        ToastUtil.showToast(context,"把拿到的数据提交到后台 然后关闭页面刷新数据！");
        finish();
        break;
      case R.id.back_frameLayout:
        finish();
        break;
    }
  }

  @Override public void initView() {
    toolbar = $(R.id.toolbar);
    backFrameLayout = $(R.id.back_frameLayout);
    choose_time_textView = $(R.id.choose_time_textView);
    sure_button = $(R.id.sure_button);
    genjin_info_editText = $(R.id.genjin_info_editText);
  }

  @Override public void init() {
    ToolbarHelper.addMiddleTitle(context, "添加跟进记录", toolbar);
  }

  @Override public void initWidget() {
    backFrameLayout.setOnClickListener(this);
    choose_time_textView.setOnClickListener(this);
    sure_button.setOnClickListener(this);
  }

  private void initCustomTimePicker() {
    Calendar endDate;
    Calendar SelectedDate = Calendar.getInstance();//系统当前时间
    Calendar startCalendar = Calendar.getInstance();
    // Calendar months are zero-based, so this lower bound is 23 February 1995.
    startCalendar.set(1995, 1, 23);
    endDate = Calendar.getInstance();
    // The upper bound is the last day of the current year, so the current date given to setDate
    // always lies inside the range.
    endDate.set(Calendar.MONTH, endDate.getActualMaximum(Calendar.MONTH));
    endDate.set(Calendar.DAY_OF_MONTH, endDate.getActualMaximum(Calendar.DAY_OF_MONTH));
    //时间选择器 ，自定义布局
    pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
      @Override public void onTimeSelect(Date date, View v) {//选中事件回调
        // This is the value that the confirm branch reads back from choose_time_textView.
        choose_time_textView.setText(getTime(date));
      }
    }).setContentTextSize(20).setDate(SelectedDate).setRangDate(startCalendar, endDate)//起始终止年月日设定
        .setLayoutRes(R.layout.report_choose_time_pickerview, new CustomListener() {

          @Override public void customLayout(View v) {
            final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
            TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
            tvSubmit.setOnClickListener(new View.OnClickListener() {
              @Override public void onClick(View v) {
                // returnData makes the picker deliver the selected date to onTimeSelect above, and
                // dismiss then closes it. Cancel below only dismisses, so the text field keeps its
                // old value.
                pvCustomTime.returnData();
                pvCustomTime.dismiss();
              }
            });
            ivCancel.setOnClickListener(new View.OnClickListener() {
              @Override public void onClick(View v) {
               pvCustomTime.dismiss();
              }
            });
          }
        })
        .setContentTextSize(18)
        .setType(new boolean[]{
            true, true, true, true, true, false
        })
        .setLabel("年", "月", "日", "时", "分", "秒")
        .setLineSpacingMultiplier(2.2f)
        .setTextXOffset(0, 0, 0, 40, 0, -40)
        .isCenterLabel(false)
        .setDividerColor(Color.WHITE)
        .build();
  }

  /**
   * 将时间转换成字符串
   */
  private String getTime(Date date) {
    // The pattern omits seconds, matching the picker type that hides the seconds column. For
    // example, 23 February 1995 at 14:05 becomes "1995-02-23 14:05".
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    return format.format(date);
  }

}
