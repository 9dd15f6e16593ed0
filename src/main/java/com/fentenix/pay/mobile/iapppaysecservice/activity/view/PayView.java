/*
 * Builds the main payment window inside rootLayout. The window is a 300 dp wide page centred in
 * the layout, with a title bar, a line giving the product and the balance, and a container for the
 * steps. show lays out the page, fills in the info line, creates the PaymentContext, and shows the
 * grid of available pay items as the first step. canExit, onBound and queryResult only work after
 * show has run, because context and infoText are set there.
 */
package com.fentenix.pay.mobile.iapppaysecservice.activity.view;

import android.app.Activity;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.activity.flow.PaymentContext;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceLookup;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.drawable.DialogBackground;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.layout.TitleBarLayout;
import com.fentenix.pay.mobile.iapppaysecservice.utils.DisplayUtils;

/**
 * 支付主窗口: 标题栏, 商品与余额, 下面是当前一步(第一步是可用支付方式的列表)。
 */
public final class PayView {
	private final PayActivity payActivity;
	private final RelativeLayout rootLayout;
	private PaymentContext context;
	private TextView infoText;

	public PayView(PayActivity payActivity, RelativeLayout rootLayout) {
		this.payActivity = payActivity;
		this.rootLayout = rootLayout;
	}

	public void show() {
		Activity act = payActivity.activity;
		LinearLayout page = new LinearLayout(act);
		page.setOrientation(LinearLayout.VERTICAL);
		page.setBackgroundDrawable(DialogBackground.create(act));
		FrameLayout titleBar = new FrameLayout(act);
		// ResourceLookup must get the context before getResId can resolve the title bar id.
		ResourceLookup.setContext(act);
		titleBar.setId(ResourceLookup.getResId("titlebar"));
		titleBar.addView(TitleBarLayout.create(act));
		page.addView(titleBar);
		infoText = new TextView(act);
		infoText.setTextColor(Color.parseColor("#444444"));
		// A 10 dp margin, converted to pixels for this screen, is applied on the left, top and
		// right of the info line.
		int margin = DisplayUtils.dip2px(10.0F, act);
		LinearLayout.LayoutParams infoParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		infoParams.setMargins(margin, margin, margin, 0);
		page.addView(infoText, infoParams);
		FrameLayout container = new FrameLayout(act);
		page.addView(container, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DisplayUtils.dip2px(300.0F, act),
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		rootLayout.addView(page, params);
		// refresh needs infoText, which is created just above.
		refresh();
		context = new PaymentContext(payActivity, container);
		// paymentItems must be filled before the PayTypeView is built, because the grid is made
		// from that list.
		payActivity.paymentItems = payActivity.getAvailableItems();
		payActivity.getPayTypeMap();
		payActivity.payTypeView = new PayTypeView(context, payActivity.paymentItems);
		// The first step is shown without being pushed, so back from it returns false and canExit
		// reports that the flow is at its start.
		context.show(PayActivity.buildDialogData(payActivity.payTypeView.getView(), "选择支付方式", null));
	}

	private void refresh() {
		// The text has two lines: the product name, then "余额: " followed by the formatted balance
		// and the unit name.
		infoText.setText(payActivity.getPayInfo().getProductName() + "\n余额: "
				+ payActivity.formatBalance(payActivity.balance) + payActivity.getUnitName());
	}

	// 在支付流程里返回上一步; 已在第一步时返回 false, 由 PayActivity 询问是否退出
	public boolean canExit() {
		return context.back();
	}

	// 绑卡充值成功后余额已增加
	public void onBound() {
		refresh();
	}

	// 支付宝充值完成后余额已增加
	public void queryResult() {
		refresh();
	}
}
