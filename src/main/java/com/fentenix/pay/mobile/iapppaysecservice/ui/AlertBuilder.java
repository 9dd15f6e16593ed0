/*
 * Builds a card-style dialog with an optional title bar, a message and up to two buttons, shown in
 * a PayDialog. Settings live in package-visible fields that the setters and subclasses change
 * before show(). show() reads them, builds the views and returns the displayed dialog. Each button
 * first dismisses the dialog, then runs its action if one was given.
 */
package com.fentenix.pay.mobile.iapppaysecservice.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceLookup;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.drawable.ButtonBackgrounds;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.drawable.DialogBackground;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.layout.TitleBarLayout;
import com.fentenix.pay.mobile.iapppaysecservice.utils.DisplayUtils;

/**
 * 确认对话框: 标题栏("提示"，可隐藏)、提示文字、确定与取消按钮，画在 PayDialog 的卡片上。
 * 按下按钮先关闭对话框再执行对应的 BaseAction；只给了确定动作时，取消按钮只关闭对话框。
 */
public class AlertBuilder {
	final Activity activity;
	String message = "";
	boolean showTitle = true;
	boolean showButtons = true;
	/**
	 * When true, a cancel button is added even without setNegative; subclasses turn it off to get
	 * a single button.
	 */
	boolean addCancel = true;
	/**
	 * Lets the back key close the dialog. show() also allows this whenever there are no buttons.
	 */
	boolean cancelable;
	String positiveLabel;
	String negativeLabel;
	BaseAction positiveAction;
	BaseAction negativeAction;
	BaseAction dismissAction;
	/**
	 * Set by setNegative even with a null action, so the second button then appears even though
	 * addCancel is false.
	 */
	boolean hasNegative;

	public AlertBuilder(Activity activity) {
		this.activity = activity;
	}

	public AlertBuilder setMessage(String message) {
		this.message = message == null ? "" : message;
		return this;
	}

	public AlertBuilder hideTitle() {
		showTitle = false;
		return this;
	}

	public AlertBuilder setPositive(BaseAction action) {
		return setPositive(null, action);
	}

	public AlertBuilder setPositive(String label, BaseAction action) {
		positiveLabel = label;
		positiveAction = action;
		return this;
	}

	public AlertBuilder setNegative(BaseAction action) {
		return setNegative(null, action);
	}

	public AlertBuilder setNegative(String label, BaseAction action) {
		negativeLabel = label;
		negativeAction = action;
		hasNegative = true;
		return this;
	}

	/**
	 * Each call builds and shows a new PayDialog from the current field values.
	 */
	public PayDialog show() {
		final PayDialog dialog = new PayDialog(activity);
		LinearLayout card = new LinearLayout(activity);
		card.setOrientation(LinearLayout.VERTICAL);
		card.setBackgroundDrawable(DialogBackground.create(activity));
		card.setMinimumWidth(DisplayUtils.dip2px(300f, activity));
		if (showTitle) {
			View bar = TitleBarLayout.create(activity);
			((TextView) bar.findViewById(ResourceLookup.getId("t_title"))).setText("提示");
			card.addView(bar);
		}
		int margin = DisplayUtils.dip2px(20f, activity);
		TextView text = new TextView(activity);
		text.setText(message);
		text.setTextColor(Color.parseColor("#333333"));
		text.setTextSize(16f);
		LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		textParams.setMargins(margin, margin, margin, margin);
		card.addView(text, textParams);
		if (showButtons) {
			LinearLayout row = new LinearLayout(activity);
			row.setGravity(Gravity.CENTER);
			// Stores this activity as ResourceLookup's context so the default label below loads
			// with it. A missing "pay_btn_sure" string gives an empty label.
			ResourceLookup.setContext(activity);
			addButton(row, dialog, positiveLabel != null ? positiveLabel
					: ResourceLookup.getString("pay_btn_sure"), positiveAction, true);
			// For example, a plain AlertBuilder shows OK and cancel, while AlertDialogBuilder
			// shows only OK unless setNegative was called.
			if (hasNegative || addCancel) {
				addButton(row, dialog, negativeLabel != null ? negativeLabel : "取消", negativeAction, false);
			}
			LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			rowParams.bottomMargin = DisplayUtils.dip2px(15f, activity);
			card.addView(row, rowParams);
		}
		// 没有按钮时只能用返回键关闭
		dialog.setCancelable(cancelable || !showButtons);
		// The dismiss action runs however the dialog closes, whether by a button or by the back
		// key.
		if (dismissAction != null) {
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface d) {
					dismissAction.onAction();
				}
			});
		}
		dialog.setContent(card);
		dialog.show();
		return dialog;
	}

	private void addButton(LinearLayout row, final PayDialog dialog, String label, final BaseAction action,
			boolean positive) {
		Button button = new Button(activity);
		button.setText(label);
		button.setTextSize(18f);
		button.setTextColor(Color.parseColor(positive ? "#cc6600" : "#808080"));
		button.setBackgroundDrawable(positive ? ButtonBackgrounds.getHighlightBackground(activity)
				: ButtonBackgrounds.getCancelBackground(activity));
		int padding = DisplayUtils.dip2px(7f, activity);
		button.setPadding(padding, padding, padding, padding);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissing first means an action that shows a new dialog does not stack it on
				// top of this one.
				dialog.dismiss();
				if (action != null) {
					action.onAction();
				}
			}
		});
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtils.dip2px(110f, activity),
				DisplayUtils.dip2px(40f, activity));
		params.setMargins(padding, 0, padding, 0);
		row.addView(button, params);
	}
}
