/*
 * A popup as wide as the screen in which the user picks one option in each of five checkbox groups
 * and types two values, then gets the choices back through a callback. The constructor inflates
 * the layout, sizes and configures the window, binds the views through ViewHolder and attaches one
 * click listener to each control. Each checkbox listener stores a fixed label in one of five
 * string fields. It then calls its group's setter, which unchecks the whole group and checks the
 * clicked box, so each group acts like a radio group. The confirm button reads the two inputs and
 * passes all seven values to SelectPrice before dismissing. The clear button resets fields and
 * views, and the cancel area only dismisses.
 */
package com.ixsara.besthouse.view;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.zona.besthouse.R;

public class GdPop extends PopupWindow{

	/**
	 * Used by getDrawable to read the transparent color from resources.
	 */
	private Activity mActivity;
	/**
	 * Receiver of the confirmed values; may be null, in which case confirming does nothing.
	 */
	private SelectPrice mSelectPrice;

	/**
	 * Each starts as "", which is what confirm sends for a group with no pick; values persist
	 * across dismiss and show because the same instance keeps them.
	 */
	private String str_MianJi = "";//面积
	private String s_ZhuangXiu = "";//装修
	private String s_ChaoXiang = "";//朝向
	private String s_FangNin = "";//房龄
	private String s_LouCeng = "";//楼层

	/**
	 * Filled only when the confirm button is pressed, from the trimmed input text.
	 */
	private String s_minPriceEt;
	private String s_maxPriceEt;

	/**
	 * Called once per confirm with seven strings in this fixed order: the group labels, with the
	 * two typed values in third and fourth place.
	 */
	public interface SelectPrice {
		public void SelectPrice(String strZhuangXiu,String strMianJi,String minMianJi,String maxMianJi,String strChaoXiang,String strLouNin,String strLouCeng);
	}

	/**
	 * Holds every bound view; ButterKnife fills the annotated fields from the given view, and a
	 * missing id fails at construction.
	 */
	static class ViewHolder {
		@BindView(R.id.popup_title_name)
		TextView popupTitleName;
		@BindView(R.id.minPrice_et)
		EditText minPriceEt;
		@BindView(R.id.maxPrice_et)
		EditText maxPriceEt;
		@BindView(R.id.popup_linearLayout)
		LinearLayout popupLinearLayout;
		@BindView(R.id.popup_clear_button)
		Button popupClearButton;
		@BindView(R.id.popup_sure_button)
		Button popupSureButton;

		@BindView(R.id.zx_cb_01)
		CheckBox zxCb01;
		@BindView(R.id.zx_cb_02)
		CheckBox zxCb02;
		@BindView(R.id.zx_cb_03)
		CheckBox zxCb03;

		@BindView(R.id.cb_01)
		CheckBox cb01;
		@BindView(R.id.cb_02)
		CheckBox cb02;
		@BindView(R.id.cb_03)
		CheckBox cb03;
		@BindView(R.id.cb_04)
		CheckBox cb04;
		@BindView(R.id.cb_05)
		CheckBox cb05;
		@BindView(R.id.cb_06)
		CheckBox cb06;
		@BindView(R.id.cb_07)
		CheckBox cb07;
		@BindView(R.id.cb_08)
		CheckBox cb08;

		@BindView(R.id.cx_cb_01)
		CheckBox cxCb01;
		@BindView(R.id.cx_cb_02)
		CheckBox cxCb02;
		@BindView(R.id.cx_cb_03)
		CheckBox cxCb03;
		@BindView(R.id.cx_cb_04)
		CheckBox cxCb04;
		@BindView(R.id.cx_cb_05)
		CheckBox cxCb05;

		@BindView(R.id.fl_cb_01)
		CheckBox flCb01;
		@BindView(R.id.fl_cb_02)
		CheckBox flCb02;
		@BindView(R.id.fl_cb_03)
		CheckBox flCb03;
		@BindView(R.id.fl_cb_04)
		CheckBox flCb04;

		@BindView(R.id.lc_cb_01)
		CheckBox lcCb01;
		@BindView(R.id.lc_cb_02)
		CheckBox lcCb02;
		@BindView(R.id.lc_cb_03)
		CheckBox lcCb03;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
	/**
	 * Final and assigned in the constructor, so the listeners below, which read it only at click
	 * time, always see it set.
	 */
	private final ViewHolder holder;

	/**
	 * popupWindow构造函数
	 */
	public GdPop(Activity activity,SelectPrice mSelectPrice){
		this.mSelectPrice = mSelectPrice;
		this.mActivity = activity;

		// Inflating with a null parent returns the layout's root on its own; the root's own layout
		// params are then not applied.
		View contentView  = LayoutInflater.from(activity).inflate(R.layout.pop_houselist_gd, null);
		//为了获取屏幕宽、高
		DisplayMetrics dm = new DisplayMetrics();
		// Screen metrics of the default display; only widthPixels is used, while height is set to
		// MATCH_PARENT below.
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

		setContentView(contentView);
		//设置宽、高
		setWidth(dm.widthPixels);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		//刷新状态
		update();
		//设置背景
		setBackgroundDrawable(getDrawable());
		//点击外部区域使其消失
		setOutsideTouchable(true);
		// Together with outside touch and focus, this lets taps both inside and outside the popup
		// be handled.
		setTouchable(true);
		//设置可获取焦点
		setFocusable(true);
		//设置触摸
		contentView.setFocusableInTouchMode(true);

		// Must run before the listeners are attached, since each setOnClickListener call reads a
		// holder field; the listener fields themselves are initialized before this constructor
		// body runs.
		holder = new ViewHolder(contentView);

		//点击任意控件操作事件
		holder.popupSureButton.setOnClickListener(popupSureButtonClick);
		holder.popupClearButton.setOnClickListener(popupClearButtonClick);
		// The pairing of box to listener is made only here; for example, the flCb boxes use the
		// fxCb01Click listeners.
		holder.zxCb01.setOnClickListener(zxCb01Click01);
		holder.zxCb02.setOnClickListener(zxCb01Click02);
		holder.zxCb03.setOnClickListener(zxCb01Click03);
		holder.cb01.setOnClickListener(cb01Click);
		holder.cb02.setOnClickListener(cb02Click);
		holder.cb03.setOnClickListener(cb03Click);
		holder.cb04.setOnClickListener(cb04Click);
		holder.cb05.setOnClickListener(cb05Click);
		holder.cb06.setOnClickListener(cb06Click);
		holder.cb07.setOnClickListener(cb07Click);
		holder.cb08.setOnClickListener(cb08Click);
		holder.cxCb01.setOnClickListener(cxCb01Click01);
		holder.cxCb02.setOnClickListener(cxCb01Click02);
		holder.cxCb03.setOnClickListener(cxCb01Click03);
		holder.cxCb04.setOnClickListener(cxCb01Click04);
		holder.cxCb05.setOnClickListener(cxCb01Click05);
		holder.flCb01.setOnClickListener(fxCb01Click01);
		holder.flCb02.setOnClickListener(fxCb01Click02);
		holder.flCb03.setOnClickListener(fxCb01Click03);
		holder.flCb04.setOnClickListener(fxCb01Click04);
		holder.lcCb01.setOnClickListener(lcCb01Click01);
		holder.lcCb02.setOnClickListener(lcCb01Click02);
		holder.lcCb03.setOnClickListener(lcCb01Click03);

		// This view is not in ViewHolder, so it is looked up directly; a missing id returns null
		// and the next line then throws.
		LinearLayout cancel_linear = ( (LinearLayout) contentView.findViewById(R.id.cancel_linear));
		cancel_linear.setOnClickListener(cancelLinearClick);
	}

	/**
	 * Oval ShapeDrawable painted transparent, so the window gets a background that stays
	 * invisible.
	 */
	private Drawable getDrawable(){
		ShapeDrawable bgdrawable =new ShapeDrawable(new OvalShape());
		//透明背景
		bgdrawable.getPaint().setColor(mActivity.getResources().getColor(android.R.color.transparent));
		return bgdrawable;
	}

	/**
	 * Forwards the values unchanged and then dismisses; with a null callback nothing happens and
	 * the popup stays open.
	 */
	public void setSelectPrice(String strZhuangXiu,String strMianJi,String s_minMianJiEt,String s_maxMianJiEt,String strChaoXiang,String strLouNin,String strLouCeng) {
		if (mSelectPrice!=null){
			mSelectPrice.SelectPrice(strZhuangXiu,strMianJi,s_minMianJiEt,s_maxMianJiEt,strChaoXiang,strLouNin,strLouCeng);
			dismiss();
		}
	}

	/**
	 * 条件筛选的方法
	 */
	private void setCbStates(CheckBox mCheckBox){
		// A CheckBox toggles itself before its click listener runs, so a tap on an already checked
		// box first unchecks it. Clearing all eight and then checking the given box keeps exactly
		// one checked in either case.
		holder.cb01.setChecked(false);
		holder.cb02.setChecked(false);
		holder.cb03.setChecked(false);
		holder.cb04.setChecked(false);
		holder.cb05.setChecked(false);
		holder.cb06.setChecked(false);
		holder.cb07.setChecked(false);
		holder.cb08.setChecked(false);
		mCheckBox.setChecked(true);
	}
	/**
	 * Same one-of-three rule for the zx group.
	 */
	private void setZxStates(CheckBox mCheckBox){
		holder.zxCb01.setChecked(false);
		holder.zxCb02.setChecked(false);
		holder.zxCb03.setChecked(false);
		mCheckBox.setChecked(true);
	}
	/**
	 * Same rule for the five cx boxes.
	 */
	private void setCxStates(CheckBox mCheckBox){
		holder.cxCb01.setChecked(false);
		holder.cxCb02.setChecked(false);
		holder.cxCb03.setChecked(false);
		holder.cxCb04.setChecked(false);
		holder.cxCb05.setChecked(false);
		mCheckBox.setChecked(true);
	}
	/**
	 * Same rule for the four fl boxes, whose labels go into s_FangNin.
	 */
	private void setFnStates(CheckBox mCheckBox){
		holder.flCb01.setChecked(false);
		holder.flCb02.setChecked(false);
		holder.flCb03.setChecked(false);
		holder.flCb04.setChecked(false);
		mCheckBox.setChecked(true);
	}
	/**
	 * Same rule for the three lc boxes.
	 */
	private void setLcStates(CheckBox mCheckBox){
		holder.lcCb01.setChecked(false);
		holder.lcCb02.setChecked(false);
		holder.lcCb03.setChecked(false);
		mCheckBox.setChecked(true);
	}

	/**
	 * The label is stored before the group is updated; it stays until another box in this group is
	 * clicked or clear is pressed.
	 */
	private View.OnClickListener zxCb01Click01 = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			s_ZhuangXiu = "毛胚";
			setZxStates(holder.zxCb01);
		}
	};

	private View.OnClickListener zxCb01Click02 = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			s_ZhuangXiu = "普通装修";
			setZxStates(holder.zxCb02);
		}
	};

	private View.OnClickListener zxCb01Click03 = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			s_ZhuangXiu = "精装修";
			setZxStates(holder.zxCb03);
		}
	};

	/**
	 * cb01 to cb08 store range labels whose numbers rise from the first box to the last.
	 */
	private View.OnClickListener cb01Click = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			str_MianJi = "50以下";
			setCbStates(holder.cb01);
		}
	};
	private View.OnClickListener cb02Click = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			str_MianJi = "50-70";
			setCbStates(holder.cb02);
		}
	};
	private View.OnClickListener cb03Click = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			str_MianJi = "70-90";
			setCbStates(holder.cb03);
		}
	};
	private View.OnClickListener cb04Click = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			str_MianJi = "90-110";
			setCbStates(holder.cb04);
		}
	};
	private View.OnClickListener cb05Click = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			str_MianJi = "110-130";
			setCbStates(holder.cb05);
		}
	};
	private View.OnClickListener cb06Click = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			str_MianJi = "130-150";
			setCbStates(holder.cb06);
		}
	};
	private View.OnClickListener cb07Click = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			str_MianJi = "150-170";
			setCbStates(holder.cb07);
		}
	};
	private View.OnClickListener cb08Click = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			str_MianJi = "170以上";
			setCbStates(holder.cb08);
		}
	};

	/**
	 * The five cx listeners write s_ChaoXiang and keep one cx box checked.
	 */
	private View.OnClickListener cxCb01Click01 = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			s_ChaoXiang = "朝东";
			setCxStates(holder.cxCb01);
		}
	};
	private View.OnClickListener cxCb01Click02 = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			s_ChaoXiang = "朝南";
			setCxStates(holder.cxCb02);
		}
	};
	private View.OnClickListener cxCb01Click03 = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			s_ChaoXiang = "朝西";
			setCxStates(holder.cxCb03);
		}
	};
	private View.OnClickListener cxCb01Click04 = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			s_ChaoXiang = "朝北";
			setCxStates(holder.cxCb04);
		}
	};
	private View.OnClickListener cxCb01Click05 = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			s_ChaoXiang = "南北";
			setCxStates(holder.cxCb05);
		}
	};


	/**
	 * The four fx listeners serve the flCb boxes and write s_FangNin.
	 */
	private View.OnClickListener fxCb01Click01 = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			s_FangNin = "2年内";
			setFnStates(holder.flCb01);
		}
	};
	private View.OnClickListener fxCb01Click02 = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			s_FangNin = "2-5年";
			setFnStates(holder.flCb02);
		}
	};
	private View.OnClickListener fxCb01Click03 = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			s_FangNin = "5-10年";
			setFnStates(holder.flCb03);
		}
	};
	private View.OnClickListener fxCb01Click04 = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			s_FangNin = "10以上";
			setFnStates(holder.flCb04);
		}
	};



	/**
	 * The three lc listeners write s_LouCeng.
	 */
	private View.OnClickListener lcCb01Click01 = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			s_LouCeng = "6层以下";
			setLcStates(holder.lcCb01);
		}
	};
	private View.OnClickListener lcCb01Click02 = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			s_LouCeng = "6-12层";
			setLcStates(holder.lcCb02);
		}
	};
	private View.OnClickListener lcCb01Click03 = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			s_LouCeng = "12层以上";
			setLcStates(holder.lcCb03);
		}
	};



	/**
	 * 确定按钮
	 */
	private View.OnClickListener popupSureButtonClick = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			// Trimmed text only; no parsing or comparison happens here, so an empty input arrives
			// as "" and any typed text is passed on as it is.
			s_minPriceEt = holder.minPriceEt.getText().toString().trim();
			s_maxPriceEt = holder.maxPriceEt.getText().toString().trim();
			// Argument order must match the SelectPrice interface; for example, s_FangNin fills
			// the strLouNin slot.
			setSelectPrice(s_ZhuangXiu,str_MianJi,s_minPriceEt,s_maxPriceEt,s_ChaoXiang,s_FangNin,s_LouCeng);
		}
	};

	/**
	 * 清除按钮
	 */
	private View.OnClickListener popupClearButtonClick = new View.OnClickListener(){
		@Override
		public void onClick(View v) {


			// Resets all five labels, so a confirm right after clearing sends "" for every group.
			str_MianJi = "";
			s_ZhuangXiu = "";
			s_ChaoXiang = "";
			s_FangNin = "";
			s_LouCeng = "";


			// Each setter leaves the first box of its group checked. The five lines that follow
			// uncheck those boxes, so the net result is every box unchecked.
			setCbStates(holder.cb01);
			setCxStates(holder.cxCb01);
			setZxStates(holder.zxCb01);
			setFnStates(holder.flCb01);
			setLcStates(holder.lcCb01);

			holder.lcCb01.setChecked(false);
			holder.zxCb01.setChecked(false);
			holder.cb01.setChecked(false);
			holder.cxCb01.setChecked(false);
			holder.flCb01.setChecked(false);

			// Empties both inputs and restores their hints.
			holder.minPriceEt.setText("");
			holder.minPriceEt.setHint("最低面积");
			holder.maxPriceEt.setText("");
			holder.maxPriceEt.setHint("最高面积");
		}
	};

	/**
	 * Dismisses without calling the callback, so current selections and field values are kept for
	 * the next showing.
	 */
	private View.OnClickListener cancelLinearClick = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			dismiss();
		}
	};

	/**
	 * 显示在哪个控件正下方
	 */
	@Override
	public void showAsDropDown(View anchor) {
		// Runs only on API level 24 exactly; on every other level the height stays the
		// MATCH_PARENT set in the constructor.
		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
			//适配 android 7.0
			Rect rect = new Rect();
			anchor.getGlobalVisibleRect(rect);
			// Space below the anchor: with a 1920 px high screen and an anchor whose visible
			// bottom is at 400, the height becomes 1520, so the popup reaches from the anchor to
			// the screen bottom.
			int h =anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
			setHeight(h);
		}
		// Called in every case, after any height change, so the new height applies to this
		// showing.
		super.showAsDropDown(anchor);
	}


}
