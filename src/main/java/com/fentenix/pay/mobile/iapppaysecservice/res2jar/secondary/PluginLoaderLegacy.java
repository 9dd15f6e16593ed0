/*
 * Builds the card entry page through PluginLoaderDefault.build with its own tip and number input,
 * so both fields accept digits only.
 */
package com.fentenix.pay.mobile.iapppaysecservice.res2jar.secondary;

import android.app.Activity;
import android.text.InputType;
import android.view.View;

import com.fentenix.pay.mobile.iapppaysecservice.res2jar.primary.PluginLoaderDefault;

/**
 * 旧版充值卡输入页: 卡面上的序列号和密码均为数字。
 */
public final class PluginLoaderLegacy {

	public static View create(Activity activity) {
		return PluginLoaderDefault.build(activity, "请输入充值卡序列号和密码(均为数字)", InputType.TYPE_CLASS_NUMBER);
	}
}
