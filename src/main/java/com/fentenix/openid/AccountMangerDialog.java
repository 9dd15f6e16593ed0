/*
 * Shows a full-screen account-management dialog that reports the phone number bound to an account,
 * or prompts the user to bind one. The constructor sizes a PayDialog to the display and installs
 * the Account_ui layout. initView then finds the views, makes this object the click listener for
 * the bind and cancel buttons, and fills the text through showContent. Pressing bind calls
 * IpayAccountApi.bindMobileUI with an AccountBindCallback that receives this dialog. Calling
 * showContent again afterwards picks up any number stored in mPhoneN.
 */
package com.fentenix.openid;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.fentenix.openid.ui.Account_ui;
import com.fentenix.pay.mobile.iapppaysecservice.ui.PayDialog;
import com.fentenix.pay.mobile.iapppaysecservice.utils.IdUtils;

/**
 * 账户管理对话框
 */
public class AccountMangerDialog implements android.view.View.OnClickListener {
	/**
	 * 绑定账户,提示TV
	 */
	public TextView accountText = null;
	/**绑定按键*/
	public Button bindBtn = null;
	/**返回,取消按键*/
	public Button cancelBtn = null;
	
	
	private int width = 0;
	private int height = 0;
	private PayDialog dialog;
	private String phoneNumber = "";
	private String accountName = "";
	private TextView titleText;
	private View titleBar;
	Activity activity;
	public String mPhoneN = "";

	AccountMangerDialog(Activity mContext,String accountName,String phoneNumber) {
		this.dialog = new PayDialog(mContext);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		WindowManager wm = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		// The display size in pixels is applied to the window below so the dialog covers the whole
		// screen.
		width = wm.getDefaultDisplay().getWidth();
		height = wm.getDefaultDisplay().getHeight();
		this.activity = mContext;
		this.phoneNumber = phoneNumber;
		this.accountName = accountName;
		// The layout must be installed before initView, since every view lookup there searches
		// this layout.
		dialog.setLayoutView(Account_ui.getView(mContext));
		dialog.getWindow().setLayout(width, height);

		initView(mContext, dialog);
	}
	
	
	public void bindUi(Activity action){
		// The callback is given this dialog object, so code run on bind completion can reach its
		// public fields.
		IpayAccountApi.getInstance().bindMobileUI(action, new AccountBindCallback(AccountMangerDialog.this));
	}
	

	public View.OnClickListener cancelListener = new AccountCancelListener(this);

	/**
	 * Unlike dismiss, this tolerates a null dialog; both do nothing when the dialog is not
	 * showing.
	 */
	public void cancel() {
		if (dialog != null && dialog.isShowing()) dialog.dismiss();
	}

	/**
	 * 关闭对话框
	 */
	public void dismiss() {
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * 获取框内容
	 */
	public PayDialog getDialog() {
		return dialog;
	}

	/**
	 * Dialog初始化
	 * 
	 * @param mContext
	 */
	public void initView(Activity mContext, PayDialog dialog) {

		titleBar = dialog.findViewById(IdUtils.getId("titlebar"));
		titleText = (TextView) titleBar.findViewById(IdUtils.getId("t_title"));

		titleText.setText("账户管理");
		accountText = (TextView) dialog.findViewById(Account_ui.ID_BIND_TXT);
		bindBtn = (Button) dialog.findViewById(Account_ui.ID_NOW_BIND_BTN);
		bindBtn.setOnClickListener(this);
		cancelBtn = (Button) dialog.findViewById(Account_ui.ID_CANCLE_BTN);
		cancelBtn.setOnClickListener(this);
		
		// Runs last because it writes to accountText and bindBtn, which are only assigned just
		// above.
		showContent();
	}

	@Override
	public void onClick(View v) {
		// The case labels are Account_ui id constants, so a click on any other view falls to
		// default and is ignored.
		switch (v.getId()) {
		case Account_ui.ID_CANCLE_BTN:
			cancel();
			break;
		case Account_ui.ID_NOW_BIND_BTN:
			bindUi(activity);
			break;
		default:
			break;
		}
	}

	/**
	 * 显示对话框
	 */
	public void show() {
		dialog.show();
	}
	
	
	/**
	 * A number bound meanwhile (mPhoneN, set by the bind callback) replaces phoneNumber. A null or
	 * empty phoneNumber shows the bind prompt with the bind button visible. Otherwise the bound
	 * number is shown and the button is hidden.
	 */
	public void showContent(){
		// Example: with phoneNumber empty and mPhoneN "123", phoneNumber becomes "123" and the
		// else branch hides the bind button.
		if(!TextUtils.isEmpty(mPhoneN)) phoneNumber = mPhoneN;
		if(TextUtils.isEmpty(phoneNumber)){
			String str = "当前账户<font color=blue>"+accountName+"</font>未绑定手机号码，请绑定!";
			accountText.setText(Html.fromHtml(str));
			bindBtn.setVisibility(View.VISIBLE);
		}else{
			String str = "<font color=blue>"+accountName +"</font>账户绑定的手机号码为："+ phoneNumber+"\n其他功能，敬请期待！";
			accountText.setText(Html.fromHtml(str));
			bindBtn.setVisibility(View.GONE);
		}
	}

}
