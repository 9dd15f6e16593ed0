/*
 * Builds the login dialog entirely in code and also provides the layout pieces that the other
 * dialogs here reuse. getView asks card for the frame, the title bar and the message line, then
 * adds the notice, the name and password rows through editRow, the forget link, and the
 * register/login pair through buttons. Each interactive view gets a fixed id from the constants,
 * and callers find views in the returned tree by those ids, so a changed constant must be changed
 * at every lookup too.
 */
package com.fentenix.openid.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputType;
import android.view.Gravity;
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
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.view.TitleBarView;
import com.fentenix.pay.mobile.iapppaysecservice.utils.DisplayUtils;

/**
 *登录对话框界面包装类
 */
public class Pay_login_dlg {
	/**
	 * These ids must stay distinct from each other and from any other ids in the same tree,
	 * because findViewById returns the first match it meets.
	 */
	public static final int ID_NOTICE_TXT = 26230;
	public static final int ID_USER_NAME_EDIT = 26112;
	public static final int ID_SHOW_USER_BTN = 26197;
	public static final int ID_USER_PWD_EDIT = 26129;
	public static final int ID_FORGET_TXT = 26198;
	public static final int ID_REGISTER_BTN = 26248;
	public static final int ID_LOGIN_BTN = 26265;

	/**
	 * Card style like Bind_sure_dialog: title bar, message, notice, name row with the account-list
	 * button at its right end, password row, forget-password link and two equal buttons.
	 */
	public static View getView(Activity activity) {
		FrameLayout main_layout = new FrameLayout(activity);
		LinearLayout dialog_layout = card(activity, main_layout);
		final int PADDING = DisplayUtils.dipToPx(10, activity);

		// It starts with no text, and its top padding sets it apart from the message line above
		// it.
		TextView notice = new TextView(activity);
		notice.setId(ID_NOTICE_TXT);
		notice.setTextColor(Color.parseColor("#444444"));
		notice.setPadding(PADDING, PADDING, PADDING, 0);
		dialog_layout.addView(notice);

		EditText nameEdit = new EditText(activity);
		nameEdit.setId(ID_USER_NAME_EDIT);
		nameEdit.setHint("请输入用户名");
		// editRow has already added the row to dialog_layout; it returns the row so the drop-down
		// button can sit in the same RelativeLayout.
		RelativeLayout nameRow = editRow(activity, dialog_layout, nameEdit, "用户名：");
		// This is added after the edit field, so it is drawn over the field and takes touches at
		// the field's right end.
		Button showUser = new Button(activity);
		showUser.setId(ID_SHOW_USER_BTN);
		showUser.setText("▼");
		showUser.setTextColor(Color.parseColor("#808080"));
		showUser.setBackgroundColor(Color.TRANSPARENT);
		// At 40 dp wide with a 10 dp right margin, it ends where the field ends (the field also
		// has a 10 dp right margin). That puts it inside the field's 45 dp right padding, so typed
		// text never runs under it.
		RelativeLayout.LayoutParams showParams = new RelativeLayout.LayoutParams(DisplayUtils.dipToPx(40, activity),
				DisplayUtils.dipToPx(38, activity));
		showParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		showParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		showParams.rightMargin = PADDING;
		nameRow.addView(showUser, showParams);

		EditText pwdEdit = new EditText(activity);
		pwdEdit.setId(ID_USER_PWD_EDIT);
		pwdEdit.setHint("请输入密码");
		// With the password variation the entered characters are masked.
		pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		editRow(activity, dialog_layout, pwdEdit, "密　码：");

		TextView forget = new TextView(activity);
		forget.setId(ID_FORGET_TXT);
		forget.setText("忘记密码？");
		forget.setTextColor(Color.parseColor("#108fc8"));
		// OR-ing in the flag keeps the paint flags the view already has.
		forget.setPaintFlags(forget.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		forget.setGravity(Gravity.RIGHT);
		forget.setPadding(PADDING, 0, PADDING, 0);
		// The full width lets the RIGHT gravity push the link to the card's right edge.
		dialog_layout.addView(forget, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

		// The grey register button goes on the left and the highlighted login button on the right.
		buttons(activity, dialog_layout, ID_REGISTER_BTN, "注册", ID_LOGIN_BTN, "登录");
		return main_layout;
	}

	/**
	 * The 280 dp card on a full frame, holding the title bar (titlebar / t_title) and the
	 * message text (dlg_tv); shared by the card-style dialogs of this package.
	 */
	static LinearLayout card(Activity activity, FrameLayout main_layout) {
		// The outer frame fills its parent, while the card inside keeps a fixed width.
		main_layout.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		LinearLayout dialog_layout = new LinearLayout(activity);
		int width = DisplayUtils.dipToPx(280, activity);
		// These params give no gravity, so the frame places the card at its top-left corner.
		dialog_layout.setLayoutParams(new FrameLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT));
		dialog_layout.setOrientation(LinearLayout.VERTICAL);
		dialog_layout.setBackgroundDrawable(ButtonDrawables.getDialogBackground(activity));
		// The minimum width keeps the card from being measured narrower than 280 dp.
		dialog_layout.setMinimumWidth(width);
		main_layout.addView(dialog_layout);
		//titlbar
		FrameLayout titleBarLayout = new FrameLayout(activity);
		// The instance is fetched with this activity before the static getId calls below and the
		// result is discarded, so keep this call ahead of them.
		ResourceLookup.getInstance(activity);
		// This id is looked up by name instead of being a literal constant, so code that finds the
		// title bar must use the same name through ResourceLookup.getId.
		titleBarLayout.setId(ResourceLookup.getId("titlebar"));
		titleBarLayout.addView(TitleBarView.getView(activity));
		dialog_layout.addView(titleBarLayout, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		//dailog tip
		TextView subject = new TextView(activity);
		subject.setId(ResourceLookup.getId("dlg_tv"));
		subject.setTextColor(Color.parseColor("#444444"));
		final int PADDING = DisplayUtils.dipToPx(10, activity);
		// Unlike the notice line, there is no top padding here.
		subject.setPadding(PADDING, 0, PADDING, 0);
		dialog_layout.addView(subject);
		return dialog_layout;
	}

	/**
	 * A field row: the edit field with its label laid over its left end (72 dp left padding keeps
	 * the text clear of the label). Returns the row so a button can be added at its right.
	 */
	static RelativeLayout editRow(Activity activity, ViewGroup parent, EditText edit, String label) {
		final int PADDING = DisplayUtils.dipToPx(10, activity);
		RelativeLayout row = new RelativeLayout(activity);
		parent.addView(row, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		edit.setSingleLine();
		edit.setTextSize(14);
		// The 45 dp right padding keeps text clear of any control that a caller adds at the row's
		// right end, such as the 40 dp drop-down.
		edit.setPadding(DisplayUtils.dipToPx(72, activity), 0, DisplayUtils.dipToPx(45, activity), 0);
		edit.setBackgroundDrawable(ButtonDrawables.getEditBackground(activity));
		// The fixed 38 dp height matches the height of the buttons placed at the row's end.
		edit.setHeight(DisplayUtils.dipToPx(38, activity));
		RelativeLayout.LayoutParams editParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		editParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		// There is no bottom margin, so stacked rows are spaced only by each row's 10 dp top
		// margin.
		editParams.setMargins(PADDING, PADDING, PADDING, 0);
		row.addView(edit, editParams);
		// The label is added after the field, so it draws on top of the field's left padding area.
		TextView labelText = new TextView(activity);
		labelText.setText(label);
		labelText.setTextColor(Color.parseColor("#444444"));
		labelText.setTextSize(16);
		RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		labelParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		// It uses the same 10 dp top margin as the field, so both are centred with the same offset
		// and the label stays level with the field.
		labelParams.setMargins(DisplayUtils.dipToPx(12, activity), PADDING, 0, 0);
		row.addView(labelText, labelParams);
		return row;
	}

	/**
	 * Two weight-1 buttons, 40 dp high: the grey one on the left, the highlighted one on the right.
	 */
	static void buttons(Activity activity, LinearLayout parent, int leftId, String left, int rightId, String right) {
		final int PADDING = DisplayUtils.dipToPx(10, activity);
		// Each button gets a 5 dp margin on its inner side, which leaves 10 dp between the pair.
		final int RATIO = DisplayUtils.dipToPx(5, activity);
		final int BUTTONPADDING = DisplayUtils.dipToPx(7, activity);
		LinearLayout row = new LinearLayout(activity);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setPadding(PADDING, PADDING, PADDING, DisplayUtils.dipToPx(15, activity));
		parent.addView(row, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		// Index 0 builds the left button and index 1 the right one.
		for (int i = 0; i < 2; i++) {
			Button button = new Button(activity);
			button.setId(i == 0 ? leftId : rightId);
			button.setText(i == 0 ? left : right);
			// A width of 0 with weight 1 on both splits the row evenly. In the 280 dp card that is
			// 280 minus 20 dp of row padding minus the 10 dp gap, or 125 dp per button.
			LayoutParams params = new LayoutParams(0, DisplayUtils.dipToPx(40, activity));
			params.weight = 1;
			params.setMargins(i == 0 ? 0 : RATIO, 0, i == 0 ? RATIO : 0, 0);
			button.setBackgroundDrawable(i == 0 ? ButtonBackgrounds.getCancelBackground(activity)
					: ButtonBackgrounds.getHighlightBackground(activity));
			button.setTextColor(Color.parseColor(i == 0 ? "#808080" : "#cc6600"));
			button.setPadding(BUTTONPADDING, BUTTONPADDING, BUTTONPADDING, BUTTONPADDING);
			// The text size comes from DisplayUtils.getTextSize instead of a fixed value.
			button.setTextSize(DisplayUtils.getTextSize(activity));
			row.addView(button, params);
		}
	}
}
