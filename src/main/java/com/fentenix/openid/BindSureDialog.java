/*
 * Shows a non-cancelable password-recovery dialog with an account-name box and with next and
 * cancel buttons wired to NextClickListener and SureCancelClickListener. queryBindMobile asks
 * IpayAccountApi.searchBindMobile for the phone number bound to a user name. It passes a
 * SearchBindMobileCallback holding the dialog and that name, which is where the lookup result is
 * delivered.
 */
package com.fentenix.openid;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fentenix.openid.ui.Bind_sure_dialog;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceLookup;
import com.fentenix.pay.mobile.iapppaysecservice.ui.PayDialog;
import com.fentenix.pay.mobile.iapppaysecservice.utils.IdUtils;

public class BindSureDialog { 
	private TextView titleText;
	private View titleBar;
	private PayDialog dialog;
	private TextView messageText;
	public Button cancelBtn;
	public Button nextBtn;
	public EditText userNameET;
	public Activity activity;
	String accountName = "";
	SearchPwdDialog  searchPwdDialog;

	/**
	 * The accountName parameter only fills the edit box; the accountName field keeps its empty
	 * initial value unless assigned elsewhere.
	 */
	public BindSureDialog(Activity mContext,String accountName) {
		dialog = new PayDialog(mContext);
		this.activity = mContext;
		View view = Bind_sure_dialog.getView(mContext);
		// With cancelable set to false, the back key does not close the dialog.
		dialog.setCancelable(false);
		dialog.setContentView(view);
		titleBar = dialog.findViewById(IdUtils.getId("titlebar"));
		titleText = (TextView) titleBar.findViewById(IdUtils.getId("t_title"));
		// Must run before the ResourceLookup.getId call below.
		ResourceLookup.init(mContext);
		messageText = (TextView) dialog.findViewById(ResourceLookup
				.getId("dlg_tv"));
		userNameET = (EditText)dialog.findViewById(Bind_sure_dialog.ID_USER_NAME_EIDT);
		userNameET.setText(accountName);
		// Places the cursor after the prefilled name.
		userNameET.setSelection(accountName.length());
		nextBtn = (Button) dialog.findViewById(Bind_sure_dialog.ID_SURE_BTN);
		// nextListener and cancelListener are field initializers, which run before this
		// constructor body, so they are non-null here.
		nextBtn.setOnClickListener(nextListener);
		cancelBtn = (Button) dialog.findViewById(Bind_sure_dialog.ID_CANCEL_BTN);		
		cancelBtn.setOnClickListener(cancelListener);
		titleText.setText("找回密码");

	}
    private View.OnClickListener nextListener = new NextClickListener(this);

	/**
	 * 查询账户绑定的手机号码
	 */
	static String queryBindMobile(BindSureDialog dialog, String userName) {
		IpayAccountApi.getInstance().searchBindMobile(dialog.activity, userName,
				new SearchBindMobileCallback(dialog, userName));
		// Returns the accountName field rather than any result of the lookup.
		return dialog.accountName;
	}

    public void dismiss() {
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	public PayDialog getDialog() {
		return dialog;
	}

	private View.OnClickListener cancelListener = new SureCancelClickListener(this);

	public BindSureDialog setMessage(String msg) {
		messageText.setText(msg);
		return this;
	}

	public BindSureDialog setTitle(String msg) {
		titleText.setText(msg);
		return this;
	}

	public void show() {
		dialog.show();
	}

}
