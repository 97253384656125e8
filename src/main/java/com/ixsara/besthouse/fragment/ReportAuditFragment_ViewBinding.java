/*
 * Connects the views of a ReportAuditFragment layout to that fragment's fields, sends clicks on
 * twelve text views to its onViewClicked method, and undoes all of this in unbind. The constructor
 * looks up every id in the source view. ButterKnife's Utils helpers throw an IllegalStateException
 * that names the field when a required view is missing or has the wrong type. The clickable views
 * are also kept in private fields because unbind clears the fragment's fields before it removes
 * the listeners. unbind may run only once: it nulls target first, and a second call throws.
 */
package com.ixsara.besthouse.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReportAuditFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the bindings as already cleared.
   */
  private ReportAuditFragment target;

  /**
   * Each field holds one clickable view so that unbind can reach it after the fragment's own field
   * has been nulled; nothing else reads them.
   */
  private View layoutBbshTv01View;
  private View layoutBbshTv02View;
  private View layoutBbshTv03View;
  private View layoutBbshTv04View;
  private View layoutBbshTv21View;
  private View layoutBbshTv22View;
  private View layoutBbshTv23View;
  private View layoutBbshTv24View;
  private View layoutBbshTv25View;
  private View wxbbOrPlfsTv01View;
  private View wxbbOrPlfsTv02View;
  private View wxbbOrPlfsTv03View;

  /**
   * Must be called on the main thread with the inflated root as source, and every id looked up
   * below must exist inside that root.
   */
  @UiThread
  public ReportAuditFragment_ViewBinding(final ReportAuditFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType finds and casts in one call; the quoted text appears only in the
    // error message.
    target.fragmentBbshRl01 = Utils.findRequiredViewAsType(source, R.id.fragment_bbsh_rl01, "field 'fragmentBbshRl01'", RelativeLayout.class);
    target.fragmentBbshRl02 = Utils.findRequiredViewAsType(source, R.id.fragment_bbsh_rl02, "field 'fragmentBbshRl02'", RelativeLayout.class);
    // Reused for each clickable view, so its raw View can be stored and given a listener after the
    // cast.
    View view;
    // Lookup and cast are split here because the uncast View is also kept for removing the
    // listener later.
    view = Utils.findRequiredView(source, R.id.layout_bbsh_tv01, "field 'layoutBbshTv01' and method 'onViewClicked'");
    target.layoutBbshTv01 = Utils.castView(view, R.id.layout_bbsh_tv01, "field 'layoutBbshTv01'", TextView.class);
    layoutBbshTv01View = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All twelve clickable views share this handler, and the fragment tells them apart through
        // p0, the clicked view.
        target.onViewClicked(p0);
      }
    });
    // Same pattern as above: required lookup, cast to TextView, a stored copy and a debounced
    // listener.
    view = Utils.findRequiredView(source, R.id.layout_bbsh_tv02, "field 'layoutBbshTv02' and method 'onViewClicked'");
    target.layoutBbshTv02 = Utils.castView(view, R.id.layout_bbsh_tv02, "field 'layoutBbshTv02'", TextView.class);
    layoutBbshTv02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_bbsh_tv03, "field 'layoutBbshTv03' and method 'onViewClicked'");
    target.layoutBbshTv03 = Utils.castView(view, R.id.layout_bbsh_tv03, "field 'layoutBbshTv03'", TextView.class);
    layoutBbshTv03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_bbsh_tv04, "field 'layoutBbshTv04' and method 'onViewClicked'");
    target.layoutBbshTv04 = Utils.castView(view, R.id.layout_bbsh_tv04, "field 'layoutBbshTv04'", TextView.class);
    layoutBbshTv04View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The second group uses ids 21 to 25 and is bound the same way as 01 to 04.
    view = Utils.findRequiredView(source, R.id.layout_bbsh_tv21, "field 'layoutBbshTv21' and method 'onViewClicked'");
    target.layoutBbshTv21 = Utils.castView(view, R.id.layout_bbsh_tv21, "field 'layoutBbshTv21'", TextView.class);
    layoutBbshTv21View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_bbsh_tv22, "field 'layoutBbshTv22' and method 'onViewClicked'");
    target.layoutBbshTv22 = Utils.castView(view, R.id.layout_bbsh_tv22, "field 'layoutBbshTv22'", TextView.class);
    layoutBbshTv22View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_bbsh_tv23, "field 'layoutBbshTv23' and method 'onViewClicked'");
    target.layoutBbshTv23 = Utils.castView(view, R.id.layout_bbsh_tv23, "field 'layoutBbshTv23'", TextView.class);
    layoutBbshTv23View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_bbsh_tv24, "field 'layoutBbshTv24' and method 'onViewClicked'");
    target.layoutBbshTv24 = Utils.castView(view, R.id.layout_bbsh_tv24, "field 'layoutBbshTv24'", TextView.class);
    layoutBbshTv24View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_bbsh_tv25, "field 'layoutBbshTv25' and method 'onViewClicked'");
    target.layoutBbshTv25 = Utils.castView(view, R.id.layout_bbsh_tv25, "field 'layoutBbshTv25'", TextView.class);
    layoutBbshTv25View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These nine containers are only bound and get no listeners.
    target.layoutBbshRlIv01 = Utils.findRequiredViewAsType(source, R.id.layout_bbsh_rl_iv01, "field 'layoutBbshRlIv01'", RelativeLayout.class);
    target.layoutBbshRlIv02 = Utils.findRequiredViewAsType(source, R.id.layout_bbsh_rl_iv02, "field 'layoutBbshRlIv02'", RelativeLayout.class);
    target.layoutBbshRlIv03 = Utils.findRequiredViewAsType(source, R.id.layout_bbsh_rl_iv03, "field 'layoutBbshRlIv03'", RelativeLayout.class);
    target.layoutBbshRlIv04 = Utils.findRequiredViewAsType(source, R.id.layout_bbsh_rl_iv04, "field 'layoutBbshRlIv04'", RelativeLayout.class);
    target.layoutBbshRlIv21 = Utils.findRequiredViewAsType(source, R.id.layout_bbsh_rl_iv21, "field 'layoutBbshRlIv21'", RelativeLayout.class);
    target.layoutBbshRlIv22 = Utils.findRequiredViewAsType(source, R.id.layout_bbsh_rl_iv22, "field 'layoutBbshRlIv22'", RelativeLayout.class);
    target.layoutBbshRlIv23 = Utils.findRequiredViewAsType(source, R.id.layout_bbsh_rl_iv23, "field 'layoutBbshRlIv23'", RelativeLayout.class);
    target.layoutBbshRlIv24 = Utils.findRequiredViewAsType(source, R.id.layout_bbsh_rl_iv24, "field 'layoutBbshRlIv24'", RelativeLayout.class);
    target.layoutBbshRlIv25 = Utils.findRequiredViewAsType(source, R.id.layout_bbsh_rl_iv25, "field 'layoutBbshRlIv25'", RelativeLayout.class);
    target.fragmentBbshRv = Utils.findRequiredViewAsType(source, R.id.fragment_bbsh_rv, "field 'fragmentBbshRv'", RecyclerView.class);
    target.bbshPiliangRl = Utils.findRequiredViewAsType(source, R.id.bbsh_piliang_rl, "field 'bbshPiliangRl'", RelativeLayout.class);
    // Three more clickable views, wired the same way and also routed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.wxbb_or_plfs_tv01, "field 'wxbbOrPlfsTv01' and method 'onViewClicked'");
    target.wxbbOrPlfsTv01 = Utils.castView(view, R.id.wxbb_or_plfs_tv01, "field 'wxbbOrPlfsTv01'", TextView.class);
    wxbbOrPlfsTv01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wxbb_or_plfs_tv02, "field 'wxbbOrPlfsTv02' and method 'onViewClicked'");
    target.wxbbOrPlfsTv02 = Utils.castView(view, R.id.wxbb_or_plfs_tv02, "field 'wxbbOrPlfsTv02'", TextView.class);
    wxbbOrPlfsTv02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wxbb_or_plfs_tv03, "field 'wxbbOrPlfsTv03' and method 'onViewClicked'");
    target.wxbbOrPlfsTv03 = Utils.castView(view, R.id.wxbb_or_plfs_tv03, "field 'wxbbOrPlfsTv03'", TextView.class);
    wxbbOrPlfsTv03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a CheckBox; a view of any other type under this id makes the constructor throw.
    target.isAllCheckedCk = Utils.findRequiredViewAsType(source, R.id.isAllChecked_ck, "field 'isAllCheckedCk'", CheckBox.class);
    // The field name differs from the layout id, and the binding is made through the id sraf_rl.
    target.xrefresh = Utils.findRequiredViewAsType(source, R.id.sraf_rl, "field 'xrefresh'", SmartRefreshLayout.class);
    // Both loading containers are plain RelativeLayouts with no listeners.
    target.show_updating_search = Utils.findRequiredViewAsType(source, R.id.show_updating_search, "field 'show_updating_search'", RelativeLayout.class);
    target.show_loading = Utils.findRequiredViewAsType(source, R.id.show_loading, "field 'show_loading'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportAuditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated call fails at the check above and never reaches the views
    // again.
    this.target = null;

    // Once these references are dropped, the fragment no longer keeps its views reachable after
    // the bindings are cleared.
    target.fragmentBbshRl01 = null;
    target.fragmentBbshRl02 = null;
    target.layoutBbshTv01 = null;
    target.layoutBbshTv02 = null;
    target.layoutBbshTv03 = null;
    target.layoutBbshTv04 = null;
    target.layoutBbshTv21 = null;
    target.layoutBbshTv22 = null;
    target.layoutBbshTv23 = null;
    target.layoutBbshTv24 = null;
    target.layoutBbshTv25 = null;
    target.layoutBbshRlIv01 = null;
    target.layoutBbshRlIv02 = null;
    target.layoutBbshRlIv03 = null;
    target.layoutBbshRlIv04 = null;
    target.layoutBbshRlIv21 = null;
    target.layoutBbshRlIv22 = null;
    target.layoutBbshRlIv23 = null;
    target.layoutBbshRlIv24 = null;
    target.layoutBbshRlIv25 = null;
    target.fragmentBbshRv = null;
    target.bbshPiliangRl = null;
    target.wxbbOrPlfsTv01 = null;
    target.wxbbOrPlfsTv02 = null;
    target.wxbbOrPlfsTv03 = null;
    target.isAllCheckedCk = null;
    target.xrefresh = null;
    target.show_updating_search = null;
    target.show_loading = null;

    // The fragment's fields are already null here, so the listeners are removed through the
    // private copies. Each listener captures target, so leaving it set would keep the fragment
    // reachable from the view.
    layoutBbshTv01View.setOnClickListener(null);
    layoutBbshTv01View = null;
    layoutBbshTv02View.setOnClickListener(null);
    layoutBbshTv02View = null;
    layoutBbshTv03View.setOnClickListener(null);
    layoutBbshTv03View = null;
    layoutBbshTv04View.setOnClickListener(null);
    layoutBbshTv04View = null;
    layoutBbshTv21View.setOnClickListener(null);
    layoutBbshTv21View = null;
    layoutBbshTv22View.setOnClickListener(null);
    layoutBbshTv22View = null;
    layoutBbshTv23View.setOnClickListener(null);
    layoutBbshTv23View = null;
    layoutBbshTv24View.setOnClickListener(null);
    layoutBbshTv24View = null;
    layoutBbshTv25View.setOnClickListener(null);
    layoutBbshTv25View = null;
    // The last three listeners are removed the same way, and each copy is nulled right after.
    wxbbOrPlfsTv01View.setOnClickListener(null);
    wxbbOrPlfsTv01View = null;
    wxbbOrPlfsTv02View.setOnClickListener(null);
    wxbbOrPlfsTv02View = null;
    wxbbOrPlfsTv03View.setOnClickListener(null);
    wxbbOrPlfsTv03View = null;
  }
}
