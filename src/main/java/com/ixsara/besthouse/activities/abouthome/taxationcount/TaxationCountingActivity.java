/*
 * Shows a loan entry screen with three tappable rows and a back button, all routed through
 * widgetClick by view id. One row opens BusinessLoanActivity. The other two each build a new
 * SuspensionWindow holding a WheelView of fixed string choices. The picked string is kept in
 * chooseData or howYears and written to loanTaioTextView or howYearsTextView only when the sure
 * button is tapped. Cancel and a tap on the background only hide the popup. Every view used by
 * widgetClick, init and initWidget must already have been found by initView.
 */
package com.ixsara.besthouse.activities.abouthome.taxationcount;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.example.mylibrary.Suspension.SuspensionWindow;
import com.example.mylibrary.ToastUtil.ToastUtil;
import com.example.mylibrary.ViewInjectLayout;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.main.HouseActivity;
import com.ixsara.besthouse.utils.ToolbarHelper;

import java.util.ArrayList;
import java.util.List;

@ViewInjectLayout(R.layout.activity_taxation_counting)
public class TaxationCountingActivity extends HouseActivity {


    private Toolbar toolbar;
    private TextView loanTaioTextView;
    private TextView howYearsTextView;
    private FrameLayout backFrameLayout;

    /**
     * Replaced by a new window each time a popup opens. The popup's button listeners read this
     * field when tapped, so they hide the most recently created window.
     */
    private SuspensionWindow suspensionWindow;
    private RelativeLayout businessLoanRelativeLayout;
    private RelativeLayout loanTaioRelativeLayout;
    private RelativeLayout howYearsRelativeLayout;

    @Override
    public void widgetClick(View v) {

        // Each case matches an id wired up in initWidget; any other id falls to default and does
        // nothing.
        switch (v.getId()) {

            case R.id.businessLoan_relativeLayout:

                // 商贷利率

                activityTo(BusinessLoanActivity.class);

                break;
            case R.id.loanTaio_relativeLayout:

                // 贷款比

                suspensionWindow = new SuspensionWindow(context);
                suspensionWindow.createWindow(0,0,-1,-1);

                // The ratio and term popups both inflate loan_taio, so they share the wheel,
                // cancel, sure and background ids looked up below.
                View view = suspensionWindow.setView(R.layout.loan_taio);

                final WheelView loanWheelView = (WheelView) view.findViewById(R.id.loanTaio_wheelView);
                chooseData = null;

                // The wheel index maps straight into this list: index 0 is "8.0" and index 9 is
                // "3.0". Reordering the list reorders the wheel.
                final List<String> mOptionsItems = new ArrayList<>();
                mOptionsItems.add("8.0");
                mOptionsItems.add("7.5");
                mOptionsItems.add("6.5");
                mOptionsItems.add("6.0");
                mOptionsItems.add("5.5");
                mOptionsItems.add("5.0");
                mOptionsItems.add("4.5");
                mOptionsItems.add("4.0");
                mOptionsItems.add("3.5");
                mOptionsItems.add("3.0");

                loanWheelView.setAdapter(new ArrayWheelAdapter(mOptionsItems));

                loanWheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {

                        // chooseData is a field, so a value picked earlier is kept after the
                        // window closes. It is cleared each time the popup is opened, so the sure
                        // button takes the item on screen when the wheel is not scrolled.
                        chooseData = mOptionsItems.get(index);
                        ToastUtil.showToast(context,chooseData);
                    }
                });
                // With cycling off the wheel stops at its first and last items and does not wrap
                // around.
                loanWheelView.setCyclic(false);
                suspensionWindow.PopupWindow();
                // Cancel only hides the window. A value already put in chooseData by scrolling
                // stays there but is not written to the text view.
                view.findViewById(R.id.popup_cancel_textView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        suspensionWindow.hidePopupWindow();
                    }
                });
                view.findViewById(R.id.popup_sure_textView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // the wheel was never scrolled, take the item it shows
                        if (chooseData == null) {
                            chooseData = mOptionsItems.get(loanWheelView.getCurrentItem());
                        }
                        ToastUtil.showToast(context,chooseData);
                        suspensionWindow.hidePopupWindow();
                        // The suffix is appended to the raw item, so picking "6.5" shows "6.5成".
                        loanTaioTextView.setText(chooseData+"成");
                    }
                });

                // A tap on the background behaves like cancel: it hides the window and leaves the
                // text view unchanged.
                view.findViewById(R.id.popup_background_linear).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        suspensionWindow.hidePopupWindow();
                    }
                });

                break;
            case R.id.howYears_relativeLayout:

                // 期限

                suspensionWindow = new SuspensionWindow(context);
                suspensionWindow.createWindow(0,0,-1,-1);

                View view2 = suspensionWindow.setView(R.layout.loan_taio);

                // Same layout and ids as the ratio popup, but with its own wheel, item list and
                // field.
                final WheelView loanWheelView1 = (WheelView) view2.findViewById(R.id.loanTaio_wheelView);
                howYears = null;

                loanWheelView1.getCurrentItem();
                final List<String> howYearsItems = new ArrayList<>();
                // Each label carries its count of monthly periods, which is years times 12; for
                // example 30 × 12 = 360 and 28 × 12 = 336.
                howYearsItems.add("30年（360期）");
                howYearsItems.add("29年（348期）");
                howYearsItems.add("28年（336期）");
                howYearsItems.add("27年（324期）");

                loanWheelView1.setAdapter(new ArrayWheelAdapter(howYearsItems));
                loanWheelView1.setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {

                        // Same rule as chooseData: the field is cleared each time the popup is
                        // opened, so the null check in the sure button applies to every opening.
                        howYears = howYearsItems.get(index);
                        ToastUtil.showToast(context,howYears);
                    }
                });
                loanWheelView1.setCyclic(false);
                suspensionWindow.PopupWindow();
                view2.findViewById(R.id.popup_cancel_textView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        suspensionWindow.hidePopupWindow();
                    }
                });
                view2.findViewById(R.id.popup_sure_textView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // the wheel was never scrolled, take the item it shows
                        if (howYears == null) {
                            howYears = howYearsItems.get(loanWheelView1.getCurrentItem());
                        }
                        ToastUtil.showToast(context,howYears);
                        suspensionWindow.hidePopupWindow();
                        // The label is shown exactly as listed, for example "28年（336期）".
                        howYearsTextView.setText(""+howYears);
                    }
                });

                view2.findViewById(R.id.popup_background_linear).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        suspensionWindow.hidePopupWindow();
                    }
                });

                break;
            case R.id.back_frameLayout:

                // Back closes this screen. A ratio or term that was picked is not passed anywhere
                // else.
                finish();
                break;
            default:
                break;

        }
    }

    @Override
    public void initView() {

        // The casts require the layout to hold these widget types under these ids. init and
        // initWidget use the stored fields, so this lookup has to run before them.
        toolbar = (Toolbar) $(R.id.toolbar);
        businessLoanRelativeLayout = (RelativeLayout) $(R.id.businessLoan_relativeLayout);
        loanTaioRelativeLayout = (RelativeLayout) $(R.id.loanTaio_relativeLayout);
        howYearsRelativeLayout = (RelativeLayout) $(R.id.howYears_relativeLayout);
        loanTaioTextView = (TextView) $(R.id.loanTaio_textView);
        howYearsTextView = (TextView) $(R.id.howYears_textView);
        backFrameLayout = (FrameLayout) $(R.id.back_frameLayout);
    }

    /**
     * Both values stay null until the user first picks or confirms something. Each is set back
     * to null when its popup is opened.
     */
    private String chooseData;
    private String howYears;
    @Override
    public void init() {

        ToolbarHelper.addMiddleTitle(context,"税费计算",toolbar);


        // Unless a popup has already set it, chooseData is still null here, so no ratio is shown
        // when the screen starts.
        loanTaioTextView.setText(chooseData);
    }

    @Override
    public void initWidget() {

        // The activity itself is the listener for all four views, so each tap arrives in
        // widgetClick and is told apart by id.
        businessLoanRelativeLayout.setOnClickListener(this);
        loanTaioRelativeLayout.setOnClickListener(this);
        howYearsRelativeLayout.setOnClickListener(this);
        backFrameLayout.setOnClickListener(this);
    }
}
