/*
 * Builds in code a vertical layout holding a message TextView and a horizontal ProgressBar. Each
 * child gets a fixed id so a dialog using the layout can find it with findViewById.
 */
package com.fentenix.openid;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fentenix.openid.utils.BeanUtils;
import com.fentenix.pay.mobile.iapppaysecservice.utils.DisplayUtils;

/**
 * 下载进度布局
 */
public class Progress_ui {
	/** 消息框 */
	public final static int MSG_TXT = 26199;
	/** 进度条 */
	public final static int PROGRESS = MSG_TXT + 1;

	public static View getView(Activity mContext) {

		// One 10 dp value, converted to pixels, serves as every margin of both children.
		final int padding = DisplayUtils.dip2px(10f, mContext);
		// 布局
		LinearLayout ll_main = new LinearLayout(mContext);
		ll_main.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		ll_main.setOrientation(LinearLayout.VERTICAL);

		// 消息
		TextView msgView = new TextView(mContext);
		msgView.setId(MSG_TXT);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(padding, padding, padding, padding);
		msgView.setLayoutParams(params);
		msgView.setTextSize(16);
		msgView.setText("正在下载中...");
		ll_main.addView(msgView);

		ProgressBar pb = new ProgressBar(mContext);
		pb.setId(PROGRESS);
		// The bar height of 20 is in pixels, not dp.
		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 20);
		params.setMargins(padding, padding, padding, padding);
		pb.setLayoutParams(params);
		// A ProgressBar built with only a context starts as indeterminate-only and then ignores
		// setIndeterminate(false). Clearing mOnlyIndeterminate first is what lets the next line
		// switch it to determinate.
		BeanUtils.setFieldValue(pb, "mOnlyIndeterminate", Boolean.FALSE);
		pb.setIndeterminate(false);
		// The platform's horizontal drawables make it draw as a flat bar instead of the default
		// spinner.
		pb.setProgressDrawable(mContext.getResources().getDrawable(
				android.R.drawable.progress_horizontal));
		pb.setIndeterminateDrawable(mContext.getResources().getDrawable(
				android.R.drawable.progress_indeterminate_horizontal));
		ll_main.addView(pb);

		return ll_main;
	}
}
