/*
 * Shows a non-cancelable login dialog and prefills it from the cached account list. The
 * constructor puts the first cached user name into the name box. When that entry has a token, it
 * also puts the token into the password box, stores it in tokenId and sets isAutoLogin. The
 * user-list button is shown only when the cache holds at least one account. initPowpuWindow builds
 * a dropdown ListView inside a PopupWindow, fed by AccountInfoAdapter with userInfoList and a
 * Handler whose messages go to callback. It must run before showPopuWindow, which uses the popup
 * with no null check.
 */
package com.fentenix.openid;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fentenix.openid.ui.AccountInfoAdapter;
import com.fentenix.openid.ui.Pay_login_dlg;
import com.fentenix.openid.utils.LogUtil;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceLookup;
import com.fentenix.pay.mobile.iapppaysecservice.ui.PayDialog;
import com.fentenix.pay.mobile.iapppaysecservice.utils.DensityUtils;
import com.fentenix.pay.mobile.iapppaysecservice.utils.DisplayUtils;
import com.fentenix.pay.mobile.iapppaysecservice.utils.IdUtils;

import java.util.ArrayList;

/**
 * 登录对话框
 */
public class LoginDialog {
	private PayDialog dialog;
	private TextView titleText;
	private TextView messageText;
	public TextView noticeText;
	public Button registerBtn;
	public Button loginBtn;
	public Button showUserBtn;
	public EditText userNameET;
	public EditText userPwdET;
	private View titleBar;
	public boolean isAutoLogin = false;
	Context context;
	public ArrayList userInfoList;
	public String userName;
	public String tokenId;
	Activity activity;
	public int index = 0;
	public boolean isAppLogin = false;

	LoginDialog(Activity mContext) {
		this.dialog = new PayDialog(mContext);
		this.context = mContext;
		this.activity = mContext;
		View view = Pay_login_dlg.getView(mContext);
		dialog.setCancelable(false);
		dialog.setContentView(view);
		titleBar = dialog.findViewById(IdUtils.getId("titlebar"));
		titleText = (TextView) titleBar.findViewById(IdUtils.getId("t_title"));
		ResourceLookup.init(mContext);
		messageText = (TextView) dialog.findViewById(ResourceLookup
				.getId("dlg_tv"));
		noticeText = (TextView) dialog
				.findViewById(Pay_login_dlg.ID_NOTICE_TXT);
		noticeText.setText("温馨提示：");
		registerBtn = (Button) dialog.findViewById(Pay_login_dlg.ID_REGISTER_BTN);
		loginBtn = (Button) dialog.findViewById(Pay_login_dlg.ID_LOGIN_BTN);
		showUserBtn = (Button) dialog
				.findViewById(Pay_login_dlg.ID_SHOW_USER_BTN);
		userNameET = (EditText) dialog.findViewById(Pay_login_dlg.ID_USER_NAME_EDIT);
		// The watcher and touch listeners are field initializers, which run before the constructor
		// body, so they are non-null here despite being declared further down.
		userNameET.addTextChangedListener(nameTextWatcher);
		userNameET.setOnTouchListener(nameOntouchListener);
		userPwdET = (EditText) dialog.findViewById(Pay_login_dlg.ID_USER_PWD_EDIT);
		userPwdET.setOnTouchListener(pwdOntouchListener);
		// forgetPwdText and forgetListener are declared further down but are already usable here
		// for the same reason.
		forgetPwdText = (TextView) dialog.findViewById(Pay_login_dlg.ID_FORGET_TXT);
		forgetPwdText.setOnClickListener(forgetListener);
		titleText.setText("提示");
		// The list may be null or empty; both cases take the else branch below and hide the
		// user-list button.
		userInfoList = AccountCacheHelper.getInstance().getAcccountList(
				mContext);
		if (userInfoList != null && userInfoList.size() > 0) {
			userName = ((AccountBean) userInfoList.get(0)).getusername();
			String token = ((AccountBean) userInfoList.get(0)).getTokenid();
			LogUtil.e("userName:" + userName);
			// An empty token leaves only the name filled, clears the password and keeps
			// isAutoLogin false.
			if (!TextUtils.isEmpty(token)) {
				userNameET.setText(userName);
				// Places the cursor at the end of the prefilled name.
				userNameET.setSelection(userNameET.getEditableText().length());
				userPwdET.setText(token);
				isAutoLogin = true;
				tokenId = token;
				LogUtil.e("最后一次登陆成功");
			} else {
				userNameET.setText(userName);
				userNameET.setSelection(userNameET.getEditableText().length());
				userPwdET.setText("");
				isAutoLogin = false;
			}
			showUserList(mContext, true);
		} else {
			showUserList(mContext, false);
		}



	}

	static ArrayList loadAccounts(Context context){
		return AccountCacheHelper.getInstance().getAcccountList(context);
	}
	AccountInfoAdapter accountAdapter;
	Handler handler;

	public void initPowpuWindow(final Activity mContext) {
		// Handler(Callback) binds to the calling thread's Looper, so this must run on a thread
		// that has one, such as the UI thread.
		handler = new Handler(callback);
		listView = new ListView(mContext);
		listView.setOnItemClickListener(new UserItemClickListener(this));
		TextView tView = new TextView(mContext);
		tView.setTextColor(Color.BLACK);
		accountAdapter = new AccountInfoAdapter(mContext, handler,
				userInfoList, isAppLogin);
		listView.setAdapter(accountAdapter);
		listView.setItemsCanFocus(false);
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		listView.setCacheColorHint(Color.parseColor("#00000000"));
		// Three identical white stops make the gradient a solid white fill.
		int[] colors = { Color.parseColor("#FFFFFF"),
				Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF") };
		GradientDrawable gd = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM, colors);
		gd.setShape(GradientDrawable.RECTANGLE);
		// The 5 dp corner radius is converted to pixels; the stroke width of 2 is already in
		// pixels.
		gd.setCornerRadius(DensityUtils.dip2px(mContext, 5));
		gd.setStroke(2, Color.parseColor("#BBBBBB"));
		listView.setBackgroundDrawable(gd);

		popupWindow = new PopupWindow(listView, LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		popupWindow.setOutsideTouchable(true);
		// An empty BitmapDrawable gives the popup a background, which together with
		// outside-touchable lets a tap outside the list close it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.update();
		// Replaces the WRAP_CONTENT width given at construction with a fixed 269 dp.
		popupWindow.setWidth(DisplayUtils.dip2px(269F, mContext));

		
	}
	private ListView listView;
	private PopupWindow popupWindow;
	public void dismissPopuwindow(){
		// The null check lets this be called before initPowpuWindow has created the popup.
		if(popupWindow != null && popupWindow.isShowing()){
			popupWindow.dismiss();
		}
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
	 * 设置对话框信息
	 * 
	 */
	public LoginDialog setMessage(int resource) {
		// Takes a string resource id rather than literal text.
		messageText.setText(resource);
		return this;
	}

	/**
	 * 设置对话框信息
	 * 
	 */
	public LoginDialog setMessage(String msg) {
		messageText.setText(msg);
		return this;
	}

	/**
	 * 设置标题
	 * 
	 */
	public LoginDialog setTitle(String msg) {
		titleText.setText(msg);
		return this;
	}

	/**
	 * 显示对话框
	 */
	public void show() {
		dialog.show();
	}

	/** 密码触摸监听 */
	public View.OnTouchListener pwdOntouchListener = new PwdTouchListener(this);

	/** 用户名触摸监听 */
	public View.OnTouchListener nameOntouchListener = new NameTouchListener(this);

	/** 用户名内容改变监听 */
	public TextWatcher nameTextWatcher = new NameTextWatcher(this);
	/** 忘记密码监听 */
	public View.OnClickListener forgetListener = new ForgetClickListener(this);

	public void showPopuWindow(Activity mContext) {
		// The y offset of -2 pixels pulls the list up so it slightly overlaps the bottom edge of
		// the name box.
		popupWindow.showAsDropDown(userNameET,0,-2);
	}

	public void showUserList(Activity mContext, boolean visibility) {
		if (visibility) {
			showUserBtn.setVisibility(View.VISIBLE);
			// Each call with true creates and attaches a new listener, replacing the previous one.
			showUserBtn.setOnClickListener(new ShowUserClickListener(this, mContext));
		} else {
			showUserBtn.setVisibility(View.GONE);
		}
	}

	/** 忘记密码显示TextView */
	private TextView forgetPwdText;
	/**
	 * Created at field initialization, so initPowpuWindow can hand it to the Handler it builds.
	 */
	public android.os.Handler.Callback callback  = new LoginHandlerCallback(this);
}
