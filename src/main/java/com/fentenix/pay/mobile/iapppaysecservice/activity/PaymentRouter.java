/*
 * Routes a chosen pay order by its type. dispatch first records the order, its computed amounts
 * and its type on the PayActivity, reports a statistics event, and stores the PaymentContext on
 * the activity so later actions can reach it. Types 9, 1, 15 and 12 hand a task or action to
 * showChargeConfirm, and type 7 shows a pay tip. Types 8, 2 and 11 build a PayRequest2, push the
 * current step and start a card plugin whose step becomes current. Types 4 and 5 start a
 * HuajianTask.
 */
package com.fentenix.pay.mobile.iapppaysecservice.activity;

import com.fentenix.pay.stats.StatsManager;
import com.fentenix.pay.mobile.iapppaysecservice.activity.flow.PaymentContext;
import com.fentenix.pay.mobile.iapppaysecservice.net.SessionHolder;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.channel11.GaoyangCardPlugin;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.channel2.ShenzhouxingCardPlugin;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.channel8.GameCardPlugin;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.huajian.HuajianPaymentTask;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.primary.PluginLoaderDefault;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.secondary.PluginLoaderAlt;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.secondary.PluginLoaderLegacy;
import com.fentenix.pay.mobile.iapppaysecservice.utils.FeatureFlags;
import com.fentenix.pay.mobile.model.bean.PayOrder;
import com.fentenix.pay.mobile.protocol.request.PayRequest2;

/**
 * 按支付方式发起支付请求。
 */
public final class PaymentRouter {
    /**
     * Static, so it holds the amount from the most recent dispatch for every caller; it comes from
     * getPayAmount, not from totalAmount.
     */
    public static int payAmount;

    /**
     * chargeItem must be non-null because its type and name are read unchecked; cfgInfo may be
     * null and only selects which statistics event is reported.
     */
    public static void dispatch(final PaymentContext paymentContext,
                                PayOrder chargeItem, String cfgInfo) {
        PayActivity payActivity = paymentContext.payActivity;
        payActivity.loadRegFeeTypes();
        // payAmount and totalAmount come from two different PayActivity calculations on the same
        // order; the requests below use totalAmount.
        payAmount = payActivity.getPayAmount(chargeItem);
        payActivity.currentPayOrder = chargeItem;
        payActivity.totalAmount = payActivity.calcItemAmount(chargeItem);
        // Set before reporting, because the 1302 event sends this value as text.
        payActivity.lastPayType = chargeItem.type;

        // 上报事件
        if (cfgInfo != null) {
            StatsManager.getInstance(payActivity.activity).report(
                    1204, cfgInfo);
        } else {
            StatsManager.getInstance(payActivity.activity).report(
                    1302, payActivity.lastPayType + "");
        }

        // The title is the item name plus a suffix, and only the card plugins for types 8, 2 and
        // 11 use it.
        String orderTitle = chargeItem.name + "支付";
        // Stored before the switch so actions such as LaunchPayAction can find it; case 7 assigns
        // it again.
        payActivity.paymentContext = paymentContext;

        // 根据支付方式执行不同的操作
        switch (chargeItem.type) {
            // Types 9, 1, 15 and 12 pass their task to showChargeConfirm instead of running it
            // here.
            case 9:
                payActivity.showChargeConfirm(new PayInfoTask(
                        paymentContext, payActivity), chargeItem);
                break;
            case 1:
                payActivity.showChargeConfirm(new AlipayPayAction(
                        payActivity, paymentContext), chargeItem);
                break;
            case 15:
                payActivity.showChargeConfirm(new LoginRequiredTask(
                        payActivity, paymentContext), chargeItem);
                break;
            case 12:
                payActivity.showChargeConfirm(new PayConfirmTask(
                        payActivity, paymentContext), chargeItem);
                break;
            case 7:
                payActivity.paymentContext = paymentContext;
                // Type 7 only shows the pay tip, with true, and builds no request.
                payActivity.showPayTip(true);
                break;
            case 8:
                // Card requests carry the session id, amount, fee id and user id; unlike types 2
                // and 11, type 8 leaves payAmount unset.
                PayRequest2 request = new PayRequest2();
                request.payType = 8;
                request.sessionId = SessionHolder.sessionId;
                request.amount = payActivity.totalAmount;
                request.feeId = payActivity.feeStrategy.getFeeId();
                request.userId = payActivity.payInfo.getUserId();
                // The current step is pushed before the plugin starts, and after start() the
                // plugin's step replaces it.
                paymentContext.stepStack.push(paymentContext.currentStep);
                GameCardPlugin gameCardPlugin;
                // FeatureFlags.useDefaultLoader picks the loader; the alternative here is
                // PluginLoaderAlt, while types 2 and 11 fall back to PluginLoaderLegacy.
                if (FeatureFlags.useDefaultLoader) {
                    gameCardPlugin = new GameCardPlugin(
                            paymentContext, orderTitle, chargeItem, request,
                            PluginLoaderDefault.create(payActivity.activity));
                } else {
                    gameCardPlugin = new GameCardPlugin(
                            paymentContext, orderTitle, chargeItem, request,
                            PluginLoaderAlt.create(payActivity.activity));
                }
                gameCardPlugin.start();

                // The step is read after start(), so it is whatever start() left in gameCardPlugin.step.
                paymentContext.currentStep = gameCardPlugin.step;
                break;
            case 2:
                PayRequest2 request2 = new PayRequest2();
                request2.payType = 2;
                request2.sessionId = SessionHolder.sessionId;
                request2.amount = payActivity.totalAmount;
                request2.payAmount = payActivity.totalAmount;
                request2.feeId = payActivity.feeStrategy.getFeeId();
                request2.userId = payActivity.payInfo.getUserId();
                paymentContext.stepStack.push(paymentContext.currentStep);
                ShenzhouxingCardPlugin shenzhouxingPlugin;
                if (FeatureFlags.useDefaultLoader) {
                    shenzhouxingPlugin = new ShenzhouxingCardPlugin(
                            paymentContext, orderTitle, chargeItem, request2,
                            PluginLoaderDefault.create(payActivity.activity));
                } else {
                    shenzhouxingPlugin = new ShenzhouxingCardPlugin(
                            paymentContext, orderTitle, chargeItem, request2,
                            PluginLoaderLegacy.create(payActivity.activity));
                }
                shenzhouxingPlugin.start();

                paymentContext.currentStep = shenzhouxingPlugin.step;
                break;
            case 11:
                // Only type 11 calls the static PayActivity.onDestroy, and it does so before
                // building its request.
                PayActivity.onDestroy();
                PayRequest2 request3 = new PayRequest2();
                request3.amount = payActivity.totalAmount;
                request3.payAmount = payActivity.totalAmount;
                request3.feeId = payActivity.feeStrategy.getFeeId();
                request3.userId = payActivity.payInfo.getUserId();
                request3.payType = 11;
                request3.sessionId = SessionHolder.sessionId;
                paymentContext.stepStack.push(paymentContext.currentStep);
                GaoyangCardPlugin gaoyangPlugin;
                if (FeatureFlags.useDefaultLoader) {
                    gaoyangPlugin = new GaoyangCardPlugin(
                            paymentContext, orderTitle, chargeItem, request3,
                            PluginLoaderDefault.create(payActivity.activity));
                } else {
                    gaoyangPlugin = new GaoyangCardPlugin(
                            paymentContext, orderTitle, chargeItem, request3,
                            PluginLoaderLegacy.create(payActivity.activity));
                }
                gaoyangPlugin.start();

                paymentContext.currentStep = gaoyangPlugin.step;
                break;
            // Types 4 and 5 share one path that passes chargeItem.type in two argument positions.
            // Unlike the card plugins, this path pushes no step and leaves currentStep unchanged.
            case 4:
            case 5:
                HuajianPaymentTask oldPlugin = new HuajianTask(payActivity,
                        paymentContext.container, chargeItem, payActivity.totalAmount,
                        chargeItem.type, payActivity.feeStrategy.getFeeId(),
                        chargeItem.type, payActivity);
                String tag = "base " + paymentContext;
                // The context is assigned on the task before start() is called.
                oldPlugin.paymentContext = paymentContext;
                oldPlugin.start();
                break;
            // Other types still keep the recorded amounts, the event report and the stored
            // context, but start nothing.
            default:
                break;
        }
    }
}
