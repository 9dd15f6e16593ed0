package com.fentenix.pay.mobile.iapppaysecservice.activity;

import com.fentenix.pay.mobile.iapppaysecservice.activity.handler.authorize.AuthorizeStep;

final class PayFinishTask implements PayTask {
    final LaunchPayAction parent;

    PayFinishTask(LaunchPayAction parent) {
        this.parent = parent;
    }

    @Override
    public void execute() {
        // This follows the plugins' stack order: push the current step, start authorization, make
        // its step current, then tag it with report code 2301.
        this.parent.host.pricingView.stepStack.push(this.parent.host.pricingView.currentStep);
        AuthorizeStep authStep = new AuthorizeStep(this.parent.host.pricingView);
        authStep.start();
        this.parent.host.pricingView.currentStep = authStep.step;
        this.parent.host.pricingView.currentStep.reportCode = 2301;
    }
}
