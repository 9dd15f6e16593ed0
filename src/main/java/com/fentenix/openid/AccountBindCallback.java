/*
 * Bind callback used by the account manager: on SUCCESS it stores the new number and redraws the
 * dialog.
 */
package com.fentenix.openid;

/**
 * 账户管理中绑定成功后显示新绑定的号码
 */
final class AccountBindCallback implements BindMobileCallback {
	final AccountMangerDialog dlg;

	AccountBindCallback(AccountMangerDialog dlg) {
		this.dlg = dlg;
	}

	@Override
	public void onCallBack(int code, String result) {
		// CANCEL leaves the dialog unchanged.
		if (code == IpayAccountApi.SUCCESS) {
			dlg.mPhoneN = result;
			dlg.showContent();
		}
	}
}
