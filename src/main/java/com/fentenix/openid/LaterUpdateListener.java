/*
 * Later button of the optional update prompt. It only dismisses the prompt, leaving the app
 * running and nothing downloaded.
 */
package com.fentenix.openid;

import android.content.DialogInterface;

final class LaterUpdateListener implements DialogInterface.OnClickListener {
	final UpdateManager manager;

	LaterUpdateListener(UpdateManager manager) {
		this.manager = manager;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
