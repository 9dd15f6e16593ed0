/*
 * Builds the full-screen password-reset page: a white frame holding a column with the
 * Bind_titlebar view under a literal id, followed by a content block. The content holds an account
 * line and then three sibling sections: the reset form, the unbound tip and the service-phone
 * line. All three are created visible. The text views start empty, and callers fill them, and
 * choose which sections to show, through the id constants.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentenix.pay.mobile.iapppaysecservice.res2jar.drawable.ButtonBackgrounds;
import com.fentenix.pay.mobile.iapppaysecservice.utils.DisplayUtils;

/**
 *找回密码界面包装类
 */
public class Search_password {
	/**
	 * These ids are plain literals, unlike the name-based ids that card gets from ResourceLookup.
	 */
	public static final int ID_TITLEBAR = 1905;
	public static final int ID_NEW_PWD_EDIT = 1906;
	public static final int ID_SUBMIT_BTN = 1907;
	public static final int ID_CLEAR_IMG = 1908;
	public static final int ID_SERVICE_PHONE_TXT = 1911;
	public static final int ID_BOUND_LAYOUT = 1913;
	public static final int ID_ACCOUNT_TXT = 1921;
	public static final int ID_VCODE_EDIT = 1922;
	public static final int ID_VCODE_BTN = 1923;
	public static final int ID_BOUND_TXT = 1924;
	public static final int ID_UNBOUND_LAYOUT = 1925;
	public static final int ID_PHONE_LAYOUT = 1926;
	public static final int ID_UNBOUND_TXT = 1927;

	/**
	 * Full-screen style like Account_ui. The reset form (bound tip, new password with its clear
	 * icon, code with its get-code button, submit) lives in ID_BOUND_LAYOUT, shown when a phone is
	 * bound; otherwise ID_UNBOUND_LAYOUT (its tip) and ID_PHONE_LAYOUT (the service phone) show.
	 */
	public static View getView(Activity activity) {
		final int PADDING = DisplayUtils.dipToPx(10, activity);
		final int BUTTON_HEIGTH = DisplayUtils.dipToPx(40, activity);
		FrameLayout main_layout = new FrameLayout(activity);
		main_layout.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		main_layout.setBackgroundColor(Color.WHITE);
		LinearLayout column = new LinearLayout(activity);
		column.setOrientation(LinearLayout.VERTICAL);
		// The column fills the width but never measures narrower than 280 dp.
		column.setMinimumWidth(DisplayUtils.dipToPx(280, activity));
		main_layout.addView(column, new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		//titlbar, found by its literal id
		FrameLayout titleBarLayout = new FrameLayout(activity);
		titleBarLayout.setId(ID_TITLEBAR);
		titleBarLayout.addView(Bind_titlebar.getView(activity));
		column.addView(titleBarLayout, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

		LinearLayout content = new LinearLayout(activity);
		content.setOrientation(LinearLayout.VERTICAL);
		LayoutParams contentParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// A 20 dp top margin separates the form from the title bar.
		contentParams.setMargins(PADDING, DisplayUtils.dipToPx(20, activity), PADDING, 0);
		column.addView(content, contentParams);
		content.addView(text(activity, ID_ACCOUNT_TXT, ""));

		LinearLayout bound = new LinearLayout(activity);
		bound.setId(ID_BOUND_LAYOUT);
		bound.setOrientation(LinearLayout.VERTICAL);
		content.addView(bound);
		bound.addView(text(activity, ID_BOUND_TXT, ""));
		EditText pwdEdit = new EditText(activity);
		pwdEdit.setId(ID_NEW_PWD_EDIT);
		pwdEdit.setHint("2-32位新密码");
		pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		ImageView clear = new ImageView(activity);
		clear.setId(ID_CLEAR_IMG);
		clear.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
		// editRow returns the row, so the clear icon is placed at its right end, 38 dp wide,
		// within the field's 45 dp right padding.
		Pay_login_dlg.editRow(activity, bound, pwdEdit, "新密码：").addView(clear, right(activity, 38));
		EditText vcodeEdit = new EditText(activity);
		vcodeEdit.setId(ID_VCODE_EDIT);
		vcodeEdit.setHint("短信验证码");
		// setRawInputType asks for a numeric keyboard without changing how the field's text is
		// handled.
		vcodeEdit.setRawInputType(InputType.TYPE_CLASS_NUMBER);
		Button vcodeBtn = new Button(activity);
		vcodeBtn.setId(ID_VCODE_BTN);
		vcodeBtn.setText("获取验证码");
		vcodeBtn.setTextSize(12);
		vcodeBtn.setTextColor(Color.WHITE);
		vcodeBtn.setBackgroundDrawable(ButtonBackgrounds.getCodeButtonBackground(activity));
		Pay_login_dlg.editRow(activity, bound, vcodeEdit, "验证码：").addView(vcodeBtn, right(activity, 88));
		// This must come after editRow, which set a 45 dp right padding. The 88 dp button plus its
		// 10 dp right margin occupy 98 dp, so the padding is widened to match and digits stop
		// before the button.
		vcodeEdit.setPadding(vcodeEdit.getPaddingLeft(), 0, DisplayUtils.dipToPx(98, activity), 0);
		Button submit = new Button(activity);
		submit.setId(ID_SUBMIT_BTN);
		submit.setText("提交");
		submit.setTextSize(20);
		submit.setTextColor(Color.parseColor("#E6941A"));
		submit.setBackgroundDrawable(ButtonBackgrounds.getHighlightBackground(activity));
		// The submit button is full width and 40 dp high, with 10 dp margins on the left, top and
		// right.
		LayoutParams submitParams = new LayoutParams(LayoutParams.FILL_PARENT, BUTTON_HEIGTH);
		submitParams.setMargins(PADDING, PADDING, PADDING, 0);
		bound.addView(submit, submitParams);

		RelativeLayout unbound = new RelativeLayout(activity);
		unbound.setId(ID_UNBOUND_LAYOUT);
		unbound.addView(text(activity, ID_UNBOUND_TXT, ""));
		content.addView(unbound);
		LinearLayout phone = new LinearLayout(activity);
		phone.setId(ID_PHONE_LAYOUT);
		// The prefix label has no id; only the number that follows it can be found, through
		// ID_SERVICE_PHONE_TXT.
		phone.addView(text(activity, View.NO_ID, "请联系客服找回密码："));
		phone.addView(text(activity, ID_SERVICE_PHONE_TXT, ""));
		content.addView(phone);
		return main_layout;
	}

	/**
	 * Creates black 16 sp text with the given id; View.NO_ID leaves it without one.
	 */
	private static TextView text(Activity activity, int id, String text) {
		TextView view = new TextView(activity);
		view.setId(id);
		view.setText(text);
		view.setTextColor(Color.BLACK);
		view.setTextSize(16);
		return view;
	}

	/** 行右端按钮的位置，宽 width dp */
	private static RelativeLayout.LayoutParams right(Activity activity, int width) {
		// The 38 dp height matches the field height from editRow, and the 10 dp right margin lines
		// the control up with the field's right edge.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DisplayUtils.dipToPx(width, activity),
				DisplayUtils.dipToPx(38, activity));
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		params.rightMargin = DisplayUtils.dipToPx(10, activity);
		return params;
	}
}
