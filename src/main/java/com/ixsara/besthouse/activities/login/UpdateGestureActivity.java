/*
 * Asks the user to redraw the existing gesture before it can be changed. Each completed drawing is
 * checked by PatternHelper.validateForChecking, and the helper's isOk result sets the locker's
 * error state and the colour of the info message. When the helper reports finished after the
 * pattern clears, SetGestureActivity opens and this screen closes. A check that returns code 4
 * closes the screen straight away.
 */
package com.ixsara.besthouse.activities.login;

import android.view.View;
import android.widget.TextView;

import com.example.mylibrary.ViewInjectLayout;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.login.gestureUtil.PatternHelper;
import com.ixsara.besthouse.activities.main.HouseActivity;
import com.github.ihsg.patternlocker.OnPatternChangeListener;
import com.github.ihsg.patternlocker.PatternLockerView;

import java.util.List;

@ViewInjectLayout(R.layout.activity_update_gesture)
public class UpdateGestureActivity extends HouseActivity {

    private TextView info;
    private PatternLockerView patternLockerView;
    private PatternHelper patternHelper;

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){

        }

    }


    @Override
    public void initView() {

        info = $(com.jkb.slidemenu.R.id.info);
        patternLockerView = $(R.id.patter_locker_view);
    }

    @Override
    public void init() {
        info.setText("请输入手势登录密码，以验证方式");

        patternHelper = new PatternHelper(context);
    }

    @Override
    public void initWidget() {

        patternLockerView.setOnPatternChangedListener(new OnPatternChangeListener() {
            @Override
            public void onStart(PatternLockerView lockerView) {
            }

            @Override
            public void onChange(PatternLockerView lockerView, List<Integer> hitList) {
            }

            @Override
            public void onComplete(PatternLockerView lockerView, List<Integer> hitList) {
                // The result is negated for updateStatus, which expects an error flag. This layout
                // has no indicator view to update.
                boolean res = isPatternOk(hitList);
                lockerView.updateStatus(!res);
                updateMsg();
            }

            @Override
            public void onClear(PatternLockerView lockerView) {
                finishIfNeeded();
            }
        });
    }

    private boolean isPatternOk(List<Integer> hitList) {
        // PatternHelper interprets both the argument 2 and the returned code. Here, code 4 only
        // ends the activity; isOk is still returned for the current drawing.
        int error = patternHelper.validateForChecking(hitList, 2);
        if (error == 4) {
            finish();
        }
        return patternHelper.isOk();
    }

    private void updateMsg() {
        info.setText(patternHelper.getMessage());
        info.setTextColor(patternHelper.isOk() ? getResources().getColor(R.color.gesture_normal) : getResources().getColor(R.color.gesture_error));
    }

    private void finishIfNeeded() {
        if (patternHelper.isFinish()) {
            // Opens the setting screen and then finishes this one, so going back does not return
            // to the check step.
            activityTo(SetGestureActivity.class);
            finish();
        }
    }
}
