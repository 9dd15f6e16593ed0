/*
 * Row taps in the account list become SELECT messages with the row position in arg1, so
 * LoginHandlerCallback handles them on the handler's thread. The handler must already exist, which
 * ShowUserClickListener ensures.
 */
package com.fentenix.openid;

import android.view.View;
import android.widget.AdapterView;

/**
 * 选中列表中的账户（与点账户名相同，交给 LoginHandlerCallback）
 */
final class UserItemClickListener implements AdapterView.OnItemClickListener {
	final LoginDialog dlg;

	UserItemClickListener(LoginDialog dlg) {
		this.dlg = dlg;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		dlg.handler.obtainMessage(LoginHandlerCallback.SELECT, position, 0).sendToTarget();
	}
}
