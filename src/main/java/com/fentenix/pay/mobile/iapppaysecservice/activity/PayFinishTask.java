/*
 * Run by LaunchPayAction. It saves the current step on the context's step stack, starts a new
 * AuthorizeStep, makes that step current and sets its report code to 2301.
 */
package com.fentenix.pay.mobile.iapppaysecservice.activity;

import com.fentenix.pay.mobile.iapppaysecservice.activity.handler.authorize.AuthorizeStep;

final class PayFinishTask implements PayTask {
    final LaunchPayAction parent;

    PayFinishTask(LaunchPayAction parent) {
        this.parent = parent;
    }

    @Override
    public void execute() {
        this.parent.host.paymentContext.stepStack.push(this.parent.host.paymentContext.currentStep);
        AuthorizeStep authStep = new AuthorizeStep(this.parent.host.paymentContext);
        authStep.start();
        this.parent.host.paymentContext.currentStep = authStep.step;
        this.parent.host.paymentContext.currentStep.reportCode = 2301;
    }
}
