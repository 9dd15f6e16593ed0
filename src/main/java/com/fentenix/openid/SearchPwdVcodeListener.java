/*
 * Handles the result of the password-reset code request sent from SearchPwdDialog.
 */
package com.fentenix.openid;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.fentenix.openid.http.event.iActListener;
import com.fentenix.openid.http.protocol.resp.BaseResponse;

/**
 * 找回密码验证码已发送：记下验证码供提交时比对
 */
final class SearchPwdVcodeListener implements iActListener {
	final SearchPwdDialog dlg;
	final Activity activity;

	SearchPwdVcodeListener(SearchPwdDialog dlg, Activity activity) {
		this.dlg = dlg;
		this.activity = activity;
	}

	@Override
	public void dismissPD() {
		// Closes the shared progress dialog that IpayAccountApi.post opened.
		IpayAccountApi.getInstance().dismissPD();
	}

	@Override
	public void onPostExeute(BaseResponse resp) {
		if (TextUtils.isEmpty(resp.getError_code())) {
			// The code returned by the server is stored on the dialog. On error vcodeValue keeps
			// its previous value and no toast shows.
			dlg.vcodeValue = resp.getVcode();
			Toast.makeText(activity, "验证码已发送", Toast.LENGTH_SHORT).show();
		}
	}
}
