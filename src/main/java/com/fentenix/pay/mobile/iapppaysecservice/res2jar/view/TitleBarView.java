/*
 * Returns a new bar from TitleBarLayout.create; the caller still fills in the title view found by
 * the "t_title" id.
 */
package com.fentenix.pay.mobile.iapppaysecservice.res2jar.view;

import android.content.Context;
import android.view.View;

import com.fentenix.pay.mobile.iapppaysecservice.res2jar.layout.TitleBarLayout;

/**
 * 对话框标题栏，与 TitleBarLayout 相同(含 id 为 "t_title" 的标题)。
 */
public final class TitleBarView {
	private TitleBarView() {
	}

	public static View getView(Context context) {
		return TitleBarLayout.create(context);
	}
}
