/*
 * Stand-in for the account server (sign-in service) that com.fentenix.openid talks to, plus a
 * plain file host for the UpdateManager download. Tests start it on 127.0.0.1.
 *
 * Protocol (what the openid request/response classes send and parse): every request is a UTF-8
 * form POST to account_server_url + path; the answer is a JSON object. Success carries no
 * error_code; failures carry error_code / error_msg with the codes the client knows.
 *   /register          userName, userPwd, userConfirmPwd  -> uid, accessToken   (106, 107, 108)
 *   /login             userName, userPwd                  -> uid, accessToken   (10, 9)
 *   /autoLogin         accessToken                        -> uid, accessToken   (5); the old token is replaced
 *   /searchBindMobile  userName                           -> mobile             (10, 21)
 *   /pwdVcode          userName                           -> vcode, mobile      (10, 21); "sends" an SMS code
 *   /setNewPwd         userName, newPwd, vcode            -> uid                (10, 21, 22, 108); drops the user's tokens
 *   /bindVcode         accessToken, mobile                -> mobile             (5, 113, 116, 119); "sends" an SMS code
 *   /bindMobile        accessToken, mobile, vcode         -> uid, mobile        (5, 22, 116, 119)
 *   GET /update.apk    the bytes set by setUpdateApk (404 when unset)
 * State lives in memory; a code is used once. Tests read the "sent" SMS through lastCode(mobile).
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class AccountServerStub implements HttpHandler {
	/** the port of the manifest's account_server_url */
	public static final int PORT = 18432;

	private final Map<String, String[]> users = new HashMap<String, String[]>(); // name -> {password, uid, mobile}
	private final Map<String, String> tokens = new HashMap<String, String>(); // token -> name
	private final Map<String, String> codes = new HashMap<String, String>(); // mobile -> last code sent
	private final SecureRandom random = new SecureRandom();
	private int nextUid = 10001;
	private byte[] updateApk;
	private HttpServer server;

	public AccountServerStub start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this);
		server.start();
		return this;
	}

	public void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	/** A test's own account; returns its uid. */
	public synchronized int addUser(String name, String password) {
		users.put(name, new String[] { password, String.valueOf(nextUid), null });
		return nextUid++;
	}

	/** Binds a mobile to an existing account (test set-up). */
	public synchronized void bindMobile(String name, String mobile) {
		users.get(name)[2] = mobile;
	}

	public synchronized String mobileOf(String name) {
		String[] user = users.get(name);
		return user == null ? null : user[2];
	}

	public synchronized String passwordOf(String name) {
		String[] user = users.get(name);
		return user == null ? null : user[0];
	}

	/** The last SMS code "sent" to the mobile and not yet used, or null. */
	public synchronized String lastCode(String mobile) {
		return codes.get(mobile);
	}

	/** Bytes served at GET /update.apk. */
	public synchronized void setUpdateApk(byte[] bytes) {
		updateApk = bytes;
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		byte[] body;
		int status = 200;
		String type = "application/json; charset=UTF-8";
		if ("/update.apk".equals(path)) {
			synchronized (this) {
				body = updateApk;
			}
			type = "application/vnd.android.package-archive";
			if (body == null) {
				status = 404;
				body = new byte[0];
			}
		} else {
			body = answer(path, form(ex.getRequestBody())).getBytes("UTF-8");
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	private synchronized String answer(String path, Map<String, String> p) {
		String name = p.get("userName");
		String[] user = name == null ? null : users.get(name);
		if ("/register".equals(path)) {
			String pwd = p.get("userPwd");
			if (name == null || name.length() > 39 || !name.matches("[\\w\\u4e00-\\u9fa5]+")) {
				return error("107", "用户名不符合规则");
			}
			if (user != null) {
				return error("106", "用户名已注册");
			}
			if (!validPassword(pwd) || !pwd.equals(p.get("userConfirmPwd"))) {
				return error("108", "密码不符合规则");
			}
			addUser(name, pwd);
			return signedIn(name);
		}
		if ("/login".equals(path)) {
			if (user == null) {
				return error("10", "用户名不存在");
			}
			return user[0].equals(p.get("userPwd")) ? signedIn(name) : error("9", "密码错误");
		}
		if ("/autoLogin".equals(path)) {
			name = tokens.remove(String.valueOf(p.get("accessToken")));
			return name == null ? error("5", "无效的accessToken") : signedIn(name);
		}
		if ("/searchBindMobile".equals(path) || "/pwdVcode".equals(path) || "/setNewPwd".equals(path)) {
			if (user == null) {
				return error("10", "用户名不存在");
			}
			if (user[2] == null) {
				return error("21", "手机未绑定");
			}
			if ("/searchBindMobile".equals(path)) {
				return json("mobile", user[2]);
			}
			if ("/pwdVcode".equals(path)) {
				return json("vcode", sendCode(user[2]), "mobile", user[2]);
			}
			if (!useCode(user[2], p.get("vcode"))) {
				return error("22", "验证码错误");
			}
			if (!validPassword(p.get("newPwd"))) {
				return error("108", "密码不符合规则");
			}
			user[0] = p.get("newPwd");
			tokens.values().removeAll(java.util.Collections.singleton(name));
			return json("uid", Integer.valueOf(user[1]));
		}
		if ("/bindVcode".equals(path) || "/bindMobile".equals(path)) {
			name = tokens.get(String.valueOf(p.get("accessToken")));
			if (name == null) {
				return error("5", "无效的accessToken");
			}
			user = users.get(name);
			String mobile = p.get("mobile");
			if (user[2] != null) {
				return error("119", "您已经绑定过手机号");
			}
			for (String[] other : users.values()) {
				if (mobile != null && mobile.equals(other[2])) {
					return error("116", "手机号码已绑定");
				}
			}
			if ("/bindVcode".equals(path)) {
				if (mobile == null || !mobile.matches("1\\d{10}")) {
					return error("113", "发送失败");
				}
				sendCode(mobile);
				return json("mobile", mobile);
			}
			if (!useCode(mobile, p.get("vcode"))) {
				return error("22", "验证码错误");
			}
			user[2] = mobile;
			return json("uid", Integer.valueOf(user[1]), "mobile", mobile);
		}
		return error("2", "unknown path " + path);
	}

	private String signedIn(String name) {
		byte[] b = new byte[16];
		random.nextBytes(b);
		StringBuilder token = new StringBuilder();
		for (byte x : b) {
			token.append(String.format("%02x", x & 0xff));
		}
		tokens.put(token.toString(), name);
		return json("uid", Integer.valueOf(users.get(name)[1]), "accessToken", token.toString());
	}

	private String sendCode(String mobile) {
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(mobile, code);
		return code;
	}

	private boolean useCode(String mobile, String code) {
		if (code == null || !code.equals(codes.get(mobile))) {
			return false;
		}
		codes.remove(mobile);
		return true;
	}

	private static boolean validPassword(String pwd) {
		return pwd != null && pwd.length() >= 2 && pwd.length() <= 32;
	}

	private static String error(String code, String msg) {
		return json("error_code", code, "error_msg", msg);
	}

	/** {"k1":v1,...}: numbers as numbers, anything else as a JSON string */
	private static String json(Object... kv) {
		StringBuilder sb = new StringBuilder("{");
		for (int i = 0; i < kv.length; i += 2) {
			sb.append(i == 0 ? "" : ",").append(quote(kv[i]))
					.append(':').append(kv[i + 1] instanceof Number ? kv[i + 1].toString() : quote(kv[i + 1]));
		}
		return sb.append('}').toString();
	}

	private static String quote(Object o) {
		return "\"" + String.valueOf(o).replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	private static Map<String, String> form(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		for (int n; (n = in.read(b)) > 0;) {
			buf.write(b, 0, n);
		}
		Map<String, String> map = new HashMap<String, String>();
		for (String pair : buf.toString("UTF-8").split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return map;
	}
}
