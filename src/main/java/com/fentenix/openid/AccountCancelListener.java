/*
 * Click handler that cancels the account manager dialog it holds.
 */
package com.fentenix.openid;

import android.view.View;

final class AccountCancelListener implements View.OnClickListener {
	final AccountMangerDialog dlg;

	AccountCancelListener(AccountMangerDialog dlg) {
		this.dlg = dlg;
	}

	@Override
	public void onClick(View v) {
		dlg.cancel();
	}
}
