/*
 * Shows a three-column grid of text buttons, one for each item, labelled with the item's name. A
 * PayOrder item is sent to PaymentRouter. A ChargeEntry item starts a top-up: type 15 goes through
 * BankCardPayTask, and every other type goes through BasePayHandler. In both cases this view is
 * registered on PayActivity as the callback. When the top-up succeeds, execute goes back one step
 * and shows the pay tip again.
 */
package com.fentenix.pay.mobile.iapppaysecservice.activity.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.activity.PayTask;
import com.fentenix.pay.mobile.iapppaysecservice.activity.PaymentRouter;
import com.fentenix.pay.mobile.iapppaysecservice.activity.flow.PaymentContext;
import com.fentenix.pay.mobile.iapppaysecservice.adapter.ListItemAdapter;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.channel15.BankCardPayTask;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.hanxin.BasePayHandler;
import com.fentenix.pay.mobile.model.bean.ChargeEntry;
import com.fentenix.pay.mobile.model.bean.PayOrder;

import java.util.ArrayList;

/**
 * 文本按钮网格: 支付方式(PayOrder)或充值项(ChargeEntry)。
 * 选中支付方式交给 PaymentRouter; 选中充值项走银联充值(请求码 599)或银行卡绑卡充值(1002), 充值成功后再用余额支付。
 */
public final class PayTypeView implements AdapterView.OnItemClickListener, PayTask {
	private final PaymentContext context;
	private final ArrayList items;
	private final GridView grid;

	public PayTypeView(PaymentContext context, ArrayList items) {
		this.context = context;
		this.items = items;
		PayActivity payActivity = context.payActivity;
		ArrayList names = new ArrayList();
		for (Object item : items) {
			// Any item that is not a PayOrder is cast to ChargeEntry, so items must hold only
			// these two types.
			names.add(item instanceof PayOrder ? ((PayOrder) item).name : ((ChargeEntry) item).name);
		}
		grid = new GridView(payActivity.activity);
		grid.setNumColumns(3);
		grid.setAdapter(new ListItemAdapter(payActivity, names));
		grid.setOnItemClickListener(this);
	}

	public View getView() {
		return grid;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Object item = items.get(position);
		if (item instanceof PayOrder) {
			PaymentRouter.dispatch(context, (PayOrder) item, null);
			return;
		}
		ChargeEntry entry = (ChargeEntry) item;
		PayActivity payActivity = context.payActivity;
		// The bank-card top-up passes entry.amount as both the total and the recharge amount.
		// Because the recharge amount is positive, BankCardPayTask launches the bind page with
		// request code 1002.
		if (entry.getType() == 15) {
			// 绑卡充值(请求码 1002), 结果回来后 bindCallback 再用余额支付
			payActivity.bindCallback = this;
			new BankCardPayTask(payActivity, payActivity.payInfo.getAccount(), payActivity.payInfo.getUserId(),
					payActivity.feeStrategy.getFeeId(), entry.amount, entry.amount) {
				// Nothing is needed when the bind page opens, because the result comes back
				// through bindCallback.
				@Override
				public void onComplete() {
				}
			}.handle();
			return;
		}
		// The callback is registered before handle() runs, so the top-up result can reach execute.
		payActivity.chargeCallback = this;
		// xml 为空即充值, 金额记为 rechargeAmount
		new BasePayHandler(payActivity, payActivity.payInfo.getAccount(), payActivity.payInfo.getUserId(),
				null, entry.amount, entry.amount) {
			@Override
			public void startPay() {
			}
		}.handle();
	}

	// 充值成功: 回到支付方式列表, 用新余额再支付
	@Override
	public void execute() {
		// If stepStack is empty, back returns false and the current step stays on screen.
		context.back();
		context.payActivity.showPayTip(false);
	}
}
