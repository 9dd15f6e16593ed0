/*
 * Handles row messages from the login dialog's account list on the handler's thread.
 */
package com.fentenix.openid;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

/**
 * 账户列表的行消息：SELECT 填入账户，DELETE 删除账户；arg1 为行号
 */
final class LoginHandlerCallback implements Handler.Callback {
	static final int SELECT = 1;
	static final int DELETE = 2;
	final LoginDialog dlg;

	LoginHandlerCallback(LoginDialog dlg) {
		this.dlg = dlg;
	}

	@Override
	public boolean handleMessage(Message msg) {
		// A stale index is ignored but still consumed, for example a second tap after a delete has
		// shrunk the list.
		if (msg.arg1 >= dlg.userInfoList.size()) {
			return true;
		}
		AccountBean bean = (AccountBean) dlg.userInfoList.get(msg.arg1);
		if (msg.what == SELECT) {
			// 先填用户名（其监听会清密码框），再填 token
			dlg.userNameET.setText(bean.getusername());
			dlg.userNameET.setSelection(dlg.userNameET.getEditableText().length());
			dlg.userPwdET.setText(bean.getTokenid());
			// An account without a token leaves the password field empty and stays in password
			// login.
			dlg.isAutoLogin = !TextUtils.isEmpty(bean.getTokenid());
			dlg.tokenId = dlg.isAutoLogin ? bean.getTokenid() : null;
			dlg.index = msg.arg1;
			dlg.dismissPopuwindow();
		} else if (msg.what == DELETE) {
			// The stored cache and the in-memory list are updated separately, and both must drop
			// the account.
			AccountCacheHelper.getInstance().delete(dlg.context, bean.getusername());
			// 适配器持有同一个列表
			dlg.userInfoList.remove(msg.arg1);
			dlg.accountAdapter.notifyDataSetChanged();
			// When the last account is gone, the popup closes and showUserList is called with
			// false.
			if (dlg.userInfoList.isEmpty()) {
				dlg.dismissPopuwindow();
				dlg.showUserList(dlg.activity, false);
			}
		}
		return true;
	}
}
