/*
 * Handles the result of the set-new-password request sent from SearchPwdDialog.
 */
package com.fentenix.openid;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.fentenix.openid.http.event.iActListener;
import com.fentenix.openid.http.protocol.resp.BaseResponse;

/**
 * 新密码已设置：关闭对话框（服务器作废了旧 token，下次自动登录失败时本地会清掉）
 */
final class SetNewPwdListener implements iActListener {
	final SearchPwdDialog dlg;
	final Activity activity;

	SetNewPwdListener(SearchPwdDialog dlg, Activity activity) {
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
		// Only an empty error code closes the dialog; on error it stays open so the user can
		// retry.
		if (TextUtils.isEmpty(resp.getError_code())) {
			Toast.makeText(activity, "修改成功", Toast.LENGTH_SHORT).show();
			dlg.dismiss();
		}
	}
}
