/*
 * Lets the user draw a new gesture pattern and hands every check to a PatternHelper created in
 * init. Each completed drawing goes through validateForSetting. The helper's isOk result then
 * colours the locker and the indicator preview, and sets the message and text colour in info. When
 * the drawn pattern clears, the helper's isFinish flag decides whether the screen closes with a
 * toast. initView must run before init and initWidget, because both use the views it looks up.
 */
package com.ixsara.besthouse.activities.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.mylibrary.ViewInjectLayout;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.login.gestureUtil.PatternHelper;
import com.ixsara.besthouse.activities.main.HouseActivity;
import com.github.ihsg.patternlocker.OnPatternChangeListener;
import com.github.ihsg.patternlocker.PatternIndicatorView;
import com.github.ihsg.patternlocker.PatternLockerView;

import java.util.List;

@ViewInjectLayout(R.layout.activity_set_gesture)
public class SetGestureActivity extends HouseActivity {

    private  PatternIndicatorView patter_indicator_view;
    private  PatternLockerView patter_locker_view;
    private TextView info;
    private ImageView back_iv;
    /**
     * Holds the setting progress across drawings. It is only created in init, so every drawing on
     * this screen updates the same helper.
     */
    private PatternHelper patternHelper;

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
        }
    }


    @Override
    public void initView() {
        patter_indicator_view = $(R.id.patter_indicator_view);
        patter_locker_view = $(R.id.patter_locker_view);
        // The info id comes from the slidemenu library's R class rather than the app's R, so the
        // layout must contain a view with that id.
        info = $(com.jkb.slidemenu.R.id.info);
        back_iv = $(R.id.back_iv);
    }

    @Override
    public void init() {
        info.setText("为了你的账号安全，请设置手势密码");
        patternHelper = new PatternHelper(context);
        // Hides the back arrow shown in the layout.
        back_iv.setVisibility(View.GONE);
    }

    @Override
    public void initWidget() {
        patter_indicator_view.setOnClickListener(this);
        patter_locker_view.setOnClickListener(this);
        info.setOnClickListener(this);


        patter_locker_view.setOnPatternChangedListener(new OnPatternChangeListener() {
            @Override
            public void onStart(PatternLockerView lockerView) {
            }

            @Override
            public void onChange(PatternLockerView lockerView, List<Integer> hitList) {
            }

            @Override
            public void onComplete(PatternLockerView lockerView, List<Integer> hitList) {
                // isOk is negated because updateStatus and updateState both take an error flag. A
                // pattern that fails is drawn in the error state on both the locker and the small
                // indicator.
                boolean patternOk = isPatternOk(hitList);
                lockerView.updateStatus(!patternOk);
                patter_indicator_view.updateState(hitList, !patternOk);
                updateMsg();
            }

            @Override
            public void onClear(PatternLockerView lockerView) {
                // This runs when the drawn pattern clears, which comes after onComplete has
                // already fed that drawing to the helper.
                finishIfNeeded();
            }
        });
    }

    private boolean isPatternOk(List<Integer> hitList) {
        // The return value of validateForSetting is ignored. The call updates the helper's ok,
        // message and finish state, and isOk is read straight after it.
        patternHelper.validateForSetting(hitList);
        return patternHelper.isOk();
    }

    private void updateMsg() {
        info.setText(patternHelper.getMessage());
        // The normal colour is used when the helper reports ok, otherwise the error colour, so the
        // text and its colour always match the last validation.
        info.setTextColor(patternHelper.isOk() ? getResources().getColor(R.color.gesture_normal) : getResources().getColor(R.color.gesture_error));
    }

    private void finishIfNeeded() {
        if (patternHelper.isFinish()) {
            finish();
            Toast.makeText(context, "手势密码修改成功", 2).show();
        }
    }
}
