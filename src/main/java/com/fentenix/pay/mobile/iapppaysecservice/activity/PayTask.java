/*
 * Unit of payment work, passed to showChargeConfirm or runTask.
 */
package com.fentenix.pay.mobile.iapppaysecservice.activity;

public interface PayTask {
	void execute();
}
