/*
 * Handles the bound-phone lookup that BindSureDialog starts in the forgot-password flow.
 */
package com.fentenix.openid;

import android.text.TextUtils;

import com.fentenix.openid.http.event.iActListener;
import com.fentenix.openid.http.protocol.resp.BaseResponse;

/**
 * 查到绑定手机（或 21 未绑定）后打开找回密码对话框；其他错误已由请求任务提示
 */
final class SearchBindMobileCallback implements iActListener {
	final BindSureDialog dlg;
	final String userName;

	SearchBindMobileCallback(BindSureDialog dlg, String userName) {
		this.dlg = dlg;
		this.userName = userName;
	}

	@Override
	public void dismissPD() {
		IpayAccountApi.getInstance().dismissPD();
	}

	@Override
	public void onPostExeute(BaseResponse resp) {
		String code = resp.getError_code();
		// Code 21 still proceeds with an empty mobile; any other error keeps BindSureDialog open.
		if (TextUtils.isEmpty(code) || "21".equals(code)) {
			dlg.searchPwdDialog = new SearchPwdDialog(dlg.activity, userName,
					TextUtils.isEmpty(code) ? resp.getMobile() : "");
			// The new dialog is kept in dlg.searchPwdDialog and shown before the old one is
			// dismissed.
			dlg.searchPwdDialog.show();
			dlg.dismiss();
		}
	}
}
