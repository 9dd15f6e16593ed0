/*
 * Builds a full-screen password-reset dialog for one account, asks the server for a verification
 * code, and submits a new password with that code. The constructor sizes the window to the
 * display, attaches the view from Search_password, and calls initView, which binds every widget
 * and then picks the bound-phone or unbound-phone layout. Clicks go through onClick to
 * getPwdVcode, restPwd or cleanEdit, and server calls go through IpayAccountApi with listeners
 * that receive this dialog. restPwd only submits when the typed code equals vcodeValue, and
 * CodeCountdownTimer locks the code button after each request.
 */
package com.fentenix.openid;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fentenix.openid.ui.Search_password;
import com.fentenix.pay.mobile.iapppaysecservice.ui.PayDialog;
import com.fentenix.pay.mobile.iapppaysecservice.utils.IdUtils;

public class SearchPwdDialog implements OnClickListener
{

    private TextView	   accountText;
    private EditText	   newPwdEdit;
    private EditText	   vcodeEdit;
    private Button	   submitButton;
    private ImageView	   clearButton;
    private Button	   getCodeButton;
    private TextView	   phoneText;
    /**
     * Shown as plain text, and only in the unbound-phone layout.
     */
    private String	   servicePhone	 = "01000000000";

    private String	   newPassword	 = "";
    private int	   screenWidth	 = 0;
    private int	   screenHeight	 = 0;
    private TextView	   boundTipText;
    private LinearLayout  boundLayout;
    private TextView	   unboundTipText;
    private String	   unusedText	 = "";

    private String	   userName	 = "";
    private String	   boundPhone	 = "";
    private LinearLayout  phoneLayout;

    /**
     * The typed verification code must equal this before restPwd submits. It is empty until
     * something outside this class assigns it, so every submit fails the code check until then.
     */
    String	      vcodeValue	 = "";

    private RelativeLayout	unboundLayout;
    /**
     * Created in the constructor before initView runs, but its callbacks write to getCodeButton,
     * so the button must be bound before start is called.
     */
    private CodeCountdownTimer	countdownTimer;

    PayDialog			dialog;
    private View		  titleBar;
    private TextView	   titleView;
    private Activity	   activity;


    public SearchPwdDialog(Activity activity, String userName, String boundPhone)
    {

	this.activity = activity;
	this.userName = userName;
	this.boundPhone = boundPhone;
	WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
	Display display = windowManager.getDefaultDisplay();
	screenWidth = display.getWidth();
	screenHeight = display.getHeight();

	dialog = new PayDialog(activity);
	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	
	View view = Search_password.getView(activity);
	dialog.setDialogView(view);
	
	// Set after the view is attached, stretching the window to the display size read above.
	dialog.getWindow().setLayout(screenWidth, screenHeight);
	countdownTimer = new CodeCountdownTimer();

	// Every lookup in initView goes through dialog.findViewById, so the dialog view must already
	// be in place.
	initView(dialog);
    }

    public void cleanEdit()
    {
	// Keeps the current text in newPassword before clearing; an empty field is left untouched.
	newPassword = newPwdEdit.getEditableText().toString();
	if (!TextUtils.isEmpty(newPassword))
	{
	    newPwdEdit.setText("");
	}
    }


    public void dismiss()
    {
	// Stops the countdown so no tick reaches the code button after the dialog is gone; dismiss is
	// only called on a showing dialog.
	countdownTimer.cancel();
	if (dialog.isShowing())
	    dialog.dismiss();

    }


    public void getPwdVcode(final Activity activity)
    {

	String pwdText = newPwdEdit.getEditableText().toString();
	// The countdown starts before the request is sent and without looking at the reply, so the
	// button stays locked for the full countdown unless something calls cancel.
	countdownTimer.start();
	// The text of the new-password field is sent with the account name; the listener gets this
	// dialog and the activity.
	IpayAccountApi.getInstance().searchPwdVcode(activity, userName, pwdText, new SearchPwdVcodeListener(this, activity));
    }


    public void initView(PayDialog dialog)
    {
	
	//set title
	titleBar = dialog.findViewById(Search_password.ID_TITLEBAR);
	titleView = (TextView) titleBar.findViewById(IdUtils.getId("t_title"));
	titleView.setText("忘记密码");
	
	accountText = (TextView) dialog.findViewById(Search_password.ID_ACCOUNT_TXT);
	newPwdEdit = (EditText) dialog.findViewById(Search_password.ID_NEW_PWD_EDIT);
	vcodeEdit = (EditText) dialog.findViewById(Search_password.ID_VCODE_EDIT);
	submitButton = (Button) dialog.findViewById(Search_password.ID_SUBMIT_BTN);
	submitButton.setOnClickListener(this);

	getCodeButton = (Button) dialog.findViewById(Search_password.ID_VCODE_BTN);
	getCodeButton.setOnClickListener(this);

	clearButton = (ImageView) dialog.findViewById(Search_password.ID_CLEAR_IMG);
	clearButton.setOnClickListener(this);

	boundTipText = (TextView) dialog.findViewById(Search_password.ID_BOUND_TXT);
	boundLayout = (LinearLayout) dialog.findViewById(Search_password.ID_BOUND_LAYOUT);

	unboundLayout = (RelativeLayout) dialog.findViewById(Search_password.ID_UNBOUND_LAYOUT);
	phoneLayout = (LinearLayout) dialog.findViewById(Search_password.ID_PHONE_LAYOUT);
	unboundTipText = (TextView) dialog.findViewById(Search_password.ID_UNBOUND_TXT);
	// Runs last because it writes to the layouts and tip views bound just above.
	shwoContent();
    }


    @Override
    public void onClick(View v)
    {

	// Case labels must be constant expressions, so the Search_password IDs are constant fields; a
	// click on any other view does nothing.
	switch (v.getId())
	{
	    case Search_password.ID_SUBMIT_BTN:
		restPwd(activity);
		break;
	    case Search_password.ID_CLEAR_IMG:
		cleanEdit();
		break;
	    case Search_password.ID_VCODE_BTN:
		getPwdVcode(activity);
		break;
	}
    }


    public void restPwd(Activity activity)
    {

	String vcode = vcodeEdit.getEditableText().toString();
	String password = newPwdEdit.getEditableText().toString();
	boolean success = true;

	// Checks run in order: the code must be non-empty and equal vcodeValue, then the password must
	// be 2 to 32 characters long. An empty password has length 0, is cleared without the too-short
	// toast, and then gets the empty-password toast below. A 40-character password is cleared and
	// gets only the too-long toast.
	if (!(TextUtils.isEmpty(vcode)) && vcode.equals(vcodeValue))
	{
	    if (password.length() < 2)
	    {
		success = false;
		newPwdEdit.setText("");

		if (!TextUtils.isEmpty(password))
		    Toast.makeText(activity, "密码太短", Toast.LENGTH_SHORT).show();
	    }
	    else if (password.length() > 32)
	    {
		success = false;
		newPwdEdit.setText("");
		Toast.makeText(activity, "密码太长", Toast.LENGTH_SHORT).show();

	    }
	    // Only a password that passed both length checks is sent, together with the typed code.
	    if (success)
	    {
		IpayAccountApi.getInstance().setNewPwd(activity, userName, password, vcode, new SetNewPwdListener(this, activity));
	    }
	    else if (TextUtils.isEmpty(password))
	    {
		Toast.makeText(activity, "密码不能为空！", Toast.LENGTH_SHORT).show();
	    }

	}
	else
	{
	    Toast.makeText(activity, "验证码输入不正确！", Toast.LENGTH_SHORT).show();
	}
    }


    public void show()
    {
	dialog.show();
    }
 

    public void shwoContent()
    {
	// The bound case shows the phone tip. The unbound case hides it and shows the service phone
	// instead. In both cases userName is wrapped in a blue font tag and rendered with
	// Html.fromHtml.
	if (!TextUtils.isEmpty(boundPhone))
	{
	    String tipContent = "<font color=blue>" + userName + "</font>" + "绑定的手机号码为：" + boundPhone;
	    boundTipText.setText(Html.fromHtml(tipContent));
	    boundLayout.setVisibility(View.VISIBLE);
	    unboundLayout.setVisibility(View.GONE);
	    phoneLayout.setVisibility(View.GONE);
	}
	else
	{
	    String tipContent = "<font color=blue>" + userName + "</font>" + "未绑定手机号码";
	    unboundTipText.setText(Html.fromHtml(tipContent));
	    boundLayout.setVisibility(View.GONE);
	    unboundLayout.setVisibility(View.VISIBLE);
	    phoneLayout.setVisibility(View.VISIBLE);
	    // The service phone view is looked up inside phoneLayout, and only in this branch.
	    phoneText = (TextView) phoneLayout.findViewById(Search_password.ID_SERVICE_PHONE_TXT);
	    phoneText.setText(servicePhone);
	}
    }

    final class CodeCountdownTimer extends CountDownTimer
    {

	public CodeCountdownTimer()
	{
	    // Counts down 120000 ms with a tick every 1000 ms, so the button shows the remaining whole
	    // seconds until onFinish restores it.
	    super(120000, 1000);
	}

	@Override
	public final void onFinish()
	{
	    getCodeButton.setText("获取验证码");
	    // Restores the label and lets the user request another code.
	    getCodeButton.setClickable(true);
	}


	@Override
	public final void onTick(long millisUntilFinished)
	{
	    // Disabled on every tick rather than once, so the button stays locked for the whole
	    // countdown.
	    getCodeButton.setClickable(false);
	    getCodeButton.setText(millisUntilFinished / 1000 + "秒");
	}
    }
}
