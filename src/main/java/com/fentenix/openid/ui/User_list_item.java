/*
 * Builds one empty row view for the account list: a 44 dp row with the account name taking the
 * spare width and two 32 dp icons at its end. Callers find the name and icons by the id constants
 * to fill them and set their visibility.
 */
package com.fentenix.openid.ui;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.fentenix.pay.mobile.iapppaysecservice.utils.DisplayUtils;

/**
 *账户列表行包装类
 */
public class User_list_item {
	public static final int ID_USER_NAME_TXT = 39168;
	public static final int ID_DELETE_IMG = 39185;
	public static final int ID_EXTRA_IMG = 39202;

	/**
	 * One row of the 269 dp account popup: the name filling the row, then the delete icon (shown
	 * only when AccountInfoAdapter is told to) and an unused extra icon, kept gone.
	 */
	public static View getView(Activity activity) {
		final int PADDING = DisplayUtils.dipToPx(10, activity);
		final int ICON = DisplayUtils.dipToPx(32, activity);
		LinearLayout row = new LinearLayout(activity);
		// These params are AbsListView.LayoutParams because the row is used as a list item; they
		// fix the row height at 44 dp.
		row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT,
				DisplayUtils.dipToPx(44, activity)));
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setGravity(Gravity.CENTER_VERTICAL);
		row.setPadding(PADDING, 0, PADDING, 0);

		TextView name = new TextView(activity);
		name.setId(ID_USER_NAME_TXT);
		name.setTextColor(Color.parseColor("#444444"));
		name.setTextSize(16);
		// A single line keeps long names from growing past the fixed row height.
		name.setSingleLine();
		name.setGravity(Gravity.CENTER_VERTICAL);
		// A width of 0 with weight 1 gives the name all the width the icons leave.
		LayoutParams nameParams = new LayoutParams(0, LayoutParams.FILL_PARENT);
		nameParams.weight = 1;
		row.addView(name, nameParams);

		ImageView delete = new ImageView(activity);
		delete.setId(ID_DELETE_IMG);
		delete.setImageResource(android.R.drawable.ic_delete);
		row.addView(delete, new LayoutParams(ICON, ICON));

		ImageView extra = new ImageView(activity);
		extra.setId(ID_EXTRA_IMG);
		// GONE takes no space, so the delete icon sits at the row's end.
		extra.setVisibility(View.GONE);
		row.addView(extra, new LayoutParams(ICON, ICON));
		return row;
	}
}
