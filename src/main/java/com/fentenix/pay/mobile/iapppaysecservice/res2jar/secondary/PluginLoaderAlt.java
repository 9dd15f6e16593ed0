/*
 * Builds the game card entry page through PluginLoaderDefault.build with text input, so the card
 * number and password accept letters.
 */
package com.fentenix.pay.mobile.iapppaysecservice.res2jar.secondary;

import android.app.Activity;
import android.text.InputType;
import android.view.View;

import com.fentenix.pay.mobile.iapppaysecservice.res2jar.primary.PluginLoaderDefault;

/**
 * 游戏点卡输入页: 卡号和密码可含字母。
 */
public final class PluginLoaderAlt {

	public static View create(Activity activity) {
		return PluginLoaderDefault.build(activity, "请输入游戏点卡卡号和密码", InputType.TYPE_CLASS_TEXT);
	}
}
