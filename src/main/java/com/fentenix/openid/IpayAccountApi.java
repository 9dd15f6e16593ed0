/*
 * Singleton entry point for the account screens. Each public UI method records appId as clientId,
 * builds a dialog and wires its buttons to post. post stamps clientId and clientSecret on the
 * request, shows one shared progress dialog and runs an AccountHttpTask. Bind requests go through
 * bindPost, which also adds the current accessToken. Results reach AccountListener, which on
 * success stores userName, accessToken, uid and possibly a new clientSecret, then moves the
 * account to the head of the cache. The bind dialog's callback waits in bindCallback until
 * bindDone consumes it.
 */
package com.fentenix.openid;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.fentenix.openid.http.AccountHttpTask;
import com.fentenix.openid.http.BindHttpTask;
import com.fentenix.openid.http.event.BindActListner;
import com.fentenix.openid.http.event.iActListener;
import com.fentenix.openid.http.protocol.request.AutoLoginMsgRequest;
import com.fentenix.openid.http.protocol.request.BaseRequest;
import com.fentenix.openid.http.protocol.request.BindBaseRequest;
import com.fentenix.openid.http.protocol.request.BindVcodeRequest;
import com.fentenix.openid.http.protocol.request.GetVcodeRequest;
import com.fentenix.openid.http.protocol.request.LoginMsgRequest;
import com.fentenix.openid.http.protocol.request.RegisterMsgRequest;
import com.fentenix.openid.http.protocol.request.SearchBindMobileRequest;
import com.fentenix.openid.http.protocol.request.SetNewPwdRequest;
import com.fentenix.openid.http.protocol.resp.AutoLoginMsgResp;
import com.fentenix.openid.http.protocol.resp.BaseResponse;
import com.fentenix.openid.http.protocol.resp.BindBaseResp;
import com.fentenix.openid.http.protocol.resp.BindVcodeResp;
import com.fentenix.openid.http.protocol.resp.GetPwdVcodeResp;
import com.fentenix.openid.http.protocol.resp.GetVcodeResp;
import com.fentenix.openid.http.protocol.resp.LoginMsgResp;
import com.fentenix.openid.http.protocol.resp.RegisterMsgResp;
import com.fentenix.openid.http.protocol.resp.SearchBindMobileResp;
import com.fentenix.openid.http.protocol.resp.SetNewPwdResp;
import com.fentenix.pay.mobile.iapppaysecservice.ui.PayDialog;
import com.fentenix.pay.mobile.iapppaysecservice.utils.DeviceUtils;

import java.util.ArrayList;

/**
 * 账户接口：自动登录、登录/注册对话框、绑定手机、找回密码。
 * 请求发往 meta-data "account_server_url" 加各请求的路径（如 "/login"）。
 */
public class IpayAccountApi {
	/** 登录/注册/绑定成功 */
	public static final int SUCCESS = 34950;
	/** 未登录（未注册、未绑定）就离开了对话框 */
	public static final int CANCEL = 2184;
	/** 自动登录失败（无缓存 token 或 token 失效） */
	public static final int FAIL = 34951;

	private static IpayAccountApi instance;
	/**
	 * Sent with every request. Each public UI method sets it from appId before any post.
	 */
	public String clientId = "";
	/**
	 * Starts empty and is replaced by the server's value after a successful login whose response
	 * carries one.
	 */
	public String clientSecret = "";
	/** 当前登录的账户，绑定请求带它的 accessToken */
	String userName = "";
	/**
	 * Filled only by a successful login. bindPost sends it, so a bind before any login sends an
	 * empty token.
	 */
	String accessToken = "";
	/**
	 * uid of the last successful login; it keeps its previous value otherwise.
	 */
	int uid;
	/** 正在显示的绑定对话框的回调 */
	private BindMobileCallback bindCallback;
	/**
	 * At most one progress dialog is referenced; showPD closes the previous one before showing
	 * another.
	 */
	private ProgressDialog progressDialog;

	/**
	 * Created lazily; synchronized so concurrent first calls share one instance.
	 */
	public static synchronized IpayAccountApi getInstance() {
		if (instance == null) {
			instance = new IpayAccountApi();
		}
		return instance;
	}

	public ArrayList getAccountList(Context context) {
		return AccountCacheHelper.getInstance().getAcccountList(context);
	}

	/**
	 * 用缓存的第一个账户的 token 登录，不弹对话框：成功回调 SUCCESS，否则 FAIL（由调用方决定是否打开登录框）
	 */
	public void autoLogin(Activity activity, String appId, IAccountCallback callback) {
		// A null appId becomes empty, so requests never carry a null clientId.
		clientId = appId == null ? "" : appId;
		ArrayList list = getAccountList(activity);
		// Only the head of the cache, the latest successful login, is tried.
		AccountBean bean = list.isEmpty() ? null : (AccountBean) list.get(0);
		// No request is made without a token. The caller gets FAIL with the cached name, or with
		// an empty name when the cache is empty.
		if (bean == null || TextUtils.isEmpty(bean.getTokenid())) {
			callback.onCallBack(FAIL, bean == null ? "" : bean.getusername(), 0);
			return;
		}
		AutoLoginMsgRequest req = new AutoLoginMsgRequest();
		req.setAccessToken(bean.getTokenid());
		// No dialog is passed, so on rejection AccountListener reports FAIL itself; a rejected
		// token is also cleared from the cache.
		post(activity, "/autoLogin", req, new AutoLoginMsgResp(),
				new AccountListener(activity, bean.getusername(), callback, null, null, true));
	}

	/**
	 * 登录对话框。mustLogin 为 false 时返回键可离开，回调 CANCEL。
	 */
	public void loginUI4PayHub(final Activity activity, String appId, final IAccountCallback callback,
			boolean mustLogin) {
		clientId = appId == null ? "" : appId;
		final LoginDialog dlg = new LoginDialog(activity);
		// 列表中的账户可删除
		dlg.isAppLogin = true;
		dlg.loginBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The name is trimmed but the password is used as typed, spaces included.
				String name = dlg.userNameET.getText().toString().trim();
				String pwd = dlg.userPwdET.getText().toString();
				if (TextUtils.isEmpty(name) || TextUtils.isEmpty(pwd)) {
					toast(activity, "请输入用户名和密码");
				} else if (dlg.isAutoLogin) {
					// 密码框里是缓存的 token
					AutoLoginMsgRequest req = new AutoLoginMsgRequest();
					// The typed name is used for the cache, while the request carries only the
					// token held in dlg.tokenId.
					req.setAccessToken(dlg.tokenId);
					AccountListener listener = new AccountListener(activity, name, callback, dlg.getDialog(), null, true);
					// Lets the listener clear the password field and switch back to password login
					// if the token is rejected.
					listener.login = dlg;
					post(activity, "/autoLogin", req, new AutoLoginMsgResp(), listener);
				} else {
					LoginMsgRequest req = new LoginMsgRequest();
					req.userName = name;
					req.userPwd = pwd;
					// Errors neither close the dialog nor call back, so the user can retry.
					post(activity, "/login", req, new LoginMsgResp(),
							new AccountListener(activity, name, callback, dlg.getDialog(), null, false));
				}
			}
		});
		// 注册框盖在登录框上：注册成功两者都关闭，取消则回到登录框
		dlg.registerBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes the login dialog as under, so a successful registration closes it too and
				// cancelling registration reports no CANCEL.
				register(activity, callback, dlg.getDialog(), false);
			}
		});
		// When login is optional, the back key cancels and reports CANCEL; touching outside never
		// does.
		if (!mustLogin) {
			dlg.getDialog().setCancelable(true);
			dlg.getDialog().setCanceledOnTouchOutside(false);
			dlg.getDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					callback.onCallBack(CANCEL, "", 0);
				}
			});
		}
		dlg.show();
	}

	/**
	 * 注册对话框。取消回调 CANCEL；mustRegister 为 true 时不显示取消按钮。
	 */
	public void RegisterUI4PayHub(Activity activity, String appId, IAccountCallback callback, boolean mustRegister) {
		clientId = appId == null ? "" : appId;
		register(activity, callback, null, mustRegister);
	}

	private void register(final Activity activity, final IAccountCallback callback, final PayDialog under,
			boolean mustRegister) {
		final RegisterDialog dlg = new RegisterDialog(activity);
		dlg.registerBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String name = dlg.userNameET.getText().toString().trim();
				String pwd = dlg.userPwdET.getText().toString();
				if (TextUtils.isEmpty(name)) {
					toast(activity, "请输入用户名");
				} else if (pwd.length() < 2 || pwd.length() > 32) {
					toast(activity, pwd.length() < 2 ? "密码太短" : "密码太长");
				} else if (!dlg.isAgreement) {
					toast(activity, "请先同意用户协议");
				} else {
					RegisterMsgRequest req = new RegisterMsgRequest();
					req.userName = name;
					req.userPwd = pwd;
					// Repeats the same password, so the confirmation always matches.
					req.userConfirmPwd = pwd;
					post(activity, "/register", req, new RegisterMsgResp(),
							new AccountListener(activity, name, callback, dlg.getDialog(), under, false));
				}
			}
		});
		dlg.cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg.dismiss();
				// When registering over the login dialog, cancelling just returns to it without a
				// callback.
				if (under == null) {
					callback.onCallBack(CANCEL, "", 0);
				}
			}
		});
		// Hides the only button in this method that reports CANCEL.
		if (mustRegister) {
			dlg.cancelBtn.setVisibility(View.GONE);
		}
		dlg.show();
	}

	/**
	 * 绑定手机对话框。绑定成功回调 (SUCCESS, 手机号)，取消回调 (CANCEL, "")。
	 */
	public void bindMobileUI(final Activity activity, BindMobileCallback callback) {
		// Overwrites any callback still pending from an earlier bind dialog, which then never
		// fires.
		bindCallback = callback;
		final BindMobileDialog dlg = new BindMobileDialog(activity);
		// 返回键不关闭，只能绑定或取消，这样一定会回调
		dlg.getDialog().setCancelable(false);
		// The cancel listener stops the countdown and calls bindDone(CANCEL, "").
		dlg.cancelBtn.setOnClickListener(dlg.cancelListener);
		dlg.bindBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The number typed at bind time is sent and is later reported to the callback.
				final String mobile = dlg.phoneEdit.getText().toString().trim();
				String vcode = dlg.vCodeEdit.getText().toString().trim();
				if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(vcode)) {
					toast(activity, "请输入手机号码和验证码");
					return;
				}
				BindVcodeRequest req = new BindVcodeRequest();
				req.vcode = vcode;
				req.mobile = mobile;
				bindPost(activity, "/bindMobile", req, new BindVcodeResp(), new BindActListner() {
					@Override
					public void dismissPD() {
						IpayAccountApi.this.dismissPD();
					}

					@Override
					public void onPostExeute(BindBaseResp resp) {
						// Only an empty error code counts as success. On error the dialog stays
						// open and no callback runs.
						if (TextUtils.isEmpty(resp.getError_code())) {
							toast(activity, "绑定成功");
							dlg.dismiss();
							bindDone(SUCCESS, mobile);
						}
					}
				});
			}
		});
		dlg.show();
	}

	/** 绑定对话框结束，只回调一次 */
	void bindDone(int code, String result) {
		// Clearing the field before the call makes a second bindDone do nothing, so a late cancel
		// after a success cannot report twice.
		BindMobileCallback callback = bindCallback;
		bindCallback = null;
		if (callback != null) {
			callback.onCallBack(code, result);
		}
	}

	/** 给当前账户要绑定的手机发验证码 */
	void getBindVcode(Activity activity, String mobile, BindActListner listener) {
		GetVcodeRequest req = new GetVcodeRequest();
		req.mobile = mobile;
		bindPost(activity, "/bindVcode", req, new GetVcodeResp(), listener);
	}

	/**
	 * 账户管理：查询当前账户绑定的手机后显示 AccountMangerDialog
	 */
	public void accountManagerUI(final Activity activity) {
		// userName is set only by a successful login through AccountListener.
		if (TextUtils.isEmpty(userName)) {
			toast(activity, "请先登录");
			return;
		}
		searchBindMobile(activity, userName, new iActListener() {
			@Override
			public void dismissPD() {
				IpayAccountApi.this.dismissPD();
			}

			@Override
			public void onPostExeute(BaseResponse resp) {
				String code = resp.getError_code();
				// Error code 21 still opens the manager with an empty mobile; any other error
				// opens nothing.
				if (TextUtils.isEmpty(code) || "21".equals(code)) {
					new AccountMangerDialog(activity, userName, TextUtils.isEmpty(code) ? resp.getMobile() : "").show();
				}
			}
		});
	}

	public void searchBindMobile(Activity activity, String userName, iActListener listener) {
		SearchBindMobileRequest req = new SearchBindMobileRequest();
		req.setUserName(userName);
		post(activity, "/searchBindMobile", req, new SearchBindMobileResp(), listener);
	}

	/**
	 * 给账户绑定的手机发找回密码的验证码。newPwd 不发送：新密码在提交时才校验。
	 */
	public void searchPwdVcode(Activity activity, String userName, String newPwd, iActListener listener) {
		// Reuses the search request type, since only the user name is sent.
		SearchBindMobileRequest req = new SearchBindMobileRequest();
		req.setUserName(userName);
		post(activity, "/pwdVcode", req, new GetPwdVcodeResp(), listener);
	}

	public void setNewPwd(Activity activity, String userName, String newPwd, String vcode, iActListener listener) {
		SetNewPwdRequest req = new SetNewPwdRequest();
		req.userName = userName;
		req.newPwd = newPwd;
		req.vcode = vcode;
		post(activity, "/setNewPwd", req, new SetNewPwdResp(), listener);
	}

	private void post(Activity activity, String path, BaseRequest req, BaseResponse resp, iActListener listener) {
		// Credentials are stamped at send time, so later changes to clientId or clientSecret apply
		// to later requests.
		req.clientId = clientId;
		req.clientSecret = clientSecret;
		showPD(activity);
		new AccountHttpTask(new AccountHttpTask.TaskParams(activity, url(activity, path), req, resp, listener))
				.execute();
	}

	private void bindPost(Activity activity, String path, BindBaseRequest req, BindBaseResp resp,
			BindActListner listener) {
		req.clientId = clientId;
		req.clientSecret = clientSecret;
		req.accessToken = accessToken;
		// Differs from post only in sending accessToken too and in using the bind task and
		// response types.
		showPD(activity);
		new BindHttpTask(new BindHttpTask.BindTaskParams(activity, url(activity, path), req, resp, listener))
				.execute();
	}

	private static String url(Context context, String path) {
		return DeviceUtils.getMetaData(context, "account_server_url") + path;
	}

	private void showPD(Activity activity) {
		// Closing any earlier progress dialog first keeps a single spinner and a single reference.
		dismissPD();
		progressDialog = ProgressDialog.show(activity, null, "请稍候...");
	}

	/** 请求结束时由各监听调用 */
	void dismissPD() {
		// Does nothing if the dialog is already gone, and always drops the reference.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		progressDialog = null;
	}

	static void toast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 登录、token登录、注册的结果：成功时记下账户、放到缓存首位、关闭对话框并回调 SUCCESS
	 */
	final class AccountListener implements iActListener {
		final Activity activity;
		final String name;
		final IAccountCallback callback;
		/**
		 * Dialog to close on success. When null, the listener reports FAIL itself on error.
		 */
		final PayDialog dialog;
		/**
		 * Dialog beneath dialog, also closed on success; used when registering over the login
		 * dialog.
		 */
		final PayDialog under;
		/**
		 * True for token logins; only then is a rejection treated as a bad token.
		 */
		final boolean byToken;
		/** 用 token 登录的登录框，token 被拒时清空其密码框 */
		LoginDialog login;

		AccountListener(Activity activity, String name, IAccountCallback callback, PayDialog dialog,
				PayDialog under, boolean byToken) {
			this.activity = activity;
			this.name = name;
			this.callback = callback;
			this.dialog = dialog;
			this.under = under;
			this.byToken = byToken;
		}

		@Override
		public void dismissPD() {
			IpayAccountApi.this.dismissPD();
		}

		@Override
		public void onPostExeute(BaseResponse resp) {
			if (TextUtils.isEmpty(resp.getError_code())) {
				// Session state is updated before saving and calling back, so the callback can
				// already use it.
				userName = name;
				accessToken = resp.getAccessToken();
				uid = resp.getUid();
				if (!TextUtils.isEmpty(resp.getClientSecret())) {
					// An empty secret in the response keeps the current one.
					clientSecret = resp.getClientSecret();
				}
				AccountCacheHelper.getInstance().save(activity, name, accessToken);
				// Handles both dialogs in one pass, skipping any that is null or already closed.
				for (PayDialog d : new PayDialog[] { dialog, under }) {
					if (d != null && d.isShowing()) {
						d.dismiss();
					}
				}
				callback.onCallBack(SUCCESS, name, uid);
				return;
			}
			// A timeout does not prove the token bad, so the cached token is kept for a retry.
			if (byToken && !BaseResponse.CONNECT_TIMEOUT.equals(resp.getError_code())) {
				// token 被拒，改为输入密码
				AccountCacheHelper.getInstance().clearToken(activity, name);
				if (login != null) {
					login.isAutoLogin = false;
					login.tokenId = null;
					login.userPwdET.setText("");
				}
			}
			// With a dialog open the user can retry, so only dialog-less calls such as autoLogin
			// report FAIL.
			if (dialog == null) {
				callback.onCallBack(FAIL, name, 0);
			}
		}
	}
}
