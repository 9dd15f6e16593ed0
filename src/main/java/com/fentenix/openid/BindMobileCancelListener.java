/*
 * Cancel button of the bind-mobile dialog.
 */
package com.fentenix.openid;

import android.view.View;

/**
 * 取消绑定：关闭对话框并回调 (CANCEL, "")
 */
final class BindMobileCancelListener implements View.OnClickListener {
	final BindMobileDialog dlg;

	BindMobileCancelListener(BindMobileDialog dlg) {
		this.dlg = dlg;
	}

	@Override
	public void onClick(View v) {
		// The countdown is stopped first so it does not keep running for a dismissed dialog.
		// bindDone delivers the callback at most once.
		dlg.vCodeTimer.cancel();
		dlg.dismiss();
		IpayAccountApi.getInstance().bindDone(IpayAccountApi.CANCEL, "");
	}
}
