/*
 * Click handler of the tip check box. It saves whether the box is checked under "tip" in feeStore,
 * then finishes the pay screen with result 1001.
 */
package com.fentenix.pay.mobile.iapppaysecservice.activity;

import android.view.View;
import android.widget.CheckBox;

final class TipCheckListener implements android.view.View.OnClickListener
{
    final PayActivity owner;
    final CheckBox checkBox;

    TipCheckListener(PayActivity payactivity, CheckBox checkbox)
    {
        super();
        owner = payactivity;
        checkBox = checkbox;
    }

    // stores the "tip" choice of the check box, then finishes
    @Override
    public final void onClick(View view)
    {
        if (checkBox.isChecked())
            owner.feeStore.setFlag("tip", true);
        else
            owner.feeStore.setFlag("tip", false);
        // Finishing happens whether the box is checked or not.
        owner.finishWithResult(1001);
    }
}
