/*
 * Builds the registration dialog from the login dialog's card, editRow and buttons helpers, and
 * adds two check-box rows through checkRow. Callers find the fields, check boxes and buttons in
 * the returned tree by the id constants. The hints show the length ranges, but nothing here
 * enforces them.
 */
package com.fentenix.openid.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.fentenix.pay.mobile.iapppaysecservice.utils.DisplayUtils;

/**
 *注册对话框界面包装类
 */
public class Pay_register_dlg {
	public static final int ID_USER_NAME_EDIT = 34816;
	public static final int ID_USER_PWD_EDIT = 34833;
	public static final int ID_SHOW_PWD_CHECK = 30583;
	public static final int ID_SHOW_PWD_TXT = 30566;
	public static final int ID_AGREEMENT_CHECK = 30600;
	public static final int ID_TREATY_TXT = 30617;
	public static final int ID_CANCEL_BTN = 34918;
	public static final int ID_REGISTER_BTN = 34901;

	/**
	 * Card style like Pay_login_dlg: name and password rows, a show-password check box with its
	 * label, the agreement check box (checked, as RegisterDialog.isAgreement starts true) with the
	 * treaty link, and the cancel / register buttons. Clicking a check box toggles it before its
	 * listener runs, and the listener sets it from the dialog's flag again.
	 */
	public static View getView(Activity activity) {
		FrameLayout main_layout = new FrameLayout(activity);
		// card supplies the title bar and the message line above the rows added here.
		LinearLayout dialog_layout = Pay_login_dlg.card(activity, main_layout);

		EditText nameEdit = new EditText(activity);
		nameEdit.setId(ID_USER_NAME_EDIT);
		nameEdit.setHint("1-39位字符");
		Pay_login_dlg.editRow(activity, dialog_layout, nameEdit, "用户名：");
		EditText pwdEdit = new EditText(activity);
		pwdEdit.setId(ID_USER_PWD_EDIT);
		pwdEdit.setHint("2-32位字符");
		pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		Pay_login_dlg.editRow(activity, dialog_layout, pwdEdit, "密　码：");

		// The show-password row starts unchecked with a grey label. The agreement row starts
		// checked, and its label is blue and underlined to look like a link.
		checkRow(activity, dialog_layout, ID_SHOW_PWD_CHECK, false, ID_SHOW_PWD_TXT, "显示密码", false);
		checkRow(activity, dialog_layout, ID_AGREEMENT_CHECK, true, ID_TREATY_TXT, "同意《用户服务协议》", true);

		Pay_login_dlg.buttons(activity, dialog_layout, ID_CANCEL_BTN, "取消", ID_REGISTER_BTN, "注册");
		return main_layout;
	}

	/**
	 * This adds a check box followed by its label in one horizontal row. The link flag only
	 * changes the label's colour and underline; no click handling is attached here.
	 */
	private static void checkRow(Activity activity, LinearLayout parent, int checkId, boolean checked, int textId,
			String text, boolean link) {
		final int PADDING = DisplayUtils.dipToPx(10, activity);
		LinearLayout row = new LinearLayout(activity);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setGravity(Gravity.CENTER_VERTICAL);
		// A 5 dp top padding, half of the field rows' spacing, keeps the check rows closer
		// together.
		row.setPadding(PADDING, PADDING / 2, PADDING, 0);
		parent.addView(row, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		CheckBox check = new CheckBox(activity);
		check.setId(checkId);
		check.setChecked(checked);
		row.addView(check);
		TextView label = new TextView(activity);
		label.setId(textId);
		label.setText(text);
		label.setTextColor(Color.parseColor(link ? "#108fc8" : "#444444"));
		if (link) {
			// OR-ing in the flag keeps the label's existing paint flags.
			label.setPaintFlags(label.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		}
		row.addView(label);
	}
}
