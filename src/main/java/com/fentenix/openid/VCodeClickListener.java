/*
 * Get-code button of the bind dialog, and also the listener for that request's result.
 */
package com.fentenix.openid;

import android.text.TextUtils;
import android.view.View;

import com.fentenix.openid.http.event.BindActListner;
import com.fentenix.openid.http.protocol.resp.BindBaseResp;

/**
 * 获取绑定验证码：检查号码，开始倒计时并请求服务器发短信；失败时恢复按钮
 */
final class VCodeClickListener implements View.OnClickListener, BindActListner {
	final BindMobileDialog dlg;

	VCodeClickListener(BindMobileDialog dlg) {
		this.dlg = dlg;
	}

	@Override
	public void onClick(View v) {
		String phone = dlg.phoneEdit.getText().toString().trim();
		// checkPassword is the validity check applied to the phone number; if it fails, nothing
		// starts.
		if (BindMobileDialog.checkPassword(dlg, dlg.activity, phone)) {
			dlg.mPhoneN = phone;
			// The countdown starts before the request is sent.
			dlg.vCodeTimer.start();
			IpayAccountApi.getInstance().getBindVcode(dlg.activity, phone, this);
		}
	}

	@Override
	public void dismissPD() {
		IpayAccountApi.getInstance().dismissPD();
	}

	@Override
	public void onPostExeute(BindBaseResp resp) {
		if (TextUtils.isEmpty(resp.getError_code())) {
			dlg.toast(dlg.activity, "验证码已发送");
		} else {
			dlg.vCodeTimer.cancel();
			// cancel alone would skip onFinish, so onFinish is called directly to restore the
			// button at once.
			dlg.vCodeTimer.onFinish();
		}
	}
}
