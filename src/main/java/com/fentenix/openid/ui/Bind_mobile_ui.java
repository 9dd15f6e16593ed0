/*
 * Builds the phone-binding form in code, using the same outer frame and title bar as the account
 * screen. Below an info text come two input rows. Each row is a `RelativeLayout` with a label
 * drawn over the left of an `EditText`; the phone row also has a get-code button over its right
 * end. A bind button and a cancel button follow. A controller reads the input and attaches
 * handlers through the public ID constants, and each call builds a fresh tree.
 */
package com.fentenix.openid.ui;

import android.app.Activity;
import android.graphics.Color;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceLookup;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.drawable.ButtonBackgrounds;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.drawable.ButtonDrawables;
import com.fentenix.pay.mobile.iapppaysecservice.utils.DisplayUtils;

/**
 *手机绑定包装类
 */
public class Bind_mobile_ui {
	/**
	 * The IDs run from 2177 to 2181. The button IDs 2180 and 2181 equal those in `Account_ui`, so
	 * lookups by these numbers work on both screens.
	 */
	public static final int ID_PHONE_NUMBER = 2177;	
	public static final int ID_VCODE_NUMBER = 2178;
	public static final int ID_VCODE_BTN = 2179;
	public static final int ID_BIND_BTN = 2180;
	public static final int ID_CANCLE_BTN = 2181;
	
	public static View getView(Activity activity){
		final int PADDING = DisplayUtils.dipToPx(10,activity);
		final int MINWIDTH = DisplayUtils.dipToPx(280,activity);
		final int OUTTER_PADDING = DisplayUtils.dipToPx(20,activity);
		final int MARGINB = DisplayUtils.dipToPx(70,activity);
		final int EDITLEFT_PADDING = DisplayUtils.dipToPx(85,activity);
		final int VCODE_BTN_WIDTH = DisplayUtils.dipToPx(88,activity);
		final int VCODE_EDIT_HEIGHT = DisplayUtils.dipToPx(38,activity);
		final int BUTTON_HEIGTH = DisplayUtils.dipToPx(40,activity);
		final int BUTTON_PADDING = DisplayUtils.dipToPx(7,activity);
		final int RATIO = DisplayUtils.dipToPx(5,activity);
		
	    FrameLayout  bindLayout = new FrameLayout(activity);
		bindLayout.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT));
		
		LinearLayout actionBarLayout = new LinearLayout(activity);
		bindLayout.setBackgroundColor(Color.WHITE);
		bindLayout.addView(actionBarLayout);
		actionBarLayout.setLayoutParams(new android.widget.FrameLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
		actionBarLayout.setOrientation(LinearLayout.VERTICAL);
		actionBarLayout.setMinimumWidth(MINWIDTH);
		//titlbar
		FrameLayout titleBarLayout = new FrameLayout(activity);
		ResourceLookup.getInstance(activity);
		titleBarLayout.setId(ResourceLookup.getId("titlebar"));
		titleBarLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
		View titleBar = Bind_titlebar.getView(activity);
		titleBarLayout.addView(titleBar);
		actionBarLayout.addView(titleBarLayout);		
						
		LinearLayout actLayout = new LinearLayout(activity);
		LayoutParams  actionLayouParams = new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
		actLayout.setOrientation(LinearLayout.VERTICAL);
		actionLayouParams.setMargins(PADDING,OUTTER_PADDING,PADDING,0);
		actLayout.setLayoutParams(actionLayouParams);
		actionBarLayout.addView(actLayout);
		
		TextView infoTextView = new TextView(activity);
		LayoutParams tv_params = new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		tv_params.setMargins(0,0,PADDING,(RATIO));
		infoTextView.setLayoutParams(tv_params);
		infoTextView.setText("绑定手机可以提高账号安全性！并且随时通过绑定的手机号码取回密码。");
		infoTextView.setTextColor(Color.BLACK);
		infoTextView.setTextSize(16);
		actLayout.addView(infoTextView);
		
		// A `RelativeLayout` lets the label and the button share space with the `EditText` instead
		// of sitting beside it.
		RelativeLayout edit_layout1 = new RelativeLayout(activity);
		RelativeLayout.LayoutParams relative_params = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		edit_layout1.setLayoutParams(relative_params);
		actLayout.addView(edit_layout1);
		
		EditText tvPhone = new EditText(activity);
		tvPhone.setId(ID_PHONE_NUMBER);
		// The field is 40 dp tall, the same height as the get-code button, so the two line up when
		// both are centered vertically.
		RelativeLayout.LayoutParams rl_params = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,BUTTON_HEIGTH);		
		rl_params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		tvPhone.setLayoutParams(rl_params);
		tvPhone.setHint("请输入您的手机号码");
		tvPhone.setTextSize(14);
		// Padding keeps typed text clear of the overlays. The 85 dp on the left leaves room for
		// the "本机号码:" label, and the right padding equals the button width of 88 dp, so digits
		// never run under the button.
		tvPhone.setPadding(EDITLEFT_PADDING,0,VCODE_BTN_WIDTH,0);
		tvPhone.setSingleLine();
		// The phone input class brings up a phone-style keypad.
		tvPhone.setInputType(InputType.TYPE_CLASS_PHONE);
		tvPhone.setBackgroundDrawable(ButtonDrawables.getEditBackground(activity));	
							
		// The `EditText` is added first. In a `RelativeLayout`, children added later draw on top,
		// so the label and button stay visible over the field.
		edit_layout1.addView(tvPhone);
		
		TextView tvPhoneDs = new TextView(activity);
		RelativeLayout.LayoutParams phoneDsParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		// The label's 10 dp left margin keeps it inside the field's 85 dp left padding.
		phoneDsParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		phoneDsParams.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
		phoneDsParams.setMargins(PADDING,0,0,0);
		tvPhoneDs.setLayoutParams(phoneDsParams);
		tvPhoneDs.setText("本机号码:");
		tvPhoneDs.setTextColor(Color.parseColor("#444444"));
		tvPhoneDs.setTextSize(16);
		edit_layout1.addView(tvPhoneDs);
		
		Button getVcodeBtn = new Button(activity);
		getVcodeBtn.setId(ID_VCODE_BTN);
		RelativeLayout.LayoutParams oauth_btn_params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,BUTTON_HEIGTH);
		// The button is anchored to the right edge of the row, which is where the field's right
		// padding leaves space.
		oauth_btn_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		oauth_btn_params.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
		getVcodeBtn.setLayoutParams(oauth_btn_params);
		getVcodeBtn.setBackgroundDrawable(ButtonBackgrounds.getCodeButtonBackground(activity));
		getVcodeBtn.setTextColor(Color.WHITE);
		getVcodeBtn.setText("获取验证码");
		getVcodeBtn.setTextSize(12);
		// The fixed width must stay equal to the phone field's right padding; if only one of them
		// changes, the text and the button overlap.
		getVcodeBtn.setWidth(VCODE_BTN_WIDTH);
		edit_layout1.addView(getVcodeBtn);
		
		RelativeLayout edit_layout2 = new RelativeLayout(activity);
		RelativeLayout.LayoutParams relative_ps = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		edit_layout2.setLayoutParams(relative_ps);
		actLayout.addView(edit_layout2);
		
		EditText tvVcode = new EditText(activity);
		tvVcode.setId(ID_VCODE_NUMBER);
		// The code field is 38 dp tall, slightly shorter than the 40 dp phone row.
		RelativeLayout.LayoutParams rlv_params = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,VCODE_EDIT_HEIGHT);
		rlv_params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		tvVcode.setLayoutParams(rlv_params);
		tvVcode.setHint("请输入6位短信验证码");
		tvVcode.setTextSize(14);
		// The 70 dp left padding reuses `MARGINB` and clears the shorter "验证码:" label. There is no
		// right padding because this row has no button.
		tvVcode.setPadding(MARGINB,0,0,0);
		tvVcode.setSingleLine();
		// `setRawInputType` changes only the input type value, which asks for a numeric keyboard.
		// Unlike `setInputType`, it leaves the field's existing key listener in place.
		tvVcode.setRawInputType(InputType.TYPE_CLASS_NUMBER);
		tvVcode.setBackgroundDrawable(ButtonDrawables.getEditBackground(activity));	
		edit_layout2.addView(tvVcode);
		
		TextView tvVcodeDs = new TextView(activity);
		RelativeLayout.LayoutParams vcodeDsParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		vcodeDsParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		vcodeDsParams.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
		vcodeDsParams.setMargins(PADDING,0,0,0);
		tvVcodeDs.setLayoutParams(vcodeDsParams);
		tvVcodeDs.setText("验证码:");
		tvVcodeDs.setTextColor(Color.parseColor("#444444"));
		tvVcodeDs.setTextSize(16);
		edit_layout2.addView(tvVcodeDs);
		
		Button bindBtn = new Button(activity);
		bindBtn.setId(ID_BIND_BTN);
		LayoutParams bind_btn_params = new LayoutParams(LayoutParams.FILL_PARENT,BUTTON_HEIGTH);
		bind_btn_params.setMargins(PADDING,PADDING,PADDING,0);
		bindBtn.setLayoutParams(bind_btn_params);
		bindBtn.setText("现在绑定");
		bindBtn.setBackgroundDrawable(ButtonBackgrounds.getHighlightBackground(activity));
		bindBtn.setTextColor(Color.parseColor("#E6941A"));
		bindBtn.setPadding(BUTTON_PADDING, BUTTON_PADDING, BUTTON_PADDING, BUTTON_PADDING);
		bindBtn.setTextSize(20);
		// Like the account screen, both buttons go into the outer column below the content block.
		// The cancel button's 70 dp bottom margin pads the end of the form.
		actionBarLayout.addView(bindBtn);
		
		Button btn_cancel = new Button(activity);
		btn_cancel.setId(ID_CANCLE_BTN);
		LayoutParams btn_cancel_params = new LayoutParams(LayoutParams.FILL_PARENT,BUTTON_HEIGTH);
		btn_cancel_params.setMargins(PADDING,PADDING,PADDING,MARGINB);
		btn_cancel.setLayoutParams(btn_cancel_params);
		// The tab and run of spaces spread the two characters of the label apart across the
		// button.
		btn_cancel.setText("取\t         消");
		btn_cancel.setBackgroundDrawable(ButtonBackgrounds.getCancelBackground(activity));
		btn_cancel.setTextColor(Color.parseColor("#808080"));
		btn_cancel.setPadding(BUTTON_PADDING, BUTTON_PADDING, BUTTON_PADDING, BUTTON_PADDING);
		btn_cancel.setTextSize(20);
		actionBarLayout.addView(btn_cancel);
		
		return bindLayout;	    
	}
}
