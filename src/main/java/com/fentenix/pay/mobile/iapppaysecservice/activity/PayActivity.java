/*
 * Runs one payment session inside a host Activity. startPay reads the caller's parameter map, sets
 * up preference stores and a dimmed root layout, reports device statistics and starts auto-login.
 * startPayFlow then either answers from the local fee cache or fetches resources and remote
 * pricing over the network. The amount helpers turn the fee strategy, price, quantity and a
 * percentage point into whole-unit amounts and display strings for the views and tip dialogs.
 * Plugin activity results, handler messages and server callbacks all end in notifyPaySuccess,
 * showLeadRegDialog, showPayFailed or finishWithResult, which finish the host Activity and pass a
 * result code to the IPayResultCallback. startPay must run first, because activity, prefs,
 * feeStore and tempKeyStore are assigned only there.
 */
package com.fentenix.pay.mobile.iapppaysecservice.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fentenix.apk.ApkDigest;
import com.fentenix.mpay.ifmgr.IPayResultCallback;
import com.fentenix.openid.IpayAccountApi;
import com.fentenix.openid.IpayAccountApiProxy4PayHub;
import com.fentenix.pay.api.android.StatictiscManager;
import com.fentenix.pay.api.android.statistics.AppInfo;
import com.fentenix.pay.mobile.iapppaysecservice.AppConfig;
import com.fentenix.pay.mobile.iapppaysecservice.NetworkProgress;
import com.fentenix.pay.mobile.iapppaysecservice.activity.dialog.DialogData;
import com.fentenix.pay.mobile.iapppaysecservice.activity.flow.PaymentContext;
import com.fentenix.pay.mobile.iapppaysecservice.activity.view.PayTypeView;
import com.fentenix.pay.mobile.iapppaysecservice.activity.view.PayView;
import com.fentenix.pay.mobile.iapppaysecservice.order.OrderChecker;
import com.fentenix.pay.mobile.iapppaysecservice.order.OrderManager;
import com.fentenix.pay.mobile.iapppaysecservice.order.PayRequestSender;
import com.fentenix.pay.mobile.iapppaysecservice.order.PayState;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.PayPlugins;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.alipay.AlipayResult;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.hanxin.HanXinResult;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceLookup;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.drawable.ButtonBackground;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.drawable.DialogBackground;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.layout.TitleBarLayout;
import com.fentenix.pay.mobile.iapppaysecservice.service.ServiceClient;
import com.fentenix.pay.mobile.iapppaysecservice.ui.AlertBuilder;
import com.fentenix.pay.mobile.iapppaysecservice.ui.MessageDialog;
import com.fentenix.pay.mobile.iapppaysecservice.ui.PayDialog;
import com.fentenix.pay.mobile.iapppaysecservice.utils.DesProxy;
import com.fentenix.pay.mobile.iapppaysecservice.utils.DeviceUtils;
import com.fentenix.pay.mobile.iapppaysecservice.utils.DisplayUtils;
import com.fentenix.pay.mobile.iapppaysecservice.utils.FeatureFlags;
import com.fentenix.pay.mobile.iapppaysecservice.utils.FileUtils;
import com.fentenix.pay.mobile.iapppaysecservice.utils.IdUtils;
import com.fentenix.pay.mobile.iapppaysecservice.utils.KeySequence;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;
import com.fentenix.pay.mobile.iapppaysecservice.utils.PrefStore;
import com.fentenix.pay.mobile.iapppaysecservice.utils.StringUtils;
import com.fentenix.pay.mobile.iapppaysecservice.utils.VersionUtils;
import com.fentenix.pay.mobile.model.bean.ChargeEntry;
import com.fentenix.pay.mobile.model.bean.FeeStrategy;
import com.fentenix.pay.mobile.model.bean.PayOrder;
import com.fentenix.pay.mobile.model.request.ActivateRequest;
import com.fentenix.pay.mobile.model.request.BalancePayRequest;
import com.fentenix.pay.mobile.model.request.ChargeListRequest;
import com.fentenix.pay.mobile.model.request.PayRequest;
import com.fentenix.pay.mobile.model.request.PricingRequest;
import com.fentenix.pay.mobile.model.response.ChargeList;
import com.fentenix.pay.mobile.model.response.PayInfoStore;
import com.fentenix.pay.stats.ReportData;
import com.fentenix.pay.stats.StatsManager;
import com.fentenix.pay.stats.StatsReporter;
import com.unionpay.upomp.bypay.util.UPOMP;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public final class PayActivity extends IpayAccountApiProxy4PayHub {
	/**
	 * Host Activity assigned by startPay. Every toast, dialog, preference store and device query
	 * in this class goes through it, so no other method may run before startPay.
	 */
	public Activity activity;
	public IPayResultCallback payCallback;
	public Handler handler;
	public boolean isSubmitted = false;
	/**
	 * First part of the fee cache key userKey|appId|chargePoint, and also the marker value that
	 * isUserCacheValid compares against. When empty, the marker key becomes "nul".
	 */
	public String userKey = "";
	public String cacheKey = "";
	public boolean hasRegistered = false;
	/**
	 * Cleared to empty at the start of every startPay.
	 */
	public String pendingPayKey = "";
	/**
	 * successCode and cancelCode are the resultCode values that onActivityResult compares against
	 * for requests 1001 and 1002. Any other value counts as failure.
	 */
	public int successCode = 0;
	public int defaultResultCode = -1;
	public int cancelCode = 99;
	/**
	 * Key handed to DesProxy.encrypt for IMSI, device id and bound-card data. startPay resets it
	 * to empty.
	 */
	public String desKey = "";
	public String pendingOrder = "";
	/**
	 * Normalised by startPay: an empty value or the literal text "null" in any case becomes "", so
	 * remotePricing leaves it out of the request.
	 */
	public String notifyUrl;
	// 启动时参数
	public String appId;
	/**
	 * Parsed from the "waresid" parameter. A value of zero makes startPay reject the session.
	 */
	public int chargePoint;
	public String exOrderNo;
	public String signValue;
	public String cpPrivateInfo;
	public int quantity;
	public int price;
	/**
	 * Read from the acid file when it exists, otherwise the APK digest. Never left null, because
	 * startPay maps null to "".
	 */
	public String acid = "";
	public int payType;
	/**
	 * The raw parameter map from startPay, kept as given.
	 */
	public Map payParams;
	// 计费策略
	public FeeStrategy feeStrategy;
	/**
	 * Total price in the smallest unit. It drives the balance comparison in showPayTip, the
	 * confirm texts and the success notification.
	 */
	public int totalAmount;
	/**
	 * Account balance in the smallest unit. It is raised by rechargeAmount when a recharge request
	 * (1002 or 599) succeeds.
	 */
	public int balance;
	public int rechargeAmount;
	public ChargeList chargeList;
	/**
	 * chargeCallback runs after a successful request 599. bindCallback runs after a successful
	 * request 1002. Both are skipped when null.
	 */
	public PayTask chargeCallback;
	public PayTask bindCallback;
	/**
	 * Copied back into PayState.payKey when a plugin payment (699) or a card bind (1001) is
	 * cancelled or fails, so the same order can be retried.
	 */
	public String lastOrderKey;
	public String bindOrderKey;
	private PayView activityView;
	public PayTypeView payTypeView;
	// 当前支付流程(PaymentRouter.dispatch 设置)
	public PaymentContext paymentContext;
	/**
	 * Progress runner created in startPayFlow. saveOrderInfo stops it only when isNewOrder is
	 * false.
	 */
	NetworkProgress loader;
	// 上次支付类型与id
	public String fastPayType;
	/**
	 * Saved to prefs as last_pay_type after a successful non-cached payment, except for type 7.
	 */
	public int lastPayType;
	public PrefStore prefs;
	/**
	 * The pay_tmpkeyfile store. Its AppRespKey and AppModKey entries decide whether
	 * finishWithResult encrypts the result body.
	 */
	PrefStore tempKeyStore;
	public PayOrder defaultPayItem;
	public PayOrder currentPayOrder;

	/**
	 * Pay orders that getPayTypeMap indexes by type.
	 */
	public ArrayList paymentItems = new ArrayList();
	/**
	 * Fee strategy codes, as strings, that require the registration prompt. They are filled by
	 * loadRegFeeTypes from the "reg_fee_type" preference.
	 */
	private ArrayList regFeeTypes = new ArrayList();
	private RelativeLayout rootLayout;

	// 页面状态: -1 未显示, 0 支付窗口
	private int pageState = -1;
	public boolean fentenix4ContextInit;
	boolean firstLoad = true;
	public boolean canPay = true;
	public boolean isNewOrder = true;
	public PayInfoStore payInfo = new PayInfoStore();

	public ArrayList selectedItems = new ArrayList();
	/**
	 * When true, the back key opens the exit prompt instead of leaving the page. showLeadRegDialog
	 * sets it.
	 */
	public boolean isBusy = false;
	/**
	 * Set by a forced registration prompt. While true, back only shows a toast, so the user cannot
	 * leave before registering.
	 */
	public boolean isClosed = false;
	public boolean isPaying = false;
	public boolean mustRegister = false;
	/**
	 * Set when the optional registration prompt was shown. Back then completes the payment as a
	 * success instead of asking to exit.
	 */
	private boolean shownLeadDialog = false;
	private String appUseSeq;
	private String orderSign;
	/**
	 * Last code passed to finishWithResult. saveOrderInfo reports 1001 as payResult "0" and
	 * anything else as "1".
	 */
	int lastResult;
	/**
	 * Chooses the branch taken in checkUnfinishedOrder, checkAliChargeResult, showPayFailed and
	 * showMainDialog.
	 */
	boolean firstEntry;

	// 本地缓存计费是否生效
	boolean cacheValid;
	/**
	 * Dialog rebuilt on every createDialog call.
	 */
	private PayDialog mainDialog;
	/**
	 * The pay_feefile store. It holds local_cache_flag, the per-user marker entry and the
	 * pipe-separated fee cache entries.
	 */
	PrefStore feeStore;
	/**
	 * remainCount, pricingType, pricingTime and localCheckCount are loaded from a fee cache entry
	 * by localPricing and used by createDialog to build the tip text.
	 */
	int remainCount;
	int pricingType;
	public int localCheckCount;
	String pricingTime;
	public int errorCode = 0;
	public String statusText = "";
	public String tipText = "";
	/**
	 * Guards showLoginUi so the login UI opens at most once per instance.
	 */
	boolean loginRequested = false;

	private static String getApkHash(Context context) {
		// Returns a digest of the installed APK file. It returns "" when package info cannot be
		// read or the digest throws, and startPay uses it as the acid fallback.
		String apk_md5 = "";
		PackageManager pm = context.getPackageManager();
		String packageName = context.getPackageName();
		PackageInfo pkgInfo;
		try {
			pkgInfo = pm.getPackageInfo(packageName, 0);
		} catch (Exception e) {
			return apk_md5;
		}

		if (!TextUtils.isEmpty(packageName)) {
			try {
				apk_md5 = ApkDigest.digest(new File(
						pkgInfo.applicationInfo.sourceDir));
			} catch (Exception e) {
				e.toString();
			}

		}
		return apk_md5;
	}

	public static PayActivity getInstance() {
		return AppConfig.getInstance().getPayActivity();
	}

	private static String getTempZipPath() {
		// Ensures files/tempzip exists, creates temp.zip inside it and returns that path. It
		// returns "" when the file cannot be created.
		StringBuffer sb = new StringBuffer(AppConfig.getInstance().getContext()
				.getFilesDir().getAbsolutePath()
				+ "/tempzip");
		File f = new File(sb.toString());
		if (!f.exists()) {
			f.mkdir();
		}
		sb = sb.append("/temp.zip");
		f = new File(sb.toString());
		if (!f.exists()) {
			try {
				f.createNewFile();
			} catch (IOException e) {
				return "";
			}
		}
		return sb.toString();
	}

	public static void setTitle(View root, String titleText) {
		// Looks up the titlebar under root and writes titleText into its t_title view. When
		// FeatureFlags.enabled is false, it also sets the pay_logo image.
		View titlebar = root
				.findViewById(IdUtils.getId("titlebar"));
		if (!FeatureFlags.enabled) {
			ImageView iv = (ImageView) titlebar
					.findViewById(IdUtils.getId("pay_logo"));
			iv.setImageDrawable(IdUtils
					.getDrawable("pay_logo"));
		}
		if (titlebar != null) {
			((TextView) root.findViewById(IdUtils
					.getId("t_title"))).setText(titleText);
		}
	}

	static void startPayFlow(PayActivity payActivity) {
		// Tries the local fee cache first. cacheValid is stored because saveOrderInfo later
		// reports whether the result came from cache. Nothing else happens here on a cache hit,
		// since localPricing has already shown the tip or finished.
		payActivity.cacheValid = payActivity.localPricing();
		if (!payActivity.cacheValid) {
			if (DeviceUtils.isNetworkAvailable(payActivity.activity)) {
				payActivity.loader = new NetworkProgress(payActivity);
				String cachedVersion = payActivity.prefs.getString("client_version", "");
				// Any stored client_version other than this exact string wipes all preferences
				// before resources are loaded again.
				if (!"3.2.60".equals(cachedVersion)) {
					payActivity.prefs.clear();
				}
				// The resource loader thread is started before the progress task, so both run
				// together. NetworkingTask runs under the "pay_networking" progress message.
				new ResourceLoaderThread(payActivity).start();
				NetworkProgress progress = payActivity.loader;
				Activity context = payActivity.activity;
				ResourceLookup.setContext(payActivity.activity);
				String message = ResourceLookup.getString("pay_networking", new Object[0]);
				progress.execute(new NetworkingTask(payActivity, context, message));
			} else {
				// Without a network, a single-button message is shown and dismissing it runs
				// FinishAction.
				Activity context = payActivity.activity;
				MessageDialog dialog = new MessageDialog(context);
				ResourceLookup.setContext(payActivity.activity);
				dialog.setMessage(ResourceLookup.getString("pay_network_unconnent", new Object[0])).setButton()
						.setOnDismiss(new FinishAction(payActivity)).show();
			}
		}
	}

	static void registerUi(PayActivity payActivity, Boolean flag) {
		// Opens the account registration UI. LoginCallback receives the same flag, which
		// onRegisterFailed uses to decide whether to retry.
		IpayAccountApi.getInstance().RegisterUI4PayHub(payActivity.activity, payActivity.appId,
				new LoginCallback(payActivity, flag), flag);
	}

	static void freshAccountInfo(PayActivity payActivity, int value) {
		Logger.log("PayActivity", "freshAccountInfo()", "start fresh account info");
		payActivity.balance = value;
	}

	/**
	 * Clears firstLoad and always returns false, so a caller can use it inside a boolean
	 * expression.
	 */
	static boolean clearFirstLoad(PayActivity payActivity) {
		payActivity.firstLoad = false;
		return false;
	}

	/**
	 * Sets firstEntry and always returns true.
	 */
	static boolean markFirstEntry(PayActivity payActivity) {
		payActivity.firstEntry = true;
		return true;
	}

	static void checkUnfinishedOrder(PayActivity payActivity) {
		// Only for a repeat entry: when OrderManager holds a non-recharge order with a non-empty
		// transaction id, an OrderChecker queries that order's state.
		if (!payActivity.firstEntry) {
			Logger.log("PayActivity", "showMainDialog",
					"OrderMananger mIsCharge:" + OrderManager.getInstance().isCharge);
			Logger.log("PayActivity", "showMainDialog",
					"OrderMananger mPayTransID:" + OrderManager.getInstance().payTransId);
			Logger.log("PayActivity", "showMainDialog",
					"OrderMananger mAmount:" + OrderManager.getInstance().amount);
			Logger.log("PayActivity", "showMainDialog",
					"OrderMananger mPayAccount:" + OrderManager.getInstance().payAccount);
			if (!OrderManager.getInstance().isCharge
					&& !TextUtils.isEmpty(OrderManager.getInstance().payTransId)) {
				OrderChecker checker = new OrderChecker(payActivity);
				int payAccount = OrderManager.getInstance().payAccount;
				String payTransId = OrderManager.getInstance().payTransId;
				checker.check(payAccount, payTransId);
			}
		}
	}

	/**
	 * These static lifecycle hooks only log, or do nothing, and touch no instance state.
	 */
	public static void onConfigurationChanged() {
		Logger.log("PayActivity", "onConfigurationChanged()", "");
	}

	public static void onDestroy() {
	}

	public static void onNewIntent() {
	}

	public static void onPause() {
		Logger.log("PayActivity", "onPause()", "");
	}

	public static void onRestart() {
		Logger.log("PayActivity", "onRestart()", "");

	}

	public static void onSaveInstanceState() {
		Logger.log("PayActivity", "onSaveInstanceState()", "");
	}

	public static void onStart() {
		Logger.log("PayActivity", "onStart()", "");

	}

	public static void onStop() {
		Logger.log("PPayActivity", "onStop()", "");

	}

	private int handleHanXinResult() {
		// Maps the plugin's XML-like result text to 0, 99 or -1.
		Logger.log("PayActivity", "HanXinCallBack()",
				"start dealwith HanXin CallBack");
		// 将返回结果转化为自定义类
		String respCode = "";
		HanXinResult hanxinResult = new HanXinResult();
		String resultFromPlugin = UPOMP.getPayResult();
		// The code is the text between <respCode> and </respCode>, for example
		// "<respCode>0001</respCode>" gives "0001". A missing tag or empty result leaves the code
		// null.
		if (StringUtils.isEmpty(resultFromPlugin)
				|| resultFromPlugin.indexOf("<respCode>") < 0
				|| resultFromPlugin.indexOf("</respCode>") < 0) {
			respCode = null;
		} else {
			int index = resultFromPlugin.indexOf("<respCode>");
			respCode = resultFromPlugin.substring("<respCode>".length() + index,
					resultFromPlugin.indexOf("</respCode>"));
		}
		hanxinResult.setCode(respCode);
		// The raw code is reported under event 1801 before it is mapped, so a null code is
		// reported as well.
		StatsManager.getInstance(activity).report(1801, hanxinResult.getCode());
		// 判断是否成功，然后返回成功、失败、用户取消
		int resultCode = 0;
		// "0000" maps to 0 and "0001" maps to 99. Every other code, including null, maps to -1,
		// which callers treat as failure.
		if (hanxinResult.getCode() != null
				&& hanxinResult.getCode().equals("0000")) {
			return 0;
		}
		if (hanxinResult.getCode() != null
				&& hanxinResult.getCode().equals("0001")) {
			resultCode = 99;// 区别是支付取消还是支付失败
		} else
			resultCode = -1;
		return resultCode;
	}

	final void payWithBalance() {
		// Builds a balance payment for the current PayState.payKey, account, fee id and
		// totalAmount, and sends it. ServerResponseListener handles the reply.
		BalancePayRequest request = new BalancePayRequest();
		request.setPayKey(PayState.payKey);
		request.setAccount(payInfo.getAccount());
		request.setFeeId(feeStrategy.getFeeId());
		request.setAmount(totalAmount);
		request.prepare();
		new PayRequestSender().send(this, request, new ServerResponseListener(this));
	}

	// 读取本地计费缓存，命中时直接提示并返回结果
	final boolean localPricing() {
		// A key sequence of -1 means none is loaded. That counts like a missing local_cache_flag,
		// and the whole fee store is wiped in the final else branch.
		int keySeq = KeySequence.getInstance().getKeySeq();
		String cacheFlag;
		if (keySeq != -1) {
			cacheFlag = feeStore.getValue("local_cache_flag", "");
		} else {
			cacheFlag = "";
		}
		boolean cached;
		if (keySeq != -1 && "local_cache_flag".equals(cacheFlag)) {
			// Cache entries are keyed per user, app and charge point. For example userKey "u1",
			// appId "a" and chargePoint 3 give "u1|a|3".
			String feeKey = userKey + "|" + appId + "|" + chargePoint;
			// A user change also wipes the store inside isUserCacheValid, so the lookup is skipped
			// and the first call for a new user always misses.
			if (!isUserCacheValid()) {
				cached = false;
			} else {
				String feeValue = feeStore.getValue(feeKey, "");
				if (TextUtils.isEmpty(feeValue)) {
					cached = false;
				} else {
					// A valid entry has exactly five fields: pricing type, remaining count,
					// pricing time, local check count and a time stamp.
					String[] fields = feeValue.split("\\|");
					Logger.log("PayActivity", "localPricing()",
							"fee cache size = " + fields.length);
					if (fields != null && fields.length == 5) {
						pricingType = Integer.parseInt(fields[0]);
						remainCount = Integer.parseInt(fields[1]);
						pricingTime = fields[2];
						localCheckCount = Integer.parseInt(fields[3]);
						// The first eight characters of the stamp are compared with today's
						// yyyyMMdd. The full stamp is compared with StringUtils.getHourStamp for
						// type 101.
						String pricingDate = fields[4].substring(0, 8);
						String hour = fields[4];
						// The limit on consecutive local hits comes from the MaxLocCheck
						// preference. It falls back to 5 when missing or when reading it throws.
						String maxLocCheck = "5";
						try {
							maxLocCheck = feeStore.getString("MaxLocCheck", "5");
						} catch (Exception e) {
						}
						// Types 0, 2, 7, 8 and unknown types always miss. Type 5 always hits
						// without updating the entry. Types 1, 3 and 4 hit on the same day under
						// the check limit. Types 6 and 100 need a positive remaining count under
						// the limit. Type 101 hits within the same hour under the limit.
						switch (pricingType) {
						case 0:
						case 2:
						case 7:
						case 8:
							return false;
						case 1:
						case 3:
						case 4: {
							String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
							if (localCheckCount < Integer.parseInt(maxLocCheck) && today.equals(pricingDate)) {
								break;
							}
							return false;
						}
						case 5:
							if (!feeStore.contains("tip")) {
								activity.showDialog(1001);
							} else {
								finishWithResult(1001);
							}
							return true;
						case 6:
						case 100:
							if (remainCount > 0 && localCheckCount < Integer.parseInt(maxLocCheck)) {
								break;
							}
							return false;
						case 101: {
							String currentHour = StringUtils.getHourStamp();
							if (localCheckCount < Integer.parseInt(maxLocCheck) && currentHour.equals(hour)) {
								break;
							}
							return false;
						}
						default:
							return false;
						}
						// On a hit, the remaining count goes down by one and the check count up by
						// one. For example "6|3|t|1|s" becomes "6|2|t|2|s", so after MaxLocCheck
						// hits the next lookup goes remote.
						String updated = pricingType + "|" + (remainCount - 1) + "|" + pricingTime + "|"
								+ (localCheckCount + 1) + "|" + hour;
						feeStore.putValue(feeKey, updated);
						// Unless a "tip" entry is stored, dialog 1001 shows the cached-pricing
						// message. Otherwise the session finishes at once with 1001.
						if (!feeStore.contains("tip")) {
							activity.showDialog(1001);
						} else {
							finishWithResult(1001);
						}
						cached = true;
					} else {
						// An entry without five fields is overwritten with a boolean under the
						// same key and counts as a miss.
						feeStore.putBoolean(feeKey, true);
						cached = false;
					}
				}
			}
		} else {
			// Without a key sequence or the cache flag, the fee store and the key sequence are
			// both cleared, and the cleared sequence is saved.
			feeStore.clear();
			KeySequence.getInstance().clear();
			KeySequence.getInstance().save(activity);
			cached = false;
		}
		return cached;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger.log("PayActivity", "onActivityResult()", "");
		// Request 1001 is a card bind, 1002 a recharge that may return card data, 599 a recharge
		// through the UPOMP plugin and 699 a payment through that plugin.
		switch (requestCode) {
		case 1001:
			if (requestCode == 1001) {
				// 绑定银行卡
				if (resultCode == successCode) {
					notifyPaySuccess();
				} else if (resultCode == cancelCode) {
					Toast.makeText(activity, "用户取消", Toast.LENGTH_SHORT).show();
					// On a cancelled or failed bind, the bind order key becomes the pay key again,
					// so the next attempt reuses that order.
					PayState.payKey = bindOrderKey;
				} else {
					Toast.makeText(activity, "绑定卡号信息失败", Toast.LENGTH_SHORT)
							.show();
					PayState.payKey = bindOrderKey;
				}
			}
			break;
		case 1002:
			if (requestCode == 1002) {
				if (resultCode == successCode) {
					// A successful recharge adds the pending rechargeAmount to the balance before
					// the view is told that binding finished.
					balance += rechargeAmount;
					activityView.onBound();
					if (data != null) {
						String cardInfo = data.getStringExtra("BindCardInfo");
						if (cardInfo != null) {
							String cardType = "";
							String cardNo = "";
							String cardDate = "";
							String mobile = "";
							// The extra is '&'-separated key=value pairs, and fields 1 to 4 supply
							// card number, card type, card date and mobile. For example
							// "x&no=1&type=2&date=3&mob=4" becomes "1,3,4,2,&".
							String[] strArr = cardInfo.split("&");
							if (strArr != null && strArr.length > 0) {
								String info = strArr[1];
								if (info != null)
									cardNo = info.split("=")[1];

								info = strArr[2];
								if (info != null)
									cardType = info.split("=")[1];

								info = strArr[3];
								if (info != null)
									cardDate = info.split("=")[1];

								info = strArr[4];
								if (info != null)
									mobile = info.split("=")[1];
							}

							cardInfo = cardNo + "," + cardDate + "," + mobile
									+ "," + cardType + ",&";
							if (!TextUtils.isEmpty(cardInfo)) {
								ArrayList items = payInfo.getPayOrders();
								Iterator orderIterator = items.iterator();
								// Only the first pay order of type 15 gets the encrypted card
								// string, then the loop stops.
								do {
									if (!orderIterator.hasNext())
										break;
									Object item = orderIterator.next();
									PayOrder pay = (PayOrder) item;
									if (pay.getType() != 15)
										continue;
									pay.encryptedValue = DesProxy.encrypt(
											cardInfo, desKey);
									break;
								} while (true);
								payInfo.setPayOrders(items);
								// The cached charge list, when present, gets the same encrypted
								// value on its first type-15 entry, so later charge requests see
								// the bound card.
								if (chargeList != null) {
									ArrayList chargeItems = chargeList.items;
									Iterator entryIterator = chargeItems.iterator();
									do {
										if (!entryIterator.hasNext())
											break;
										Object entry = entryIterator.next();
										ChargeEntry ce = (ChargeEntry) entry;
										if (ce.getType() != 15)
											continue;
										ce.encryptedValue = DesProxy.encrypt(
												cardInfo, desKey);
										break;
									} while (true);
									chargeList.setItems(chargeItems);
								}
							}
						}
					}
					if (bindCallback != null) {
						bindCallback.execute();
					}
					Toast.makeText(activity, "充值成功", Toast.LENGTH_SHORT).show();
				} else if (resultCode == cancelCode) {
					Toast.makeText(activity, "用户取消充值", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case 599:
			// A successful plugin recharge adds rechargeAmount to the balance and continues the
			// pending charge task. A cancel (99) only logs, and other results show a toast.
			int result = handleHanXinResult();
			Logger.log("PayActivity", "onActivityResult()",
					"HanXin CallBack Result = " + result
							+ "(0:SUCCESS 99:User cancel " + " other:fail" + ")");
			if (result == 0) {
				Logger.log("PayActivity", "onActivityResult()", "charge success");
				balance += rechargeAmount;
				if (chargeCallback != null) {
					chargeCallback.execute();
				}
			} else if (result == 99) {
				Logger.log("PayActivity", "onActivityResult()",
						"user cancel charge");
			} else {
				Logger.log("PayActivity", "onActivityResult()", "charge fail");
				Activity context = activity;
				ResourceLookup.setContext(activity);
				Toast.makeText(
						context,
						ResourceLookup.getString(
								"pay_card_charge_fail", new Object[0]),
						Toast.LENGTH_SHORT).show();
			}
			break;
		case 699:
			// A successful plugin payment completes the session. A cancel or failure restores
			// lastOrderKey as the pay key, so the same order can be paid again.
			int hanXinResult = handleHanXinResult();
			if (hanXinResult == 0) {
				Logger.log("PayActivity", "onActivityResult()", "pay success");
				notifyPaySuccess();
			} else if (hanXinResult == 99) {
				PayState.payKey = lastOrderKey;
				Logger.log("PayActivity", "onActivityResult()",
						"user cancel pay");
				Toast.makeText(activity, "取消支付", Toast.LENGTH_SHORT).show();
			} else {
				PayState.payKey = lastOrderKey;
				Logger.log("PayActivity", "onActivityResult()", "pay fail");
				Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}

	public final void startPay(Activity activity, boolean firstEntry, Map paramMap, Handler handler,
			IPayResultCallback payCallback) {
		// Entry point of a session. It stores the host, callback and handler, resets per-session
		// flags and the pay key, then validates the parameters before starting auto-login.
		this.activity = activity;
		this.payCallback = payCallback;
		this.handler = handler;
		this.firstEntry = firstEntry;
		Logger.log("PayActivity", "startpay", "mIsFirstEntry:" + this.firstEntry);
		PayState.payKey = "";
		isNewOrder = true;
		payParams = paramMap;
		prefs = new PrefStore(this.activity);
		String deviceTag = DeviceUtils.getDeviceTag(this.activity);
		this.activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		prefs = new PrefStore(this.activity);
		// Two named stores are opened: pay_tmpkeyfile for the result encryption keys and
		// pay_feefile for the local fee cache.
		tempKeyStore = new PrefStore(this.activity, "pay_tmpkeyfile");
		feeStore = new PrefStore(this.activity, "pay_feefile");
		rootLayout = new RelativeLayout(this.activity);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		rootLayout.setLayoutParams(params);
		// The root layout fills the window with a semi-transparent black background.
		// showMainDialog later puts the pay view into it.
		rootLayout.setBackgroundColor(Color.parseColor("#70000000"));
		this.activity.setContentView(rootLayout);
		Logger.log("PayActivity", "onCreate()", "");
		StatsReporter.attach(this);
		StatsManager.init(this.activity);
		StatsManager stats = StatsManager.getInstance(this.activity);
		StringBuilder builder = new StringBuilder().append(DeviceUtils.getDeviceTag(this.activity))
				.append("_");
		String imsi = DeviceUtils.getImsi(this.activity);
		// Event 1101 carries "deviceTag_carrier". The carrier part is chosen from the IMSI and is
		// empty when no IMSI is available.
		stats.report(1101,
				builder.append(!TextUtils.isEmpty(imsi)
						? DeviceUtils.isChinaMobile(imsi) ? "mobile"
						: DeviceUtils.isChinaUnicom(imsi) ? "unicom"
						: DeviceUtils.isChinaTelecom(imsi) ? "telecom" : "unknown" : "").toString());
		hasRegistered = false;
		pendingPayKey = "";
		desKey = "";
		// The key sequence is loaded here because localPricing reads it when startPayFlow runs.
		KeySequence.getInstance().load(this.activity);
		isBusy = false;
		shownLeadDialog = false;
		isClosed = false;
		// Without parameters the session ends at once through showPayFailed with code 1002, or
		// 1001 when a repeat entry had a stored success.
		if (paramMap == null) {
			showPayFailed();
			Logger.log("PayActivity", "onCreate()", "intent is null");
			return;
		} else {
			this.appId = (String) paramMap.get("appid");
			try {
				chargePoint = Integer.parseInt((String) paramMap.get("waresid"));
				quantity = Integer.parseInt((String) paramMap.get("quantity"));
				exOrderNo = (String) paramMap.get("exorderno");
				price = Integer.parseInt((String) paramMap.get("price"));
			} catch (NumberFormatException e) {
				// 缺少或不是数字的商品编号、数量、价格与其它参数错误一样报支付失败
				showPayFailed();
				return;
			}
			signValue = (String) paramMap.get("signvalue");
			cpPrivateInfo = (String) paramMap.get("cpprivateinfo");
			// The acid comes from the statistics file when it exists, otherwise from the APK
			// digest.
			if (StatictiscManager.isAcidFileExist(this.activity)) {
				acid = StatictiscManager.readAcidFromFile(this.activity);
			} else {
				acid = getApkHash(this.activity);
			}
			notifyUrl = (String) paramMap.get("notifyurl");
			if (acid == null) {
				acid = "";
			}
			if (TextUtils.isEmpty(notifyUrl) || notifyUrl.equalsIgnoreCase("null")) {
				notifyUrl = "";
			}
			if (TextUtils.isEmpty(cpPrivateInfo) || cpPrivateInfo.equalsIgnoreCase("null")) {
				cpPrivateInfo = "";
			}
			AppConfig.getInstance().setAcid(acid);
			// When the app_flag manifest metadata is present, it is parsed as AppInfo only to get
			// appUseSeq, which saveOrderInfo reports and signs.
			String appFlag = DeviceUtils.getMetaData(this.activity, "app_flag");
			if (!TextUtils.isEmpty(appFlag)) {
				AppInfo info = new AppInfo();
				info.parseJson(appFlag);
				appUseSeq = info.appuseseq;
			}
			Logger.log("PayActivity", "onCreate()", "waresId:" + this.appId);
			Logger.log("PayActivity", "onCreate()", "chargepoint:" + chargePoint);
			Logger.log("PayActivity", "onCreate()", "quantity:" + quantity);
			Logger.log("PayActivity", "onCreate()", "exorderno:" + exOrderNo);
			Logger.log("PayActivity", "onCreate()", "price:" + price);
			Logger.log("PayActivity", "onCreate()", "signValue:" + signValue);
			Logger.log("PayActivity", "onCreate()", "cpPrivateInfo:" + cpPrivateInfo);
			Logger.log("PayActivity", "onCreate()", "notifyUrl:" + notifyUrl);
			Logger.log("PayActivity", "onCreate()", "acid:" + acid);
			// A missing app id, order number or sign, a zero charge point or a quantity below one
			// ends the session as failed. Price is only checked for being numeric.
			if (TextUtils.isEmpty(this.appId) || chargePoint == 0 || quantity <= 0
					|| TextUtils.isEmpty(exOrderNo) || TextUtils.isEmpty(signValue)) {
				showPayFailed();
				return;
			}
		}
		Activity context = this.activity;
		String currentAppId = this.appId;
		// Auto-login runs next, and AccountNameCallback receives the device tag for use once login
		// completes.
		AccountNameCallback afterLogin = new AccountNameCallback(this, deviceTag);
		IpayAccountApi.getInstance().autoLogin(context, currentAppId,
				new AutoLoginCallback(this, afterLogin, context, currentAppId));
	}

	public void handleMessage(Message msg) {
		// Only message 2 is handled. Its obj is the plugin's result string, which AlipayResult
		// checks and reports under event 1901.
		switch (msg.what) {
		case 2:
			try {

				String strRet = (String) msg.obj;
				Logger.log("AliPayHandler", "handleMessage()",
						"strRet2: " + strRet);
				try {
					int index = strRet.indexOf("memo=");
					String memo = strRet.substring(
							"memo=".length() + index,
							strRet.indexOf(";result="));
					AlipayResult resultChecker = new AlipayResult(strRet,
							activity);
					int retVal = resultChecker.getResult();
					StatsManager.getInstance(activity).report(1901,
							resultChecker.resultStatus);
					Logger.log("AliPayHandler", "handleMessage()",
							"retVal: " + retVal);

					// 验签失败
					if (retVal == 1) {
						Activity context = activity;
						ResourceLookup.setContext(activity);
						String failMsg = ResourceLookup.getString(
								"pay_check_sign_failed", new Object[0]);

						AlertDialog.Builder dialog = new AlertDialog.Builder(
								context);
						dialog.setIcon(android.R.drawable.ic_dialog_alert);
						dialog.setTitle("提示");
						dialog.setMessage(failMsg);
						ResourceLookup.setContext(context);
						dialog.setPositiveButton(ResourceLookup.getString(
								"pay_Ensure", new Object[0]), null);
						dialog.show();
						checkAliChargeResult(PayState.resultKey, "9999");
					} else if (retVal == 0) {
						checkAliChargeResult(PayState.resultKey, "9999");
					} else if (retVal == 2
							&& "9000".equals(resultChecker.resultStatus)) {
						Logger.log("AliPayHandler", "handleMessage()",
								"alipay pay finish and start query PayResult");
						checkAliChargeResult(null, null);
					} else {
						checkAliChargeResult(PayState.resultKey, "9999");
					}
				} catch (Exception e) {
					Logger.log("AliPayHandler", "handleMessage()",
							e.toString());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}

	private void checkAliChargeResult(String errWID, String reason) {
		// Both errWID and reason being non-empty means failure. Two nulls, as passed on the "9000"
		// path, mean the payment finished.
		if (PayState.debugMode) {
			if (!firstEntry) {
				if ((!TextUtils.isEmpty(errWID)) && (TextUtils.isEmpty(reason))) {

				}

			} else {
				if ((!TextUtils.isEmpty(errWID)) && (!TextUtils.isEmpty(reason))) {
					Logger.log("UserChargeHelper", "loadAliChargeView()",
							"alipay charge fail");

				} else {
					Logger.log("UserChargeHelper", "loadAliChargeView()",
							"alipay charge finish and start query chargeResult");
					balance += PayState.chargeAmount;
					if (activityView != null) {
						activityView.queryResult();
					}
				}
			}

		} else {
			// On a repeat entry, the outcome is only stored in AppConfig.paySuccess for
			// showPayFailed to read, and a failure also clears the pay key.
			if (!firstEntry) {
				if ((!TextUtils.isEmpty(errWID)) && (!TextUtils.isEmpty(reason))) {
					PayState.payKey = "";
					AppConfig.getInstance().paySuccess = false;
				} else {
					AppConfig.getInstance().paySuccess = true;
				}
			} else {
				// On a first entry, a failure keeps errWID as the pay key for a retry, and success
				// continues to the registration prompt.
				if ((!TextUtils.isEmpty(errWID)) && (!TextUtils.isEmpty(reason))) {
					PayState.payKey = errWID;
				} else {
					showLeadRegDialog();
				}
			}
		}
	}

	private int calcAmount(int percent) {
		// Type 0 strategies use the caller's price, other types use the strategy rate. Multiplying
		// before dividing means only the final /100 truncates, for example price 250, quantity 2,
		// percent 30 gives 500*30/100 = 150.
		int amount = 0;
		if (feeStrategy.getType() == 0) {
			amount = price * quantity;
			amount = amount * percent / 100;
		} else {
			amount = feeStrategy.getRate() * quantity;
			amount = amount * percent / 100;
		}
		return amount;
	}

	public void confirmPay(PayRequest request) {
		// Sends the pay request with a confirming progress text when a network is available.
		// Otherwise it shows the no-network message and runs ExitAction on dismiss.
		if (DeviceUtils.isNetworkAvailable(activity)) {
			ResourceLookup.setContext(activity);
			ServiceClient.getInstance().send(
					this,
					request,
					new AuthorizeResultHandler(this, activity, ResourceLookup
							.getString("pay_paying_confirm", new Object[0])));
		} else {
			MessageDialog dialog = new MessageDialog(activity);
			ResourceLookup.setContext(activity);
			dialog.setMessage(
					ResourceLookup.getString("pay_network_unconnent",
							new Object[0])).setButton().setOnDismiss(
					new ExitAction(this)).show();
		}
	}

	public void loadChargeList(PayTask continuer) {
		// The charge list is fetched once and kept. Later calls run the continuation at once, and
		// saveOrderInfo resets the list to null.
		if (chargeList != null) {
			if (continuer != null) {
				continuer.execute();
			}
		} else {
			ChargeListRequest request = new ChargeListRequest();
			request.encryptedUser = DesProxy.encrypt(
					DeviceUtils.getImsi(activity), desKey);
			ServiceClient.getInstance().send(
					this,
					request,
					new QueryTask(this, activity, "正在获取充值列表, 请稍侯...", continuer));
		}
	}

	public void showChargeConfirm(final PayTask task, final PayOrder order) {
		if (task != null) {
			// Above 100 the dialog shows the total, the service charge (totalAmount minus
			// PaymentRouter.payAmount) and the payable amount. Types 4 and 5 also get an operator
			// label.
			if (order.price > 100) {
				String totalStr = StringUtils.appendUnit(totalAmount, "元");
				String rateStr = StringUtils.appendUnit(totalAmount
						- PaymentRouter.payAmount, "元");
				String dialogTip = StringUtils.appendUnit(
						PaymentRouter.payAmount, "元");
				String feeLabel = "";
				if (order.type == 5 || order.type == 4) {
					feeLabel = "运营商";
					ResourceLookup.setContext(activity);
					dialogTip = ResourceLookup.getString("pay_charge_rate_msg",
							totalStr, rateStr, feeLabel, dialogTip);
				} else {
					ResourceLookup.setContext(activity);
					dialogTip = ResourceLookup.getString("pay_charge_rate_msg",
							totalStr, rateStr, "", dialogTip);
				}
				new AlertBuilder(activity).setMessage(dialogTip).setPositive(
						new ProceedAction(this, task)).show();
			} else if (order.price < 100 && order.type == 15) {
				String dialogTip = "您将支付"
						+ StringUtils.appendUnit(totalAmount, "元") + ",请确认.";
				new AlertBuilder(activity).setMessage(dialogTip).setPositive(
						new ConfirmPayAction(this, task)).show();
			} else
				task.execute();
		}
	}

	public void activateFee(final String data, final int feeType) {
		ActivateRequest request = new ActivateRequest();
		request.setType(1);
		// The activation code is the data and the fee type joined by '#', for example "abc#3".
		request.setActivationCode(data + "#" + feeType);
		ResourceLookup.setContext(activity);
		String txt = ResourceLookup.getString("pay_active_activing", new Object[0]);
		ServiceClient.getInstance().send(
				this,
				request,
				new UserAuthTask(this, activity, txt));
	}

	public void remotePricing(boolean localDenied) {
		Logger.log("PayActivity", "remotePricing()", "pricing start");
		PricingRequest pricingRequest = new PricingRequest();
		pricingRequest.setAppId(appId);
		pricingRequest.setChargePoint(chargePoint);
		pricingRequest.setQuantity(quantity);
		pricingRequest.setPrice(price);
		pricingRequest.setExOrderNo(exOrderNo);
		pricingRequest.setSignValue(signValue);
		pricingRequest.setLocalCheckCount(localCheckCount);
		pricingRequest.setCpPrivateInfo(cpPrivateInfo);
		if (!TextUtils.isEmpty(notifyUrl)) {
			pricingRequest.setNotifyUrl(notifyUrl);
		}
		if (!TextUtils.isEmpty(acid)) {
			pricingRequest.setAcid(acid);
		}
		// The user is identified by the encrypted IMSI, or by the encrypted device id when no IMSI
		// is available. When neither exists, the request carries no user.
		if (!TextUtils.isEmpty(DeviceUtils.getImsi(activity))) {
			pricingRequest.setEncryptedUser(DesProxy.encrypt(DeviceUtils
					.getImsi(activity), desKey));
		} else {
			if (!TextUtils.isEmpty(DeviceUtils.getDeviceId(activity))) {
				pricingRequest.setEncryptedUser(DesProxy.encrypt(DeviceUtils
						.getDeviceId(activity), AppConfig.getInstance()
						.getPayActivity().desKey));
			}
		}

		ServiceClient client = ServiceClient.getInstance();
		Activity context = activity;
		ResourceLookup.setContext(activity);
		client.send(
				this,
				pricingRequest,
				new PricingTask(this, context, ResourceLookup.getString(
						"pay_pricing", new Object[0]), localDenied));
	}

	// 键盘事件返回
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first back press is always consumed, so the host never handles it. The exit prompt
		// appears only while busy, before the pay page is shown, or when the pay view refuses to
		// exit.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (isBusy || pageState == -1
					|| (pageState == 0 && !activityView.canExit())) {
				if (!isClosed) {
					// After the optional registration prompt, back completes the payment. After a
					// forced prompt (isClosed), it only shows a toast.
					if (shownLeadDialog) {
						notifyPaySuccess();
					} else {
						AlertBuilder builder = new AlertBuilder(activity);
						ResourceLookup.setContext(activity);
						builder.setMessage(
								ResourceLookup.getString("pay_is_exit",
										new Object[0])).hideTitle()
								.setPositive(new PayStartAction(this)).show();
					}
				} else {
					Toast.makeText(activity,
							IdUtils.getTextRes("pay_account_remain"),
							Toast.LENGTH_SHORT).show();
				}
			}
			return true;
		}
		return false;
	}

	public String getPriceText(PayOrder item) {
		return StringUtils.appendUnit(getPayAmount(item), "元");
	}

	public int getPayAmount(PayOrder item) {
		// Point 100 means no surcharge and gives 0. Otherwise the amount is the part above 100
		// percent, with a minimum of 1. For example price 200, quantity 1, point 110 gives 20, and
		// a point below 100 gives a negative result that is clamped to 1.
		int amount = 0;
		if (item.getPoint() == 100) {
			amount = 0;
		} else {
			amount = calcAmount(item.getPoint() - 100);
			if (amount <= 0) {
				amount = 1;
			}
		}
		return amount;
	}

	public void setBalance(int value) {
		balance = value;
	}

	public String formatBalance(int amount) {
		// The display rate and decimal count come from prefs. For example amount 125 with rate
		// "10" and decimal "1" formats 12.5 as "%1.1f" before trimDecimal.
		String rate = prefs.getString("yingyongdou_rate", "10");
		double rateValue = Double.parseDouble(rate);
		String format = "%1." + prefs.getString("yingyongdou_decimal", "1")
				+ "f";
		double value = (double) amount / rateValue;
		String result = String.format(format, value);
		return StringUtils.trimDecimal(result);
	}

	public void showLoginUi() {
		// loginRequested is never reset here, so repeated calls cannot open a second login UI.
		if (!loginRequested) {
			loginRequested = true;
			IpayAccountApi.getInstance().loginUI4PayHub(activity, appId,
					new AccountChangeCallback(this), false);
		}
	}

	public void showPayTip(boolean warn) {
		// The tip path needs a positive balance that covers totalAmount. Otherwise the not-enough
		// prompt offers GoAction.
		if (balance > 0 && totalAmount <= balance) {
			String amount = formatBalance(totalAmount);
			String rateText = formatBalance(100) + getUnitName();
			ResourceLookup.setContext(activity);
			String tip = ResourceLookup.getString(
					"pay_yingyongdou_paytip", IdUtils
							.getText("pay_v_name"), amount, getUnitName(),
					rateText);
			// When the selected order has a surcharge (price above 100), a different text includes
			// the converted surcharge.
			if (currentPayOrder != null && currentPayOrder.price > 100) {
				int payValue = getPayAmount(currentPayOrder);
				ResourceLookup.setContext(activity);
				tip = ResourceLookup.getString(
						"pay_yingyongdou_paytip4charge", IdUtils
								.getText("pay_v_name"), amount,
						getUnitName(), formatBalance(payValue) + getUnitName(),
						rateText);
			}
			boolean showConfirm = "true".equalsIgnoreCase(prefs.getString(
					"is_aipay_show_confirm_dlg", "false"));
			// The confirm dialog appears only when the caller asks for a warning and
			// is_aipay_show_confirm_dlg is "true". Otherwise the balance payment is sent at once.
			if (warn && showConfirm) {
				new AlertBuilder(activity).setMessage(tip).setPositive(
						new ResetAction(this)).setNegative(
						new FinishAction(this)).show();
			} else {
				payWithBalance();
			}
		} else {
			ResourceLookup.setContext(activity);
			String tip = ResourceLookup.getString(
					"pay_no_engouth_tip", IdUtils
							.getText("pay_v_name"));
			AlertBuilder builder = new AlertBuilder(activity).setMessage(tip);
			ResourceLookup.setContext(activity);
			builder.setPositive(
					ResourceLookup.getString("pay_go", new Object[0]),
					new GoAction(this)).show();
		}
	}

	public String getUnitName() {
		return prefs.getString("yingyongdou_unit", "币");
	}

	public String formatItemPrice(PayOrder item) {
		// The surcharge amount from getPayAmount, converted to display units and followed by the
		// unit name.
		int amount = getPayAmount(item);
		return formatBalance(amount) + getUnitName();
	}

	public void notifyPaySuccess() {
		// Push notification is on unless is_push_pay_result is set to something other than "true".
		// The notification uses an empty intent, auto-cancels and takes its id from DeviceUtils.
		// The session always finishes with 1001.
		Toast.makeText(activity, "支付成功", Toast.LENGTH_LONG).show();
		String cfg = prefs.getString("is_push_pay_result", "true");
		if ("true".equalsIgnoreCase(cfg)) {
			ResourceLookup.setContext(activity);
			String msg = ResourceLookup.getString("pay_push",
					new Object[] { StringUtils.appendUnit(totalAmount, "") });
			Context cx = activity;
			NotificationManager manager = (NotificationManager) cx
					.getSystemService(Context.NOTIFICATION_SERVICE);
			int icon = cx.getApplicationInfo().icon;
			long when = System.currentTimeMillis();
			PendingIntent contentIntent;
			Intent notificationIntent = new Intent();
			Notification notification = new Notification(icon, msg, when);
			contentIntent = PendingIntent.getActivity(cx, 0, notificationIntent,
					0);
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
			String contentTitle = cx.getString(cx.getApplicationInfo().labelRes);
			notification.setLatestEventInfo(cx, contentTitle, msg,
					contentIntent);
			manager.notify(DeviceUtils.getNotificationId(), notification);
		}
		finishWithResult(1001);
	}

	public void finishWithResult(int resultCode) {
		// Clears the pay key, reports event 1210 and remembers the code for saveOrderInfo before
		// building the callback arguments.
		PayState.payKey = "";
		StatsManager.getInstance(activity).report(1210, "" + resultCode);
		lastResult = resultCode;
		String modKey = "";
		String respKey;
		try {
			// If reading the keys throws, respKey becomes "" and the plain branch is taken.
			respKey = tempKeyStore.getValue("AppRespKey", "");
			modKey = tempKeyStore.getValue("AppModKey", "");
		} catch (Exception e) {
			respKey = "";
		}

		// The header is appId&chargePoint&exOrderNo, for example "a&3&o".
		String header = appId + '&' + chargePoint + '&' + exOrderNo;

		// Only when both keys exist is "exOrderNo&resultCode" encrypted. Otherwise the body is
		// empty. The host Activity is finished before the callback runs on either path.
		if (!TextUtils.isEmpty(respKey) && !TextUtils.isEmpty(modKey)) {

			// 构造字符串
			String body = exOrderNo + "&" + resultCode;
			String encryptedBody = DesProxy.encryptWithKeys(body, respKey, modKey);
			activity.finish();
			payCallback.onPayResult(resultCode, encryptedBody, header);
		} else {
			activity.finish();
			payCallback.onPayResult(resultCode, "", header);
		}
	}

	public final Dialog createDialog(int id) {
		// Only id 1001 gets content. Any other id returns an empty, non-cancelable PayDialog.
		mainDialog = new PayDialog(this.activity);
		switch (id) {
		case 1001: {
			Activity context = this.activity;
			LinearLayout layout = new LinearLayout(context);
			int width = DisplayUtils.dip2px(300.0F, context);
			layout.setOrientation(LinearLayout.VERTICAL);
			layout.setBackgroundDrawable(DialogBackground.create(context));
			layout.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
			FrameLayout titleBar = new FrameLayout(context);
			ResourceLookup.setContext(context);
			titleBar.setId(ResourceLookup.getResId("titlebar"));
			titleBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			titleBar.addView(TitleBarLayout.create(context));
			layout.addView(titleBar);
			TextView msgView = new TextView(context);
			ResourceLookup.setContext(context);
			msgView.setId(ResourceLookup.getResId("tv_msg"));
			msgView.setTextColor(Color.parseColor("#ff7800"));
			msgView.setTextSize(16.0F);
			int margin = DisplayUtils.dip2px(20.0F, context);
			LinearLayout.LayoutParams msgParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			msgParams.setMargins(margin, margin, margin, 0);
			layout.addView(msgView, msgParams);
			CheckBox tipBox = new CheckBox(context);
			ResourceLookup.setContext(context);
			tipBox.setId(ResourceLookup.getResId("rb_tip"));
			tipBox.setTextColor(Color.parseColor("#000000"));
			tipBox.setTextSize(16.0F);
			ResourceLookup.setContext(context);
			tipBox.setText(ResourceLookup.getString("pay_no_tip", new Object[0]));
			int topMargin = DisplayUtils.dip2px(10.0F, context);
			LinearLayout.LayoutParams tipParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			tipParams.setMargins(margin, topMargin, margin, 0);
			layout.addView(tipBox, tipParams);
			Button button = new Button(context);
			ResourceLookup.setContext(context);
			button.setId(ResourceLookup.getResId("btn_sure"));
			button.setBackgroundDrawable(ButtonBackground.create(context));
			button.setTextColor(Color.parseColor("#cc6600"));
			button.setTextSize(20.0F);
			ResourceLookup.setContext(context);
			button.setText(ResourceLookup.getString("pay_btn_sure", new Object[0]));
			int padding = DisplayUtils.dip2px(7.0F, context);
			int buttonMargin = DisplayUtils.dip2px(15.0F, context);
			int buttonWidth = DisplayUtils.dip2px(150.0F, context);
			int buttonHeight = DisplayUtils.dip2px(40.0F, context);
			button.setPadding(padding, padding, padding, padding);
			button.setGravity(Gravity.CENTER_HORIZONTAL);
			LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(buttonWidth, buttonHeight);
			buttonParams.setMargins(buttonMargin, buttonMargin, buttonMargin, buttonMargin);
			buttonParams.gravity = Gravity.CENTER;
			layout.addView(button, buttonParams);
			((TextView) layout.findViewById(IdUtils.getId("titlebar"))
					.findViewById(IdUtils.getId("t_title")))
					.setText("\u63d0\u793a");
			ResourceLookup.setContext(this.activity);
			TextView tipView = (TextView) layout.findViewById(ResourceLookup.getResId("tv_msg"));
			// pricingTime 为 yyyyMMddHHmmss 格式
			String date = pricingTime;
			// A 14-character pricingTime in yyyyMMddHHmmss form is split into a yyyy-MM-dd part
			// and an HH:mm:ss part. Any other length is used unchanged in both places.
			if (date != null && !"".equals(date) && date.length() == 14) {
				StringBuffer buffer = new StringBuffer();
				buffer.append(date.substring(0, 4)).append("-").append(date.substring(4, 6)).append("-")
						.append(date.substring(6, 8));
				date = buffer.toString();
			}
			String time = pricingTime;
			if (time != null && !"".equals(time) && time.length() == 14) {
				StringBuffer buffer = new StringBuffer();
				buffer.append(time.substring(8, 10)).append(":").append(time.substring(10, 12)).append(":")
						.append(time.substring(12, 14));
				time = buffer.toString();
			}
			String expireTime = date + "  " + time;
			String message;
			// Types 6 and 100 append remainCount, and types 3 and 101 append the expiry text.
			// Types 0, 1, 2, 7 and unknown types give no message.
			switch (pricingType) {
			case 0:
				message = "";
				break;
			case 1:
				message = "";
				break;
			case 2:
				message = "";
				break;
			case 3:
				message = "\u60a8\u5df2\u7ecf\u8ba2\u8d2d\u4e86\u5305\u65f6\u957f\u4e1a\u52a1\uff0c\u672c\u6b21\u6d88\u8d39\u65e0\u9700\u518d\u652f\u4ed8\u3002\n\n\u60a8\u53ef\u4ee5\u4f7f\u7528\u5230"
						+ expireTime;
				break;
			case 4:
				message = "\u60a8\u5df2\u7ecf\u8ba2\u8d2d\u4e86\u5305\u5e10\u671f\u4e1a\u52a1\uff0c\u672c\u6b21\u6d88\u8d39\u65e0\u9700\u518d\u652f\u4ed8\u3002";
				break;
			case 5:
				message = "\u60a8\u5df2\u7ecf\u4e70\u65ad\u8be5\u4e1a\u52a1\uff0c\u672c\u6b21\u6d88\u8d39\u65e0\u9700\u518d\u652f\u4ed8\uff01";
				break;
			case 6:
				message = "\u60a8\u5df2\u7ecf\u8ba2\u8d2d\u4e86\u5305\u6b21\u6570\u4e1a\u52a1\uff0c\u672c\u6b21\u6d88\u8d39\u65e0\u9700\u518d\u652f\u4ed8\u3002\n\n\u60a8\u8fd8\u53ef\u4ee5\u4f7f\u7528"
						+ remainCount + "\u6b21\u3002";
				break;
			case 7:
				message = "";
				break;
			case 8:
				message = "\u60a8\u5df2\u7ecf\u8ba2\u8d2d\u4e86\u5305\u65f6\u957f\u4e1a\u52a1\uff0c\u672c\u6b21\u6d88\u8d39\u65e0\u9700\u518d\u652f\u4ed8\uff01";
				break;
			case 100:
				message = "\u60a8\u6b63\u5728\u4f7f\u7528\u514d\u8d39\u8bd5\u7528\u4e1a\u52a1\uff0c\u672c\u6b21\u6d88\u8d39\u65e0\u9700\u652f\u4ed8\u3002\n\n\u60a8\u8fd8\u53ef\u4ee5\u514d\u8d39\u8bd5\u7528"
						+ remainCount + "\u6b21\u3002";
				break;
			case 101:
				message = "\u60a8\u6b63\u5728\u4f7f\u7528\u514d\u8d39\u8bd5\u7528\u4e1a\u52a1\uff0c\u672c\u6b21\u6d88\u8d39\u65e0\u9700\u652f\u4ed8\u3002\n\n\u60a8\u53ef\u4ee5\u514d\u8d39\u8bd5\u7528\u5230"
						+ expireTime;
				break;
			default:
				message = "";
				break;
			}
			// With no message, the session finishes with 1001 and no dialog is returned.
			if ("".equals(message)) {
				finishWithResult(1001);
				return null;
			}
			tipView.setText(message);
			mainDialog.setContent(layout);
			ResourceLookup.setContext(this.activity);
			View sureButton = layout.findViewById(ResourceLookup.getResId("btn_sure"));
			ResourceLookup.setContext(this.activity);
			CheckBox tipCheck = (CheckBox) layout.findViewById(ResourceLookup.getResId("rb_tip"));
			// TipCheckListener gets the check box, so the confirm button can act on the no-tip
			// choice.
			sureButton.setOnClickListener(new TipCheckListener(this, tipCheck));
			break;
		}
		default:
			break;
		}
		if (mainDialog != null) {
			mainDialog.setCancelable(false);
		}
		return mainDialog;
	}

	public String formatItemAmount(PayOrder item) {

		int amount = calcItemAmount(item);
		return formatBalance(amount);
	}

	public final ArrayList getAvailableItems() {
		// Filters the pay orders down to those usable for their computed amount on this device,
		// then keeps only types that PayOrder.isSupported accepts.
		ArrayList list = new ArrayList();
		for (Object entry : payInfo.getPayOrders()) {
			PayOrder item = (PayOrder) entry;
			int amount = calcItemAmount(item);
			int point = item.getPoint();
			// Only flag 1 counts as flagged, and never for surcharged orders (point above 100).
			int flagged = item.flag == 1 ? 1 : 0;
			if (point > 100) {
				flagged = 0;
			}
			if (item.getType() != 5 && item.getType() != 4) {
				if (item.getType() == 13) {
					if (!DeviceUtils.isSimReady(this.activity)
							|| !DeviceUtils.isMobilePaySupported()) {
						continue;
					}
					boolean flaggedAllowed = PayPlugins.getInstance(this.activity).checkFlaggedAmount(amount);
					boolean allowed = PayPlugins.getInstance(this.activity).checkAmount(amount);
					// Flagged items must pass the flagged amount check, and unflagged items the
					// plain check. Either failure drops the item.
					if (!flaggedAllowed && flagged != 0 || flagged == 0 && !allowed) {
						continue;
					}
				} else if (item.getType() == 14) {
					if (!DeviceUtils.isSimReady(this.activity)
							|| !DeviceUtils.isQuickPaySupported() || amount < 100) {
						continue;
					}
					if (amount > PayPlugins.getInstance(this.activity).getMaxQuickAmount()) {
						continue;
					}
					if (!PayPlugins.getInstance(this.activity).checkQuickAmount(amount)) {
						continue;
					}
				} else if (item.getType() == 2
						? amount < 100
						|| amount > PayPlugins.getInstance(this.activity).getMaxShenzhouAmount()
						: item.getType() == 11
						? amount < 100
						|| amount > PayPlugins.getInstance(this.activity).getMaxGaoyangAmount()
						: item.getType() == 8 ? amount < 100 || amount > 100000
						: item.getType() == 15
						&& amount < PayPlugins.getInstance(this.activity).getMinBankCardAmount()) {
					continue;
				}
			} else {
				// Operator types 4 and 5 need a ready SIM and use the operator variants of the
				// flagged and plain checks.
				if (!DeviceUtils.isSimReady(this.activity)) {
					continue;
				}
				boolean flaggedAllowed = PayPlugins.getInstance(this.activity)
						.checkOperatorFlaggedAmount(this.activity, amount);
				boolean allowed = PayPlugins.getInstance(this.activity)
						.checkOperatorAmount(this.activity, amount);
				if (!flaggedAllowed && flagged != 0 || flagged == 0 && !allowed) {
					continue;
				}
			}
			if (PayOrder.isSupported(item.getType())) {
				list.add(item);
			}
		}
		return list;
	}

	public int calcItemAmount(PayOrder item) {
		// Surcharged items add the full price and the surcharge, each at least 1. For example
		// price 200, quantity 1, point 105 gives 200 + 10 = 210, and point 100 gives 200.
		int amount = 0;
		if (item.getPoint() > 100) {
			amount = calcAmount(100);
			if (amount <= 0)
				amount = 1;
			int extraAmount = calcAmount(item.getPoint() - 100);
			if (extraAmount <= 0)
				extraAmount = 1;
			amount += extraAmount;

		} else {
			amount = calcAmount(item.getPoint());
			if (amount <= 0)
				amount = 1;

		}
		return amount;
	}

	public final boolean isUserCacheValid() {
		// The fee store keeps a marker entry whose value equals the user key. A mismatch means
		// another user, or no user.
		String key = this.userKey;
		if (TextUtils.isEmpty(this.userKey)) {
			key = "nul";
		}
		String value = feeStore.getValue(key, "");
		boolean valid;
		// On a mismatch, the whole fee store is wiped and seeded with the cache flag and the new
		// marker. This call returns false, and the next one for the same user returns true.
		if (!key.equals(value)) {
			feeStore.clear();
			feeStore.putValue("local_cache_flag", "local_cache_flag");
			feeStore.putValue(key, key);
			valid = false;
		} else {
			valid = true;
		}
		return valid;
	}

	public PayInfoStore getPayInfo() {
		return payInfo;
	}

	public final void showMainDialog() {
		// pageState 0 makes onKeyDown consult the pay view's canExit.
		rootLayout.removeAllViews();
		pageState = 0;
		activityView = new PayView(this, rootLayout);
		activityView.show();
		Log.i("pay_helper", "PayActivity version 1");
		Logger.log("PayActivity", "onResume()", "");
		Logger.log("PayActivity", "showMainDialog", "mIsFirstEntry:" + firstEntry);
		// On a repeat entry with a pending non-recharge order, the user is asked whether it
		// succeeded. payAccount 1, 9 and 12 pick specific texts.
		if (!firstEntry && AppConfig.getInstance().hasOrder
				&& !OrderManager.getInstance().isCharge) {
			String tip;
			switch (OrderManager.getInstance().payAccount) {
			case 1: {
				ResourceLookup.setContext(activity);
				tip = ResourceLookup.getString("error_order_tip_alipay", new Object[0]);
				break;
			}
			case 9: {
				ResourceLookup.setContext(activity);
				tip = ResourceLookup.getString("error_order_tip_tenpay", new Object[0]);
				break;
			}
			case 12: {
				ResourceLookup.setContext(activity);
				tip = ResourceLookup.getString("error_order_tip_hanxin", new Object[0]);
				break;
			}
			default: {
				ResourceLookup.setContext(activity);
				tip = ResourceLookup.getString("error_order_tip", new Object[0]);
				break;
			}
			}
			AlertBuilder builder = new AlertBuilder(activity).setMessage(tip).hideTitle();
			ResourceLookup.setContext(activity);
			builder.setPositive(
					ResourceLookup.getString("error_order_tip_success", new Object[0]),
					new OrderSuccessAction(this));
			ResourceLookup.setContext(activity);
			builder.setNegative(ResourceLookup.getString("error_order_tip_error", new Object[0]),
					new OrderErrorAction(this)).show();
		}
	}

	// 需引导注册的计费策略或有余额时提示注册，否则直接完成支付
	public final void showLeadRegDialog() {
		// needLead is 1 when the fee strategy's code, as text, matches an entry loaded by
		// loadRegFeeTypes.
		isBusy = true;
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		Iterator iterator = regFeeTypes.iterator();
		int needLead;
		while (true) {
			if (!iterator.hasNext()) {
				needLead = 0;
				break;
			}
			String feeType = (String) iterator.next();
			if (("" + feeStrategy.code).equals(feeType)) {
				needLead = 1;
				break;
			}
		}
		// Already registered users, and users who have neither a registration fee type nor a
		// balance, go straight to success.
		if (!hasRegistered && (needLead != 0 || balance > 0)) {
			prefs.putString("lead_reg_time", today);
			String tip;
			if (balance > 0) {
				ResourceLookup.setContext(activity);
				tip = ResourceLookup.getString("lead_reg_1", new Object[0]);
			} else {
				ResourceLookup.setContext(activity);
				tip = ResourceLookup.getString("lead_reg_2", feeStrategy.name);
			}
			// Registration is forced unless is_must_lead_reg is set to something other than
			// "true". A forced prompt sets isClosed. The optional one sets shownLeadDialog and
			// offers continuing without registration.
			String mustReg = prefs.getString("is_must_lead_reg", "true");
			if ("true".equalsIgnoreCase(mustReg)) {
				isClosed = true;
				new MessageDialog(activity).setMessage(tip).setButton()
						.setPositive(IdUtils.getText("lead_reg_sure"), new ForceRegisterAction(this)).show();
			} else {
				isClosed = false;
				shownLeadDialog = true;
				new AlertBuilder(activity).setMessage(tip).hideTitle()
						.setPositive(IdUtils.getTextRes("lead_reg_sure"), new RegisterAccountAction(this))
						.setNegative(IdUtils.getTextRes("lead_reg_cancel"), new ContinueAction(this)).show();
			}
		} else {
			notifyPaySuccess();
		}
	}

	public void showRequestSent() {
		// Shows a submitted toast and finishes with 1001, the same code a completed payment gets.
		Toast.makeText(activity, "支付请求已提交", Toast.LENGTH_SHORT).show();
		finishWithResult(1001);
	}

	public final Map getPayTypeMap() {
		// Orders are keyed by type, so with duplicate types the last one wins. defaultPayItem
		// becomes the last order with defaultFlag 1 and is left unchanged when none has it.
		Map map = new HashMap();
		for (Object entry : paymentItems) {
			PayOrder item = (PayOrder) entry;
			if (item.defaultFlag == 1) {
				defaultPayItem = item;
			}
			map.put(item.type, item);
		}
		return map;
	}

	public void showPayFailed() {
		// A repeat entry whose payment was stored as successful reports success (1001) and clears
		// the flag. Every other case reports failure with 1002.
		if (!firstEntry) {
			if (AppConfig.getInstance().paySuccess) {
				PayState.payKey = "";
				AppConfig.getInstance().paySuccess = false;
				Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
				finishWithResult(1001);
			} else {
				Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
				finishWithResult(1002);
			}
		} else {
			Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
			finishWithResult(1002);
		}
	}

	public static DialogData buildDialogData(View root, String title,
			DoneCallback callback) {
		// Wraps a view, a title and a done callback for the dialog layer.
		DialogData data = new DialogData();
		data.view = root;
		data.title = title;
		data.callback = callback;
		return data;
	}

	public void saveOrderInfo() {
		// 数据缓冲区清除
		chargeList = null;
		// The charge list is always dropped. The loader is stopped only for a session that is not
		// marked as a new order.
		if (loader != null && !isNewOrder) {
			loader.stop();
		}
		int result = lastResult;
		ReportData reportData = new ReportData();
		String transFlag = DeviceUtils.getMetaData(activity, "trans_flag");
		reportData.transFlag = transFlag;
		reportData.appUseSeq = appUseSeq;
		reportData.appId = appId;
		reportData.chargePoint = chargePoint;
		reportData.acid = acid;
		// The sign covers chargePoint, appUseSeq and transFlag joined as text. A null value is
		// joined as "null".
		String signSource = "" + reportData.chargePoint + reportData.appUseSeq + reportData.transFlag;
		reportData.sign = DesProxy.sign(signSource);
		this.orderSign = reportData.sign;

		if (result == 1001) {
			reportData.payResult = "0";
		} else {
			reportData.payResult = "1";
		}
		// A cached result reports no account details. Otherwise the account, fee code, amount and
		// pay type are reported when an account exists.
		if (cacheValid) {
			reportData.cached = 1;
		} else {
			reportData.cached = 0;
			String account = null;
			if (payInfo != null) {
				account = payInfo.getAccount();
			}
			if (!TextUtils.isEmpty(account)) {
				reportData.account = account;
				reportData.hasAccount = 1;
				reportData.feeCode = feeStrategy.code;
				reportData.amount = totalAmount;
				reportData.payType = lastPayType;
				// The preferred pay type and its fast pay type are stored only after success,
				// which leads the next session to start from the last used method.
				if ("0".equals(reportData.payResult)) {
					if (7 != lastPayType) {
						prefs.putInt("last_pay_type", lastPayType);
					}
					if (lastPayType == 2) {
						prefs.putString("shenzhou_fast_pay_type", fastPayType);
					} else if (lastPayType == 11) {
						prefs.putString("gaoyang_fast_pay_type", fastPayType);
					} else if (lastPayType == 8) {
						prefs.putString("gamecard_fast_pay_type", fastPayType);
					}
				}
			} else {
				reportData.hasAccount = 0;
			}
		}
		// The report is sent first, then the order sign and app id are set on the statistics
		// manager before it flushes.
		StatsReporter.report(this, reportData);
		StatsManager.getInstance(activity).setOrderSign(this.orderSign);
		StatsManager.getInstance(activity).setAppId(appId);
		StatsManager.getInstance(activity).flush();
	}

	public void downloadResource() {
		// Fetches a resource archive and unpacks it into the files directory. AppConfig.status
		// ends as 1 on download or 204 and as 99 on any other status or I/O error.
		HttpGet httpRequest = null;
		InputStream is = null;
		FileOutputStream fos = null;
		try {
			StringBuffer urlsb = new StringBuffer("http://pay-config.example:5888/qryConfig/payment/notifyCallBackUrl");
			String _channelId = AppConfig.getInstance().getChannel();
			VersionUtils.init();
			String _outDefVersion = VersionUtils.getVersion("Version");
			VersionUtils.init();
			String _innerVersion = VersionUtils.getInnerVersion("Version");
			Logger.log("PayActivity", "getResourceUrl()", "channel = "
					+ _channelId + "  generalVer = " + _outDefVersion
					+ "  innerVer = " + _innerVersion);
			// Channel builds send channelid plus a channel or inner version. The general build
			// sends one version parameter. An empty outer version always falls back to the inner
			// version.
			if (!_channelId.equals("general")) {
				// 渠道版
				urlsb.append("?channelid=").append(_channelId);
				if (_outDefVersion == null
						|| TextUtils.isEmpty(_outDefVersion)) {
					urlsb.append("&innerversion=").append(_innerVersion);
				} else {
					urlsb.append("&channelversion=").append(_outDefVersion);
				}
			} else {
				// 通用版
				if (_outDefVersion == null
						|| TextUtils.isEmpty(_outDefVersion)) {
					urlsb.append("?innerversion=").append(_innerVersion);
				} else {
					urlsb.append("?outdefversion=").append(_outDefVersion);
				}
			}
			urlsb.append("&terminalid=")
					.append(DeviceUtils.getTerminalId(activity)).append(
							"&waresid=").append(appId);
			Logger.log("PayActivity", "getResourceUrl()", "ResourceUrl = "
					+ urlsb.toString());
			String url = urlsb.toString();
			httpRequest = new HttpGet(url);
			DefaultHttpClient httpclient = new DefaultHttpClient();

			HttpResponse httpResponse = httpclient.execute(httpRequest);
			Logger.log("PayActivity", "getResourcesFile()", "get Res StatusCode = "
					+ httpResponse.getStatusLine().getStatusCode()
					+ "(200: download 204:SUCCESS" + " other: fail"
					+ ")");

			switch (httpResponse.getStatusLine().getStatusCode()) {
			case HttpStatus.SC_OK:
				// A 200 response streams the body in 1 KB chunks into the temp zip, unzips it,
				// deletes the zip and the download path, and sets status 1.
				fos = new FileOutputStream(getTempZipPath());
				is = httpResponse.getEntity().getContent();
				if (is == null)
					throw new RuntimeException("stream is null");
				byte[] bs = new byte[1024];
				int count;
				while ((count = is.read(bs)) > 0) {
					fos.write(bs, 0, count);
				}
				String unZipPath = AppConfig.getInstance().getContext()
						.getFilesDir().getAbsolutePath();
				File zipFile = new File(getTempZipPath());
				DeviceUtils.unzip(zipFile, unZipPath);
				Logger.log("PayActivity", "getResourcesFile()", "upZipFile success!!!!");
				zipFile.delete();
				if (new File(IdUtils.getDownloadPath())
						.exists()) {
					FileUtils.delete(IdUtils.getDownloadPath());
				}
				AppConfig.status = 1;
				break;
			case HttpStatus.SC_NO_CONTENT:
				AppConfig.status = 1;
				break;
			default:

				AppConfig.status = 99;
			}
		} catch (ClientProtocolException e) {
			AppConfig.status = 99;
		} catch (IOException e) {
			AppConfig.status = 99;
		} finally {
			// Streams are closed on every path. A close failure also sets status 99.
			try {
				if (is != null) {
					is.close();
				}
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				AppConfig.status = 99;
			}
		}

	}

	// 注册失败: 强制注册时重新注册, 否则完成支付
	public void onRegisterFailed(Boolean showRetry) {
		// With showRetry true, the registration UI opens again with the same flag. Otherwise the
		// payment completes as a success.
		if (showRetry.booleanValue()) {
			registerUi(this, showRetry);
		} else {
			notifyPaySuccess();
		}
	}

	// 余额支付确认框的确定按钮
	public void confirmBalancePay() {
		// Same as submitPayOrder: both send the balance payment directly.
		payWithBalance();
	}

	public void onFetchFee() {
		remotePricing(true);
	}

	public void submitPayOrder() {
		payWithBalance();
	}

	// 余额信息已过期: 刷新余额, 提示后回到支付窗口
	public void showExpireDialog(int value) {
		// The new balance is applied before the message appears. Dismissing it runs ExitAction.
		freshAccountInfo(this, value);
		new MessageDialog(activity).setMessage("账户余额已变化, 请重新选择支付方式").setButton()
				.setOnDismiss(new ExitAction(this)).show();
	}

	public void runTask(PayTask task) {
		// Runs the task through the confirm rules of the current pay order.
		showChargeConfirm(task, currentPayOrder);
	}

	public void loadRegFeeTypes() {

		// The list is rebuilt from scratch, so repeated loads never duplicate entries. For example
		// "3#5" gives "3" and "5", and an empty preference gives an empty list.
		regFeeTypes.clear();
		String feeTypes = prefs.getString("reg_fee_type", "");
		if (feeTypes != null && !"".equals(feeTypes)) {
			String[] types = feeTypes.split("#");
			if (types != null) {
				for (int i = 0; i < types.length; i++) {
					regFeeTypes.add(types[i]);
				}
			}
		}
	}

}
