/*
 * Asks a user to set a gesture pattern for the first time. Each completed pattern goes to
 * PatternHelper.validateForSetting, and the helper's isOk result sets the error state of the
 * locker and indicator views as well as the message text and colour. The screen moves on only when
 * the locker clears a pattern and the helper then reports setup as finished; it shows a toast,
 * opens MainActivity and closes itself.
 */
package com.ixsara.besthouse.activities.login;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.mylibrary.ViewInjectLayout;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.login.gestureUtil.PatternHelper;
import com.ixsara.besthouse.activities.main.HouseActivity;
import com.ixsara.besthouse.activities.main.MainActivity;
import com.github.ihsg.patternlocker.OnPatternChangeListener;
import com.github.ihsg.patternlocker.PatternIndicatorView;
import com.github.ihsg.patternlocker.PatternLockerView;

import java.util.List;

@ViewInjectLayout(R.layout.activity_first_set_gesture)
public class FirstSetGestureActivity extends HouseActivity {
    private PatternIndicatorView patter_indicator_view;
    private PatternLockerView patter_locker_view;
    private TextView info;
    private PatternHelper patternHelper;

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }

    @Override
    public void initView() {
        patter_indicator_view = $(R.id.patter_indicator_view);
        patter_locker_view = $(R.id.patter_locker_view);
        info = $(R.id.info);
    }

    @Override
    public void init() {
        info.setText("为了你的账号安全，请设置手势密码");
        // One helper instance serves every attempt on this screen, and isPatternOk, updateMsg and
        // finishIfNeeded all read its state.
        patternHelper = new PatternHelper(context);
    }

    @Override
    public void initWidget() {
        patter_indicator_view.setOnClickListener(this);
        patter_locker_view.setOnClickListener(this);
        info.setOnClickListener(this);

        patter_locker_view.setOnPatternChangedListener(new OnPatternChangeListener() {
            @Override
            public void onStart(PatternLockerView view) {

            }

            @Override
            public void onChange(PatternLockerView view, List<Integer> hitList) {

            }

            @Override
            public void onComplete(PatternLockerView view, List<Integer> hitList) {
                // Validation runs first because updateMsg and the later finish check read the
                // state it leaves in patternHelper.
                boolean pass = isPatternOk(hitList);
                // Both views take an error flag, so a passing pattern is drawn as not in error.
                view.updateStatus(!pass);
                patter_indicator_view.updateState(hitList, !pass);
                updateMsg();
            }

            @Override
            public void onClear(PatternLockerView view) {
                // The finish check waits for the clear event rather than onComplete, so the
                // success toast comes after the locker has cleared the drawn pattern.
                finishIfNeeded();
            }
        });
    }


    /**
     * Returns the helper's verdict on the pattern just drawn, recorded by validateForSetting.
     */
    private boolean isPatternOk(List<Integer> hitList) {
        patternHelper.validateForSetting(hitList);
        return patternHelper.isOk();
    }

    private void updateMsg() {
        info.setText(patternHelper.getMessage());
        // The colour follows the same isOk flag as the locker's error state, so the message and
        // the pattern match.
        info.setTextColor(patternHelper.isOk() ?
                getResources().getColor(R.color.gesture_normal) :
                getResources().getColor(R.color.gesture_error));
    }

    private void finishIfNeeded() {
        if (patternHelper.isFinish()) {
            Toast.makeText(context, "手势密码设置成功", Toast.LENGTH_LONG).show();
            // This screen is closed after MainActivity is started, so it does not stay open
            // beneath it.
            activityTo(MainActivity.class);
            finish();

        }
    }
}
