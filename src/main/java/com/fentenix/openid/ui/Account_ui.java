/*
 * Builds the account-management screen in code and returns it as a white, full-screen
 * `FrameLayout`. Inside is a vertical column holding the `Bind_titlebar` header, an info text
 * block, a button to go to phone binding and an exit button. Each call creates a fresh view tree.
 * Dimensions are given in dp and turned into pixels for the given activity through `DisplayUtils`.
 * A controller finds the text and the two buttons through the public ID constants.
 */
package com.fentenix.openid.ui;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceLookup;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.drawable.ButtonBackgrounds;
import com.fentenix.pay.mobile.iapppaysecservice.utils.DisplayUtils;

/**
 *账号管理界面
 */
public class Account_ui {
	/**
	 * These IDs are fixed integers, not generated resource ids. `ID_NOW_BIND_BTN` (2180) and
	 * `ID_CANCLE_BTN` (2181) hold the same values as `ID_BIND_BTN` and `ID_CANCLE_BTN` in
	 * `Bind_mobile_ui`, so code that looks buttons up by number finds the matching button on
	 * either screen.
	 */
	public static final int ID_BIND_TXT = 2182;
	public static final int ID_NOW_BIND_BTN = 2180;
	public static final int ID_CANCLE_BTN = 2181;
	
	/**
	 * Needs a live `Activity`, because every widget and every dp-to-pixel conversion uses it as
	 * its context.
	 */
	public static View getView(Activity activity){
		final int PADDING = DisplayUtils.dipToPx(10,activity);
		final int OUTTER_PADDING = DisplayUtils.dipToPx(20,activity);
		final int MINWIDTH = DisplayUtils.dipToPx(280,activity);
		final int MARGINB = DisplayUtils.dipToPx(70,activity);
		final int BUTTON_HEIGTH = DisplayUtils.dipToPx(40,activity);
		final int BUTTON_PADDING = DisplayUtils.dipToPx(7,activity);
		final int RATIO = DisplayUtils.dipToPx(5,activity);
		
	    FrameLayout  bindLayout = new FrameLayout(activity);
		bindLayout.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT));
		
		LinearLayout actionBarLayout = new LinearLayout(activity);
		bindLayout.setBackgroundColor(Color.WHITE);
		bindLayout.addView(actionBarLayout);
		// The params type must match the parent, which is a `FrameLayout`. With full width and
		// wrapped height, the column sits at the top of the white background.
		actionBarLayout.setLayoutParams(new android.widget.FrameLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
		actionBarLayout.setOrientation(LinearLayout.VERTICAL);
		actionBarLayout.setMinimumWidth(MINWIDTH);
		//titlbar
		FrameLayout titleBarLayout = new FrameLayout(activity);
		// The instance returned here is discarded; the call is made before the static `getId`
		// lookup, the same order these screens follow each time they look up an id.
		ResourceLookup.getInstance(activity);
		// The wrapper takes the looked-up "titlebar" id, which `Bind_titlebar` also gives to its
		// own root.
		titleBarLayout.setId(ResourceLookup.getId("titlebar"));
		titleBarLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
		View titleBar = Bind_titlebar.getView(activity);
		titleBarLayout.addView(titleBar);
		actionBarLayout.addView(titleBarLayout);		
						
		LinearLayout actLayout = new LinearLayout(activity);
		LayoutParams  actionLayouParams = new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
		actLayout.setOrientation(LinearLayout.VERTICAL);
		// Insets the content 10 dp on the left and right and 20 dp below the title bar.
		actionLayouParams.setMargins(PADDING,OUTTER_PADDING,PADDING,0);
		actLayout.setLayoutParams(actionLayouParams);
		actionBarLayout.addView(actLayout);
		
		TextView infoTextView = new TextView(activity);
		// The id lets a controller find this text and replace it, for example to show the bound
		// phone number after the prompt.
		infoTextView.setId(ID_BIND_TXT);
		LayoutParams tv_params = new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		tv_params.setMargins(0,0,PADDING,(RATIO));
		infoTextView.setLayoutParams(tv_params);
		infoTextView.setText("当前账户绑定手机号码位：" + "\n" + " 其他功能，敬请期待！");
		infoTextView.setTextColor(Color.BLACK);
		infoTextView.setTextSize(16);
		actLayout.addView(infoTextView);
		
		Button bindBtn = new Button(activity);
		bindBtn.setId(ID_NOW_BIND_BTN);
		LayoutParams bind_btn_params = new LayoutParams(LayoutParams.FILL_PARENT,BUTTON_HEIGTH);
		bind_btn_params.setMargins(PADDING,PADDING,PADDING,0);
		bindBtn.setLayoutParams(bind_btn_params);
		bindBtn.setText("前往绑定手机号");
		bindBtn.setBackgroundDrawable(ButtonBackgrounds.getHighlightBackground(activity));
		bindBtn.setTextColor(Color.parseColor("#E6941A"));
		bindBtn.setPadding(BUTTON_PADDING, BUTTON_PADDING, BUTTON_PADDING, BUTTON_PADDING);
		bindBtn.setTextSize(20);
		// The buttons are added to the outer column rather than to `actLayout`, so their own 10 dp
		// side margins place them under the content block.
		actionBarLayout.addView(bindBtn);
		
		Button btn_cancel = new Button(activity);
		btn_cancel.setId(ID_CANCLE_BTN);
		LayoutParams btn_cancel_params = new LayoutParams(LayoutParams.FILL_PARENT,BUTTON_HEIGTH);
		// The 70 dp bottom margin leaves empty space under the exit button.
		btn_cancel_params.setMargins(PADDING,PADDING,PADDING,MARGINB);
		btn_cancel.setLayoutParams(btn_cancel_params);
		btn_cancel.setText("退出");
		btn_cancel.setBackgroundDrawable(ButtonBackgrounds.getCancelBackground(activity));
		btn_cancel.setTextColor(Color.parseColor("#808080"));
		btn_cancel.setPadding(BUTTON_PADDING, BUTTON_PADDING, BUTTON_PADDING, BUTTON_PADDING);
		btn_cancel.setTextSize(20);
		actionBarLayout.addView(btn_cancel);
		
		return bindLayout;	    
	}
}
