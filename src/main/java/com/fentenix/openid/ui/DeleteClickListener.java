/*
 * Holds one row's index; a click only queues a message on the adapter's handler, so the deletion
 * runs later on that handler's thread.
 */
package com.fentenix.openid.ui;

import android.view.View;

/**
 * 删除一行的账户：消息 2（LoginHandlerCallback.DELETE），arg1 为行号
 */
final class DeleteClickListener implements View.OnClickListener {
	final AccountInfoAdapter adapter;
	final int position;

	DeleteClickListener(AccountInfoAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// sendToTarget queues the message, so the handler acts after this click has returned.
		adapter.handler.obtainMessage(2, position, 0).sendToTarget();
	}
}
