/*
 * Shows a full-screen dialog where the user enters a phone number and a verification code to bind
 * it. The constructor builds and sizes a PayDialog, creates the countdown timer, and then calls
 * initView. initView looks up the inputs and buttons and wires only the code button, to
 * VCodeClickListener. Once started, the timer keeps the code button unclickable and shows the
 * remaining seconds for two minutes before restoring it. checkPassword is a static length check
 * that reports failures through toast.
 */
package com.fentenix.openid;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fentenix.openid.ui.Bind_mobile_ui;
import com.fentenix.pay.mobile.iapppaysecservice.ui.PayDialog;
import com.fentenix.pay.mobile.iapppaysecservice.utils.IdUtils;

public class BindMobileDialog {

	BindMobileDialog(Activity mContext) {
		this.dialog = new PayDialog(mContext);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		width = wm.getDefaultDisplay().getWidth();
		height = wm.getDefaultDisplay().getHeight();
		this.context = mContext;
		this.activity = mContext;
		dialog.setLayoutView(Bind_mobile_ui.getView(mContext));
		dialog.getWindow().setLayout(width, height);
		vCodeTimer = new VCodeCountDownTimer();

		initView(mContext, dialog);

	}

	public EditText phoneEdit = null;
	public EditText vCodeEdit = null;
	public Button vCodeBtn = null;
	public Button bindBtn = null;
	public Button cancelBtn = null;
	public String mPhoneN = "";
	private int width = 0;
	private int height = 0;
	/**
	 * Field initializers run before the constructor body. Both listeners therefore already exist
	 * when initView attaches getVcodeListener, even though they are declared after the
	 * constructor.
	 */
	public View.OnClickListener cancelListener = new BindMobileCancelListener(this);
	public View.OnClickListener getVcodeListener = new VCodeClickListener(this);
	private PayDialog dialog;
	private Context context;
	Activity activity;

	/**
	 * 校验密码长度，不合规时清空号码输入框并提示
	 */
	static boolean checkPassword(BindMobileDialog dialog, Activity activity, String pwd) {
		boolean valid;
		// Lengths 2 to 32 inclusive pass: a one-character string gives "密码太短" and a 33-character
		// one gives "密码太长". pwd must not be null, since length() is called on it directly.
		if (pwd.length() < 2) {
			// On either failure it is the phone input that is cleared, before the toast is shown.
			dialog.phoneEdit.setText("");
			dialog.toast(activity, "密码太短");
			valid = false;
		} else if (pwd.length() > 32) {
			dialog.phoneEdit.setText("");
			dialog.toast(activity, "密码太长");
			valid = false;
		} else {
			valid = true;
		}
		return valid;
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
	
	private TextView titleText;
	private View titleBar;

	/**
	 * Dialog初始化
	 * 
	 * @param mContext
	 */
	public void initView(Activity mContext, PayDialog dialog) {
		
		titleBar = dialog.findViewById(IdUtils.getId("titlebar"));
		titleText = (TextView) titleBar.findViewById(IdUtils.getId("t_title"));
		
		titleText.setText("绑定手机号码");

		phoneEdit = (EditText) dialog.findViewById(Bind_mobile_ui.ID_PHONE_NUMBER);
		vCodeEdit = (EditText) dialog.findViewById(Bind_mobile_ui.ID_VCODE_NUMBER);
		vCodeBtn = (Button) dialog.findViewById(Bind_mobile_ui.ID_VCODE_BTN);
		vCodeBtn.setOnClickListener(getVcodeListener);
		bindBtn = (Button) dialog.findViewById(Bind_mobile_ui.ID_BIND_BTN);
		// bindBtn and cancelBtn are wired by IpayAccountApi.bindMobileUI.
		cancelBtn = (Button) dialog.findViewById(Bind_mobile_ui.ID_CANCLE_BTN);
	}

	/**
	 * 显示对话框
	 */
	public void show() {
		dialog.show();
	}

	/** 倒计时 */
	VCodeCountDownTimer vCodeTimer;

	final class VCodeCountDownTimer extends CountDownTimer {

		public VCodeCountDownTimer() {
			// Runs 120000 ms in total with a tick every 1000 ms.
			super(1000 * 120, 1000);
		}

		@Override
		public final void onFinish() {
			vCodeBtn.setText("获取验证码");
			vCodeBtn.setClickable(true);
		}

		@Override
		public final void onTick(long millisUntilFinished) {
			vCodeBtn.setClickable(false);
			// Integer division drops the fraction, so 119500 ms remaining shows "119秒".
			vCodeBtn.setText(millisUntilFinished / 1000 + "秒");
		}
	}
	
	
	public void toast(Activity activity,String result) {
     Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
    }

}
