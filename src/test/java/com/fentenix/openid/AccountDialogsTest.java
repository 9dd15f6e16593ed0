/*
 * Robolectric tests that drive the account dialogs by view id, typing into EditTexts and clicking
 * controls. Results are checked through the shared IAccountCallback, AccountServerStub and
 * payServer. Every dialog reports into code, name and uid, so a test resets code to 0 before an
 * action and then awaits a nonzero value. The dialog on top is taken with dialog(), and
 * asynchronous server answers are waited for with await or awaitToast from PayTestBase.
 */
package com.fentenix.openid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The account part (login, register, find password, bind mobile), run from the pay start or from IpayAccountApi's public calls against AccountServerStub. */
public class AccountDialogsTest extends PayTestBase {
	final IpayAccountApi api = IpayAccountApi.getInstance();
	/**
	 * A bare Activity passed as the game to every api call and every cache lookup in these tests.
	 */
	final Activity game = Robolectric.buildActivity(Activity.class).setup().get();
	/**
	 * Last callback result code. The tests treat 0 as "no callback yet", and their await
	 * conditions depend on that.
	 */
	int code;
	String name;
	int uid;
	/**
	 * Writes every callback into the three fields above, overwriting the previous result.
	 */
	final IAccountCallback cb = new IAccountCallback() {
		@Override
		public void onCallBack(int retCode, String userName, int userId) {
			code = retCode;
			name = userName;
			uid = userId;
		}
	};

	@Test
	public void payStartLogsInWithTheCachedAccountAndToken() {
		// addUser returns the new user's id. The activation code is expected as name#id, so the id
		// is kept to build the expected string.
		int alice = accountServer.addUser("alice", "secret");
		// login leaves the account and its token in the cache, and the pay start then reuses them
		// without showing a dialog.
		login("alice", "secret");
		start(order("NO1"));
		await("activation", () -> payServer.lastRequest("ActivateRequest") != null);
		assertEquals("alice#" + alice, payServer.lastRequest("ActivateRequest").optString("activationCode"));
	}

	@Test
	public void payStartWithARejectedTokenShowsTheLoginDialogForTheCachedName() {
		int alice = accountServer.addUser("alice", "secret");
		// Caches the name with a token the server does not know, so the pay start's token login is
		// refused.
		AccountCacheHelper.getInstance().save(game, "alice", "stale");
		start(order("NO1"));
		// Waits until the dialog on top contains view 26265, the control that login() clicks to
		// submit, which shows it is the login dialog.
		await("login dialog", () -> dialog() != null && dialog().findViewById(26265) != null);
		Dialog d = dialog();
		// The cached name is carried into the name field, while the password field stays empty.
		assertEquals("alice", text(d, 26112));
		assertEquals("", text(d, 26129));
		// No activation request has been sent yet: the pay waits on this login.
		assertNull(payServer.lastRequest("ActivateRequest"));
		set(d, 26129, "secret");
		d.findViewById(26265).performClick();
		await("activation", () -> payServer.lastRequest("ActivateRequest") != null);
		assertEquals("alice#" + alice, payServer.lastRequest("ActivateRequest").optString("activationCode"));
		assertFalse(d.isShowing());
	}

	@Test
	public void payStartWithoutHistoryGoesOnAsGuest() {
		start(order("NO1"));
		await("activation", () -> payServer.lastRequest("ActivateRequest") != null);
		// With no cached account the code is an empty name, then '#', then user id 0, following
		// the name#id form checked above.
		assertEquals("#0", payServer.lastRequest("ActivateRequest").optString("activationCode"));
	}

	@Test
	public void leavingTheLoginDialogAtPayStartFailsThePay() {
		// Even an empty cached token leads to the login dialog rather than a guest start.
		AccountCacheHelper.getInstance().save(game, "alice", "");
		start(order("NO1"));
		await("login dialog", () -> dialog() != null && dialog().findViewById(26265) != null);
		// Backing out of the login dialog ends the pay, and the game receives 1002.
		dialog().onBackPressed();
		awaitResult();
		assertEquals(1002, resultCode);
	}

	@Test
	public void loginDialogChecksInputShowsServerErrorsAndPicksOrDeletesCachedAccounts() {
		int alice = accountServer.addUser("alice", "secret");
		accountServer.addUser("bob", "pw");
		// Opens with a name and an empty password, so the first click fails the empty-field check.
		Dialog d = open("alice", "");
		d.findViewById(26265).performClick();
		// This toast is read at once without waiting, so the check happens inside the click.
		assertEquals("请输入用户名和密码", ShadowToast.getTextOfLatestToast());
		set(d, 26129, "bad");
		d.findViewById(26265).performClick();
		// Server rejections arrive asynchronously, so the test waits for the toast instead of
		// reading it at once.
		awaitToast("密码错误");
		set(d, 26112, "nobody");
		set(d, 26129, "x");
		d.findViewById(26265).performClick();
		awaitToast("用户名不存在");
		// Failed logins never invoke the callback and leave the dialog open.
		assertEquals(0, code);
		assertTrue(d.isShowing());
		set(d, 26112, "alice");
		set(d, 26129, "secret");
		d.findViewById(26265).performClick();
		await("login", () -> code != 0);
		assertEquals(IpayAccountApi.SUCCESS, code);
		assertEquals("alice", name);
		assertEquals(alice, uid);
		assertFalse(d.isShowing());
		// A second login puts a second account in the cache, saved after the first.
		login("bob", "pw");
		// the cached list: bob (last) first; delete bob, pick alice and log in with her token
		d = open(null, null);
		assertEquals("bob", text(d, 26112));
		// Opens the cached-account popup. Its content view is the ListView whose rows are used
		// below.
		d.findViewById(26197).performClick();
		ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		// 39185 is the row's delete control. idle runs the posted work, so the cache size is final
		// before it is checked.
		row(list).findViewById(39185).performClick();
		idle();
		assertEquals(1, api.getAccountList(game).size());
		// After the delete, row 0 is the remaining account. Clicking 39168 fills its name into the
		// dialog.
		row(list).findViewById(39168).performClick();
		idle();
		assertEquals("alice", text(d, 26112));
		// Reset, so the await below matches only the callback of this login.
		code = 0;
		d.findViewById(26265).performClick();
		await("token login", () -> code != 0);
		assertEquals(IpayAccountApi.SUCCESS, code);
		assertEquals("alice", name);
		// leaving without login reaches the caller
		d = open(null, null);
		d.onBackPressed();
		idle();
		assertEquals(IpayAccountApi.CANCEL, code);
	}

	@Test
	public void registerDialogChecksPasswordAndAgreementShowsTreatyAndRegisters() {
		// Opens the register dialog directly through the public api, not from the login dialog.
		api.RegisterUI4PayHub(game, "3001", cb, false);
		Dialog r = dialog();
		set(r, 34816, "carol");
		set(r, 34833, "a");
		// 30583 switches the password field to visible text, which the transformation check
		// proves.
		r.findViewById(30583).performClick();
		assertTrue(((EditText) r.findViewById(34833)).getTransformationMethod() instanceof HideReturnsTransformationMethod);
		// A one-letter password is refused before the agreement is checked.
		r.findViewById(34901).performClick();
		assertEquals("密码太短", ShadowToast.getTextOfLatestToast());
		set(r, 34833, "pw12");
		// Unticks the agreement, so the now valid password is refused for the missing agreement
		// instead.
		r.findViewById(30600).performClick();
		r.findViewById(34901).performClick();
		assertEquals("请先同意用户协议", ShadowToast.getTextOfLatestToast());
		r.findViewById(30600).performClick();
		// Ticks the agreement again, then 30617 opens the treaty text in an AlertDialog.
		r.findViewById(30617).performClick();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog() != null);
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("用户服务协议"));
		// Nothing has reached the server before the submit.
		assertNull(accountServer.passwordOf("carol"));
		r.findViewById(34901).performClick();
		await("register", () -> code != 0);
		assertEquals(IpayAccountApi.SUCCESS, code);
		assertEquals("carol", name);
		assertEquals("pw12", accountServer.passwordOf("carol"));
		// The new account is put first in the cached list.
		assertEquals("carol", ((AccountBean) api.getAccountList(game).get(0)).getusername());
		assertFalse(r.isShowing());
		api.RegisterUI4PayHub(game, "3001", cb, false);
		// A second register dialog: its 34918 control reports CANCEL without any wait.
		dialog().findViewById(34918).performClick();
		assertEquals(IpayAccountApi.CANCEL, code);
	}

	@Test
	public void forgetPasswordSendsACodeToTheBoundMobileAndSetsTheNewPassword() {
		accountServer.addUser("alice", "secret");
		// Only the first user gets a mobile, and the second user covers the unbound case.
		accountServer.bindMobile("alice", "13800000001");
		accountServer.addUser("dave", "pw");
		Dialog login = open("dave", "");
		Dialog sp = forget(login);
		// For an account without a mobile, view 1913 is hidden and the message names that account.
		assertEquals(View.GONE, sp.findViewById(1913).getVisibility());
		assertTrue(text(sp, 1927).contains("dave未绑定手机号码"));
		// Dismissed directly, so a new dialog can be opened for the bound account.
		sp.dismiss();
		set(login, 26112, "alice");
		sp = forget(login);
		assertEquals(View.VISIBLE, sp.findViewById(1913).getVisibility());
		assertTrue(text(sp, 1924).contains("13800000001"));
		set(sp, 1906, "newpass");
		// Requests a code. The stub records it per number, and the test later types that same code
		// back in.
		sp.findViewById(1923).performClick();
		await("code", () -> accountServer.lastCode("13800000001") != null);
		awaitToast("验证码已发送");
		set(sp, 1922, "x");
		sp.findViewById(1907).performClick();
		// A wrong code is refused at once, with no wait for the server.
		assertEquals("验证码输入不正确！", ShadowToast.getTextOfLatestToast());
		set(sp, 1922, accountServer.lastCode("13800000001"));
		sp.findViewById(1907).performClick();
		awaitToast("修改成功");
		assertEquals("newpass", accountServer.passwordOf("alice"));
		assertFalse(sp.isShowing());
	}

	@Test
	public void bindMobileFromTheAccountManagerCountsDownBindsAndShowsTheNumber() {
		accountServer.addUser("alice", "secret");
		login("alice", "secret");
		// The manager opens for the account logged in just above.
		api.accountManagerUI(game);
		await("manager", () -> dialog().findViewById(2182) != null);
		Dialog m = dialog();
		assertTrue(text(m, 2182).contains("未绑定手机号码"));
		// In the manager, 2180 opens a separate bind dialog on top.
		m.findViewById(2180).performClick();
		Dialog b = dialog();
		assertNotSame(m, b);
		set(b, 2177, "13800000002");
		b.findViewById(2179).performClick();
		await("code", () -> accountServer.lastCode("13800000002") != null);
		awaitToast("验证码已发送");
		// While the countdown runs, the send control shows a number of seconds and ignores clicks.
		assertTrue(text(b, 2179).matches("\\d+秒"));
		assertFalse(b.findViewById(2179).isClickable());
		set(b, 2178, accountServer.lastCode("13800000002"));
		// In the bind dialog the same id 2180 is the confirm control.
		b.findViewById(2180).performClick();
		await("bind", () -> !b.isShowing());
		assertEquals("13800000002", accountServer.mobileOf("alice"));
		// After binding, the manager updates in place: it shows the number and hides its bind
		// control.
		assertTrue(text(m, 2182).contains("13800000002"));
		assertEquals(View.GONE, m.findViewById(2180).getVisibility());
	}

	/** The login dialog from IpayAccountApi, with the name/password typed in when given. */
	private Dialog open(String user, String pwd) {
		// Cleared, so the caller can await the callback of this dialog only.
		code = 0;
		api.loginUI4PayHub(game, "3001", cb, false);
		Dialog d = dialog();
		// With null, the dialog keeps what it prefills itself, such as the last cached name.
		if (user != null) {
			set(d, 26112, user);
			set(d, 26129, pwd);
		}
		return d;
	}

	private void login(String user, String pwd) {
		open(user, pwd).findViewById(26265).performClick();
		// Waits for SUCCESS rather than any callback, so a rejected login never satisfies this
		// wait.
		await("login", () -> code == IpayAccountApi.SUCCESS);
	}

	/** Forget link, then "next" in BindSureDialog (name carried over); returns the SearchPwdDialog. */
	private Dialog forget(Dialog login) {
		String user = text(login, 26112);
		login.findViewById(26198).performClick();
		Dialog sure = dialog();
		// The confirm dialog must show the same name that the login field held.
		assertEquals(user, text(sure, 21777));
		sure.findViewById(21778).performClick();
		// The new dialog is recognised by view 1913, and the confirm dialog must close when it
		// opens.
		await("search password dialog", () -> dialog().findViewById(1913) != null);
		assertFalse(sure.isShowing());
		return dialog();
	}

	private static View row(ListView list) {
		// Always row 0: the tests need only the newest cached account, or, after a delete, the one
		// that moved up.
		return list.getAdapter().getView(0, null, list);
	}

	private static void set(Dialog d, int id, String value) {
		((EditText) d.findViewById(id)).setText(value);
	}

	private static String text(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	private void awaitToast(String text) {
		await("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	private static void idle() {
		// Runs the queued main-looper tasks now, for UI changes that are posted rather than made
		// inside the click.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
