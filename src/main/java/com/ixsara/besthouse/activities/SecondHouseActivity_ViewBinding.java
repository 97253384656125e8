/*
 * Wires SecondHouseActivity's views and click handlers for ButterKnife. A constructor looks up
 * each view by id under a root view, casts it to the field's type and stores it on the activity.
 * It also registers debounced click listeners that forward to the activity's onViewClicked or, for
 * the six check boxes, to onViewClicked02. Every view that gets a listener is also kept in one of
 * the view fields, so unbind can later detach it. The binding must be built on the UI thread after
 * the layout exists, and unbind may run only once, after which the activity's view fields are
 * null.
 */
package com.ixsara.besthouse.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.view.CommonEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SecondHouseActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; unbind sets it to null, which is how a repeated unbind
     * is detected.
     */
    private SecondHouseActivity target;

    /**
     * Each of these holds a view that got a click listener here, so unbind can remove exactly
     * those listeners without looking the views up again.
     */
    private View view2131755291;
    private View view2131755698;
    private View view2131755703;
    private View view2131755561;
    private View view2131755562;
    private View view2131755563;
    private View view2131755564;
    private View view2131755700;
    private View view2131755701;
    private View view2131755702;
    private View view2131755705;
    private View view2131755706;
    private View view2131755707;
    private View view2131755556;

    @UiThread
    public SecondHouseActivity_ViewBinding(SecondHouseActivity target) {
        // Uses the window's decor view as the lookup root, so ids are searched in the whole window
        // content; calling this before the activity has set its content view makes the required
        // lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Accepts any root view, so the same bindings work when the activity's views sit under a view
     * other than the decor view. Lookups run in order, and the first missing or wrongly typed view
     * ends construction with an exception whose message carries the description string naming the
     * field.
     */
    @UiThread
    public SecondHouseActivity_ViewBinding(final SecondHouseActivity target, View source) {
        this.target = target;

        // Reused slot: each clickable view is found once, then cast for the field, kept for unbind
        // and given its listener.
        View view;
        // This view is only read, never clicked, so it is found and cast in one step and needs no
        // field of its own for unbind.
        target.iconLl01 = Utils.findRequiredViewAsType(source, R.id.icon_ll_01, "field 'iconLl01'", LinearLayout.class);
        // The description names both the field and the handler method, so a failure message points
        // at both.
        view = Utils.findRequiredView(source, R.id.back_frameLayout, "field 'backFrameLayout' and method 'onViewClicked'");
        target.backFrameLayout = Utils.castView(view, R.id.back_frameLayout, "field 'backFrameLayout'", FrameLayout.class);
        // Kept so unbind can clear this listener, because the activity field is already null by
        // the time the listeners are removed.
        view2131755291 = view;
        // DebouncingOnClickListener drops a click that arrives before the main thread has run the
        // re-enable posted after the previous click, so a fast double tap runs the handler once.
        // The handler receives the clicked view, which is how one method serves several views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.second_search_editText, "field 'secondSearchEditText' and method 'onViewClicked'");
        target.secondSearchEditText = Utils.castView(view, R.id.second_search_editText, "field 'secondSearchEditText'", EditText.class);
        view2131755698 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.shouqi_textView, "field 'shouqiTextView' and method 'onViewClicked'");
        target.shouqiTextView = Utils.castView(view, R.id.shouqi_textView, "field 'shouqiTextView'", TextView.class);
        view2131755703 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.area_textView, "field 'areaTextView' and method 'onViewClicked'");
        // The cast target is LinearLayout, so the activity's areaTextView field must accept a
        // LinearLayout or this step throws at bind time; the same holds for the three filter views
        // that follow.
        target.areaTextView = Utils.castView(view, R.id.area_textView, "field 'areaTextView'", LinearLayout.class);
        view2131755561 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.wuye_textView, "field 'wuyeTextView' and method 'onViewClicked'");
        target.wuyeTextView = Utils.castView(view, R.id.wuye_textView, "field 'wuyeTextView'", LinearLayout.class);
        view2131755562 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.type_textView, "field 'typeTextView' and method 'onViewClicked'");
        target.typeTextView = Utils.castView(view, R.id.type_textView, "field 'typeTextView'", LinearLayout.class);
        view2131755563 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.paixu_textView, "field 'paixuTextView' and method 'onViewClicked'");
        target.paixuTextView = Utils.castView(view, R.id.paixu_textView, "field 'paixuTextView'", LinearLayout.class);
        view2131755564 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The popup container is only read, so no listener is attached and unbind just nulls the
        // field.
        target.popupLinearLayout = Utils.findRequiredViewAsType(source, R.id.popup_linearLayout, "field 'popupLinearLayout'", LinearLayout.class);

        // The six check boxes share onViewClicked02 instead of onViewClicked, keeping their
        // handling apart from the header and filter views. A plain click listener does not stop
        // the check box from toggling, so its checked state has already changed when the handler
        // runs.
        view = Utils.findRequiredView(source, R.id.cb_01, "field 'cb01' and method 'onViewClicked02'");
        target.cb01 = Utils.castView(view, R.id.cb_01, "field 'cb01'", CheckBox.class);
        view2131755700 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked02(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.cb_02, "field 'cb02' and method 'onViewClicked02'");
        target.cb02 = Utils.castView(view, R.id.cb_02, "field 'cb02'", CheckBox.class);
        view2131755701 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked02(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.cb_03, "field 'cb03' and method 'onViewClicked02'");
        target.cb03 = Utils.castView(view, R.id.cb_03, "field 'cb03'", CheckBox.class);
        view2131755702 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked02(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.cb_04, "field 'cb04' and method 'onViewClicked02'");
        target.cb04 = Utils.castView(view, R.id.cb_04, "field 'cb04'", CheckBox.class);
        view2131755705 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked02(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.cb_05, "field 'cb05' and method 'onViewClicked02'");
        target.cb05 = Utils.castView(view, R.id.cb_05, "field 'cb05'", CheckBox.class);
        view2131755706 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked02(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.cb_06, "field 'cb06' and method 'onViewClicked02'");
        target.cb06 = Utils.castView(view, R.id.cb_06, "field 'cb06'", CheckBox.class);
        view2131755707 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked02(clickedView);
            }
        });

        // The list, refresh layout, empty view and label text views are bound without listeners
        // and are only cleared, not detached, in unbind.
        target.secondHouseRv = Utils.findRequiredViewAsType(source, R.id.second_house_rv, "field 'secondHouseRv'", RecyclerView.class);
        target.secondHouseSrl = Utils.findRequiredViewAsType(source, R.id.second_house_srl, "field 'secondHouseSrl'", SmartRefreshLayout.class);
        target.commonEmpty = Utils.findRequiredViewAsType(source, R.id.common_empty, "field 'commonEmpty'", CommonEmptyView.class);
        target.areaTv = Utils.findRequiredViewAsType(source, R.id.area_tv, "field 'areaTv'", TextView.class);
        target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
        target.typeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'typeTv'", TextView.class);
        target.gengduoTv = Utils.findRequiredViewAsType(source, R.id.gengduo_tv, "field 'gengduoTv'", TextView.class);
        target.secondSearchText = Utils.findRequiredViewAsType(source, R.id.second_search_text, "field 'secondSearchText'", TextView.class);
        // Last clickable view; it goes to onViewClicked like the header and filter views, so that
        // handler must also recognise it.
        view = Utils.findRequiredView(source, R.id.chat_iv, "field 'chatIv' and method 'onViewClicked'");
        target.chatIv = Utils.castView(view, R.id.chat_iv, "field 'chatIv'", ImageView.class);
        view2131755556 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target into a local before clearing the field lets the rest of the method null
        // the activity's views after this.target is already null.
        SecondHouseActivity target = this.target;
        // A second call finds target null and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields drops its references to a layout that is being torn
        // down; code in the activity that reads these fields after unbind will see null.
        target.iconLl01 = null;
        target.backFrameLayout = null;
        target.secondSearchEditText = null;
        target.shouqiTextView = null;
        target.areaTextView = null;
        target.wuyeTextView = null;
        target.typeTextView = null;
        target.paixuTextView = null;
        target.popupLinearLayout = null;
        target.cb01 = null;
        target.cb02 = null;
        target.cb03 = null;
        target.cb04 = null;
        target.cb05 = null;
        target.cb06 = null;
        target.secondHouseRv = null;
        target.secondHouseSrl = null;
        target.commonEmpty = null;
        target.areaTv = null;
        target.priceTv = null;
        target.typeTv = null;
        target.gengduoTv = null;
        target.secondSearchText = null;
        target.chatIv = null;

        // Removing each listener breaks the path from the view to the activity, which the
        // anonymous listener holds. A view that outlives this binding then no longer keeps the
        // activity reachable or forwards clicks to it.
        view2131755291.setOnClickListener(null);
        view2131755291 = null;
        view2131755698.setOnClickListener(null);
        view2131755698 = null;
        view2131755703.setOnClickListener(null);
        view2131755703 = null;
        view2131755561.setOnClickListener(null);
        view2131755561 = null;
        view2131755562.setOnClickListener(null);
        view2131755562 = null;
        view2131755563.setOnClickListener(null);
        view2131755563 = null;
        view2131755564.setOnClickListener(null);
        view2131755564 = null;
        view2131755700.setOnClickListener(null);
        view2131755700 = null;
        view2131755701.setOnClickListener(null);
        view2131755701 = null;
        view2131755702.setOnClickListener(null);
        view2131755702 = null;
        view2131755705.setOnClickListener(null);
        view2131755705 = null;
        view2131755706.setOnClickListener(null);
        view2131755706 = null;
        view2131755707.setOnClickListener(null);
        view2131755707 = null;
        view2131755556.setOnClickListener(null);
        view2131755556 = null;
    }
}
