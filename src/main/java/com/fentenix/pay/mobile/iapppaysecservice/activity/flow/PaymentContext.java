/*
 * Shows one payment step at a time in a container and keeps the earlier steps on a stack. show
 * replaces the container's content and updates the title. back runs the leaving step's callback
 * and then pops the previous step.
 */
package com.fentenix.pay.mobile.iapppaysecservice.activity.flow;

import android.view.View;
import android.view.ViewGroup;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.activity.dialog.DialogData;

import java.util.Stack;

/**
 * 支付窗口的页面流程: 容器里显示当前一步, 之前的步骤压在 stepStack 里。
 */
public final class PaymentContext {
	public PayActivity payActivity;
	public ViewGroup container;
	public Stack stepStack = new Stack();
	public DialogData currentStep;

	public PaymentContext(PayActivity payActivity, ViewGroup container) {
		this.payActivity = payActivity;
		this.container = container;
	}

	/**
	 * show never pushes onto stepStack, so back can only return to steps that were pushed
	 * explicitly.
	 */
	public void show(DialogData step) {
		container.removeAllViews();
		container.addView(step.view);
		currentStep = step;
		if (step.title != null) {
			// The title is set on the container's parent, so the container must sit inside the
			// page that owns the title bar.
			PayActivity.setTitle((View) container.getParent(), step.title);
		}
	}

	// 回到上一步; 已在第一步时返回 false
	public boolean back() {
		if (stepStack.isEmpty()) {
			return false;
		}
		if (currentStep != null && currentStep.callback != null) {
			// The callback of the step being left runs before the popped step replaces it.
			currentStep.callback.onDone();
		}
		show((DialogData) stepStack.pop());
		return true;
	}
}
