/*
 * Builds the dialog title bar in code: a 60dp RelativeLayout with a three-stop blue gradient, a
 * logo on the left and a title view on the right. Both children get their ids from ResourceLookup.
 * Callers find the title with findViewById(ResourceLookup.getId("t_title")) and fill in its text,
 * as AlertBuilder does.
 */
package com.fentenix.pay.mobile.iapppaysecservice.res2jar.layout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceLookup;
import com.fentenix.pay.mobile.iapppaysecservice.utils.DisplayUtils;
import com.fentenix.pay.mobile.iapppaysecservice.utils.UnitUtils;

/**
 * 对话框卡片的标题栏: 蓝色渐变、上方圆角，左边标志(id "pay_logo")，右边标题(id "t_title"，文字由调用方填)。
 */
public final class TitleBarLayout {
	private TitleBarLayout() {
	}

	public static View create(Context context) {
		RelativeLayout bar = new RelativeLayout(context);
		bar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				DisplayUtils.dip2px(60, context)));
		GradientDrawable bg = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {
				Color.parseColor("#15b3f9"), Color.parseColor("#149bd7"), Color.parseColor("#108fc8") });
		float r = UnitUtils.getCornerRadius(context, 0);
		// 只有上方两个角是圆角，下边与内容相接
		bg.setCornerRadii(new float[] { r, r, r, r, 0, 0, 0, 0 });
		bg.setStroke(1, Color.parseColor("#0c9efe"));
		bar.setBackgroundDrawable(bg);

		ImageView logo = new ImageView(context);
		logo.setId(ResourceLookup.getId("pay_logo"));
		// getInstance also stores this context for later ResourceLookup calls. A missing drawable
		// yields null and leaves the logo empty.
		logo.setImageDrawable(ResourceLookup.getInstance(context).getDrawable("pay_logo"));
		logo.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// The logo is fixed to a 100 by 45 dp box and scaled to fit inside it.
		RelativeLayout.LayoutParams logoParams = new RelativeLayout.LayoutParams(DisplayUtils.dip2px(100, context),
				DisplayUtils.dip2px(45, context));
		logoParams.leftMargin = DisplayUtils.dip2px(10, context);
		logoParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		logoParams.addRule(RelativeLayout.CENTER_VERTICAL);
		bar.addView(logo, logoParams);

		TextView title = new TextView(context);
		title.setId(ResourceLookup.getId("t_title"));
		title.setTextSize(22f);
		title.setTextColor(Color.WHITE);
		RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		titleParams.rightMargin = DisplayUtils.dip2px(10, context);
		titleParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
		bar.addView(title, titleParams);
		return bar;
	}
}
