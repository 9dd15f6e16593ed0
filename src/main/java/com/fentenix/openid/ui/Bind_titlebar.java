/*
 * Builds the 60 dp header bar used by the account and phone-binding screens. It is a
 * `RelativeLayout` painted with a top-to-bottom blue gradient, rounded top corners and a thin
 * outline. A logo image sits at the left and a white title `TextView` at the right. The title
 * starts empty and can be found through its looked-up "t_title" id so a caller can set its text.
 */
package com.fentenix.openid.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceLookup;
import com.fentenix.pay.mobile.iapppaysecservice.utils.DisplayUtils;
import com.fentenix.pay.mobile.iapppaysecservice.utils.UnitUtils;

/**
 *绑定账号界面顶部包装类
 */
public class Bind_titlebar {
	public static final int ID_LOG_IMAGE = 1;

	public static View getView(Activity activity) {
		RelativeLayout logoBar = new RelativeLayout(activity);
		int actionbar_height = DisplayUtils.dipToPx(60,activity);
		logoBar.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, actionbar_height));
		ResourceLookup.getInstance(activity);
		// The root takes the same "titlebar" id as the wrapper the callers put it in.
		// `findViewById` on a `ViewGroup` tests the group's own id before its children's, so a
		// search from above returns the wrapper first.
		logoBar.setId(ResourceLookup.getId("titlebar"));
		
		int[] colors = {Color.parseColor("#15b3f9"),Color.parseColor("#149bd7"),Color.parseColor("#108fc8")};//0x15b3f9 0x149bd7 0x108fc8
		GradientDrawable bg = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,colors);
		bg.setShape(GradientDrawable.RECTANGLE);
		// The corner radius comes from `UnitUtils`, and it is computed once and reused for both
		// top corners.
		float radius = UnitUtils.getCornerRadius(activity, 0);
		// `setCornerRadii` takes four x,y pairs in the order top-left, top-right, bottom-right,
		// bottom-left. Only the first two corners are rounded, so the bar's bottom edge stays
		// square where it meets the content below.
		bg.setCornerRadii( new float[] { radius, radius, radius, radius, 0, 0, 0, 0 });
		// The stroke width is a raw 1 pixel and is not converted from dp.
		bg.setStroke(1, Color.parseColor("#0c9efe"));//0x0c9efe
        logoBar.setBackgroundDrawable(bg);
        
		ImageView logImage = new ImageView(activity);
		logImage.setId(ID_LOG_IMAGE);
			int imagew = DisplayUtils.dipToPx(100,activity);
			int imageh = DisplayUtils.dipToPx(45,activity);
			RelativeLayout.LayoutParams logImageParams = new RelativeLayout.LayoutParams(imagew, imageh);
			logImageParams.leftMargin = DisplayUtils.dipToPx(10,activity);
			logImageParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT );
			logImageParams.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
			logImage.setLayoutParams(logImageParams);
		// The logo drawable is fetched by name through `ResourceLookup` and set as the image's
		// background, so it stretches to the 100 by 45 dp box.
		logImage.setBackgroundDrawable(ResourceLookup.getInstance(activity).getDrawable("baidu"));
		logoBar.addView(logImage);				
		
		TextView tTitle = new TextView(activity);
		ResourceLookup.getInstance(activity);
		tTitle.setId(ResourceLookup.getId("t_title"));
		RelativeLayout.LayoutParams tTitleParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tTitleParams.rightMargin = DisplayUtils.dipToPx(5,activity);
		tTitleParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		tTitleParams.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
		
		tTitle.setLayoutParams(tTitleParams);
		// The float overload of `setTextSize` reads the value as scaled pixels (sp).
		tTitle.setTextSize(22f);
		tTitle.setTextColor(Color.parseColor("#ffffff"));
		logoBar.addView( tTitle);
		return logoBar;
	}
}
