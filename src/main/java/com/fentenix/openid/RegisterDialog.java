/*
 * Shows a non-cancelable registration dialog with user name and password boxes, register and
 * cancel buttons, a show-password control and an agreement checkbox with a treaty link. The
 * show-password control is reachable through both its checkbox button and its hint text. The
 * constructor looks up every view and attaches listener objects that each receive this dialog.
 * Through it they can reach the public buttons, inputs and flags such as isAgreement and
 * isShowPwd. readAssetText returns a bundled text asset decoded as UTF-8.
 */
package com.fentenix.openid;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fentenix.openid.ui.Pay_register_dlg;
import com.fentenix.openid.utils.LogUtil;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceLookup;
import com.fentenix.pay.mobile.iapppaysecservice.ui.PayDialog;
import com.fentenix.pay.mobile.iapppaysecservice.utils.IdUtils;

import java.io.InputStream;

import org.apache.http.protocol.HTTP;
import org.apache.http.util.EncodingUtils;

/**
 * 注册对话框
 */
public class RegisterDialog {

	public boolean isAgreement = true;
	public boolean isAgreementClick = true;
	
	public boolean isShowPwd = false;
	private TextView titleText;
	private TextView messageText;
	private PayDialog dialog;
	private View titleBar;
	public Button registerBtn;
	public Button cancelBtn;
	public EditText userNameET;
	public Button showPwdCheckBox;
	public Activity activity;
	public EditText userPwdET;
	public Button agreementCheckBox;
	private TextView pwdHintText;
	private TextView treatyText;

	public RegisterDialog(Activity mContext) {
		dialog = new PayDialog(mContext);
		this.activity = mContext;
		View view = Pay_register_dlg.getView(mContext);
		dialog.setCancelable(false);
		dialog.setContentView(view);
		titleBar = dialog.findViewById(IdUtils.getId("titlebar"));
		titleText = (TextView) titleBar.findViewById(IdUtils.getId("t_title"));
		ResourceLookup.init(mContext);
		messageText = (TextView) dialog.findViewById(ResourceLookup
				.getId("dlg_tv"));

		registerBtn = (Button) dialog.findViewById(Pay_register_dlg.ID_REGISTER_BTN);
		registerBtn.setEnabled(true);
		cancelBtn = (Button) dialog.findViewById(Pay_register_dlg.ID_CANCEL_BTN);
		userNameET = (EditText) dialog.findViewById(Pay_register_dlg.ID_USER_NAME_EDIT);
		userPwdET = (EditText) dialog.findViewById(Pay_register_dlg.ID_USER_PWD_EDIT);
		
		showPwdCheckBox = (Button) dialog.findViewById(Pay_register_dlg.ID_SHOW_PWD_CHECK);
		// The hint text below gets the same listener object, so tapping either one has the same
		// effect.
		showPwdCheckBox.setOnClickListener(pwdCheckBox);
		
		pwdHintText = (TextView)dialog.findViewById(Pay_register_dlg.ID_SHOW_PWD_TXT);
		pwdHintText.setOnClickListener(pwdCheckBox);
		
		
		treatyText = (TextView) dialog.findViewById(Pay_register_dlg.ID_TREATY_TXT);
		treatyText.setOnClickListener(treatyListener);
		agreementCheckBox = (Button) dialog.findViewById(Pay_register_dlg.ID_AGREEMENT_CHECK); 
		agreementCheckBox.setClickable(true);
		agreementCheckBox.setOnClickListener(agreementListener);

		titleText.setText("提示");
	}
	/**
	 * These listeners are field initializers, which run before the constructor body, so they exist
	 * when the constructor attaches them.
	 */
	public View.OnClickListener pwdCheckBox = new PwdCheckClickListener(this);

	public View.OnClickListener agreementListener = new AgreementClickListener(this);
	
	/** 用户协议监听 */
	public View.OnClickListener treatyListener = new TreatyClickListener(this);
	
	/**
	 * 读取 assets 中 baidugame.txt 的文本内容，失败时返回空串
	 * @return
	 */
	final String readAssetText() {
		// Stays empty unless the whole read and decode succeed.
		String res = "";
		try {
			// The asset is opened by name from the activity's assets; a missing file throws and
			// lands in the catch below.
			InputStream in = activity.getResources().getAssets()
					.open("baidugame.txt");
			// 获取文件的字节数
			int lenght = in.available();
			// 创建byte数组
			byte[] buffer = new byte[lenght];
			// 将文件中的数据读到byte数组中
			in.read(buffer);
			in.close();
			LogUtil.e("res:"+res);
			// The bytes read are decoded as UTF-8.
			res = EncodingUtils.getString(buffer, HTTP.UTF_8);
		} catch (Exception e) {
			// Any exception is printed and swallowed, so the caller gets an empty string instead
			// of an error.
			e.printStackTrace();
		}
		return res;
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


	public RegisterDialog setMessage(String msg) {
		messageText.setText(msg);
		return this;
	}

	public RegisterDialog setTitle(String msg) {
		titleText.setText(msg);
		return this;
	}

	public void show() {
		dialog.show();
	}
}
