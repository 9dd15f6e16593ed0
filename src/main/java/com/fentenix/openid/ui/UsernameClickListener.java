/*
 * Holds one row's index; a click only queues a select message on the adapter's handler.
 */
package com.fentenix.openid.ui;

import android.view.View;

/**
 * 选中一行的账户：消息 1（LoginHandlerCallback.SELECT），arg1 为行号
 */
final class UsernameClickListener implements View.OnClickListener {
	final AccountInfoAdapter adapter;
	final int position;

	UsernameClickListener(AccountInfoAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The handler reads the row index from arg1 after this click returns.
		adapter.handler.obtainMessage(1, position, 0).sendToTarget();
	}
}
