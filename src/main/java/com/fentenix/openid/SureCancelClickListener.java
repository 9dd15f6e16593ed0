/*
 * Cancel button of BindSureDialog; it only dismisses the dialog and calls nothing back.
 */
package com.fentenix.openid;

import android.view.View;

final class SureCancelClickListener implements View.OnClickListener {
	final BindSureDialog dlg;

	SureCancelClickListener(BindSureDialog dlg) {
		this.dlg = dlg;
	}

	@Override
	public void onClick(View v) {
		dlg.dismiss();
	}
}
