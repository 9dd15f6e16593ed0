/*
 * Toggles the register dialog's isAgreement flag and mirrors it on the checkbox. The register
 * button refuses to submit while the flag is false.
 */
package com.fentenix.openid;

import android.view.View;
import android.widget.CheckBox;

/**
 * 同意/不同意用户协议（注册前检查）
 */
final class AgreementClickListener implements View.OnClickListener {
	final RegisterDialog dlg;

	AgreementClickListener(RegisterDialog dlg) {
		this.dlg = dlg;
	}

	@Override
	public void onClick(View v) {
		dlg.isAgreement = !dlg.isAgreement;
		((CheckBox) dlg.agreementCheckBox).setChecked(dlg.isAgreement);
	}
}
