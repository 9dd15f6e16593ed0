/*
 * Builds the card number and password entry page in code: a tip, an empty amount text, two
 * single-line inputs and a submit button in a vertical layout. The amount, inputs and button get
 * ids looked up by name, which is how other code finds them. The tip and the input type are the
 * only things callers vary.
 */
package com.fentenix.pay.mobile.iapppaysecservice.res2jar.primary;

import android.app.Activity;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceLookup;

/**
 * 充值卡卡号/密码输入页(代码生成)。id 名 plugin_card_* 由 CardPaymentPlugin 查找。
 * PluginLoaderAlt / PluginLoaderLegacy 用同一个 build, 只是提示和输入类型不同。
 */
public final class PluginLoaderDefault {

	public static View create(Activity activity) {
		return build(activity, "请输入充值卡卡号和密码", InputType.TYPE_CLASS_NUMBER);
	}

	public static View build(Activity activity, String tip, int cardInputType) {
		// Ten dp converted by hand; for example, density 1.5 gives (int)15.0 = 15 px.
		int pad = (int) (10 * activity.getResources().getDisplayMetrics().density);
		LinearLayout page = new LinearLayout(activity);
		page.setOrientation(LinearLayout.VERTICAL);
		page.setPadding(pad, pad, pad, pad);
		TextView tipView = new TextView(activity);
		tipView.setText(tip);
		tipView.setTextSize(16);
		page.addView(tipView);
		TextView amount = new TextView(activity);
		amount.setId(ResourceLookup.getId("plugin_card_amount"));
		page.addView(amount);
		page.addView(input(activity, "plugin_card_no", "卡号", cardInputType));
		// The password field adds the password variation that matches the card's input class:
		// numeric password for number input, text password otherwise.
		page.addView(input(activity, "plugin_card_pwd", "密码",
				cardInputType | (cardInputType == InputType.TYPE_CLASS_NUMBER
						? InputType.TYPE_NUMBER_VARIATION_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD)));
		Button submit = new Button(activity);
		submit.setId(ResourceLookup.getId("plugin_card_submit"));
		submit.setText("确认支付");
		page.addView(submit);
		return page;
	}

	static EditText input(Activity activity, String idName, String hint, int inputType) {
		EditText edit = new EditText(activity);
		edit.setId(ResourceLookup.getId(idName));
		edit.setHint(hint);
		edit.setSingleLine(true);
		edit.setInputType(inputType);
		return edit;
	}
}
