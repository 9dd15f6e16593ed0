/*
 * Stand-in for the pay server (billing service) that ServiceClient / PayRequestSender talk to, and for the
 * resource-pack host pay-config.example:5888 (PayActivity.downloadResource). Tests start it
 * on 127.0.0.1 (start(PORT), startResourceServer(RESOURCE_PORT) with pay-config.example mapped to 127.0.0.1).
 *
 * Protocol: POST pay_server_url + "/" + request class simple name, body = the request's fields as JSON,
 * answer = JSON with resultCode (0 ok) and errorMessage. The session of the last user auth comes back in
 * the X-Pay-Session header.
 *   /ActivateRequest    activationCode "name#id"  -> userId, userKey ("10_"+name, "" for a guest), balance, sessionId
 *   /PricingRequest     appId, chargePoint, quantity, price, exOrderNo, signValue, ...
 *                       -> order: exOrderNo (server order id), payOrders [{type,name,price,flag,defaultFlag}],
 *                          feeStrategy {feeId,feeTag,type 0,rate,code,name}, account, userId, userName, userNumber,
 *                          merchantId, productName, appRespKey, appModKey (DES with key "")
 *                       -> bought (markBought): exOrderNo "", pricingType, remainCount, pricingTime
 *   /BalancePayRequest  payKey, account, feeId, amount, sign -> status 0 + balance, or 106 / status 1 (not enough)
 *   /PayRequest2        card pay, settled by CardSettlementStub -> status 0 paid, 1 declined
 *   /PayRequest3        -> transId (new unpaid order), xml for UnionPay (12)
 *   /PayRequest         payKey -> 0 when that order is paid, else 1
 *   /AccountRequest     accountInfo.userId -> 0
 *   /ChargeListRequest  -> items [{type,name,amount}]
 *   /OrderQuery         transId -> status 0 paid, 1 unpaid (OrderChecker)
 *   /OrderReport        exOrderNo, payResult ("0" = operator billed) -> status 0 / 1 (OrderSubmitter)
 *   /stats, /report     -> 0
 * Balances start at 0 and orders stay unpaid: only credit(...) / markPaid(...) (a test's own call) change that.
 */
package stubs;

import com.fentenix.pay.mobile.iapppaysecservice.utils.DesProxy;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class PayServerStub implements HttpHandler {
	/** the port of the manifest's pay_server_url */
	public static final int PORT = 18431;
	/** the port of pay-config.example */
	public static final int RESOURCE_PORT = 5888;
	static final int[] ROUTED = { 1, 2, 4, 5, 7, 8, 9, 11, 12, 15 };
	static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";

	static final class Order {
		String id;
		boolean paid;
	}

	private final Map<String, String[]> users = new HashMap<String, String[]>(); // name -> {userId, balance}
	private final Map<String, String> sessions = new HashMap<String, String>(); // session -> name
	private final Map<String, Order> orders = new LinkedHashMap<String, Order>();
	private final Map<String, String> lastPricing = new HashMap<String, String>(); // account -> order id
	private final Map<String, int[]> bought = new HashMap<String, int[]>(); // appId|chargePoint -> {type, remain}
	private final Map<Integer, Integer> prices = new HashMap<Integer, Integer>();
	private final Map<String, JSONObject> requests = new HashMap<String, JSONObject>();
	private final List<String> locked = new ArrayList<String>();
	private int seq = 1000;
	private int resourceStatus = 200;
	private HttpServer server, resourceServer;

	public PayServerStub start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this);
		server.start();
		return this;
	}

	/** GET /qryConfig/payment/notifyCallBackUrl: 200 + zip of pay_res/pay_logo.png, or the status set by setResourceStatus */
	public PayServerStub startResourceServer(int port) throws IOException {
		resourceServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		resourceServer.createContext("/qryConfig/payment/notifyCallBackUrl", new HttpHandler() {
			@Override
			public void handle(HttpExchange ex) throws IOException {
				byte[] zip = null;
				synchronized (PayServerStub.this) {
					if (resourceStatus == 200) {
						ByteArrayOutputStream buf = new ByteArrayOutputStream();
						ZipOutputStream out = new ZipOutputStream(buf);
						out.putNextEntry(new ZipEntry("pay_res/pay_logo.png"));
						out.write(Base64.getDecoder().decode(PNG));
						out.close();
						zip = buf.toByteArray();
					}
				}
				reply(ex, zip == null ? resourceStatus : 200, zip, "application/zip");
			}
		});
		resourceServer.start();
		return this;
	}

	public void stop() {
		if (server != null)
			server.stop(0);
		if (resourceServer != null)
			resourceServer.stop(0);
		server = resourceServer = null;
	}

	// ---- test calls ----

	// 冻结一个用户: 其用户鉴权答 102
	public synchronized void lockUser(String user) {
		locked.add(user);
	}

	/** Raises a user's balance (fen); user is the login name, "" for the guest. */
	public synchronized void credit(String user, int amount) {
		String[] u = user(user, null);
		u[1] = String.valueOf(Integer.parseInt(u[1]) + amount);
	}

	public synchronized int balance(String user) {
		return Integer.parseInt(user(user, null)[1]);
	}

	/** The app's charge point needs no payment any more (pricingType 0-8, 100, 101). */
	public synchronized void markBought(String appId, int chargePoint, int pricingType, int remainCount) {
		bought.put(appId + "|" + chargePoint, new int[] { pricingType, remainCount });
	}

	/** Price (charge point) of one pay type, 100 by default; above 100 means a surcharge. */
	public synchronized void setPrice(int type, int price) {
		prices.put(type, price);
	}

	public synchronized void markPaid(String orderId) {
		orders.get(orderId).paid = true;
	}

	public synchronized boolean isPaid(String orderId) {
		Order o = orders.get(orderId);
		return o != null && o.paid;
	}

	/** Id of the order created last (pricing, PayRequest3, card or balance pay), or null. */
	public synchronized String lastOrderId() {
		String id = null;
		for (String k : orders.keySet())
			id = k;
		return id;
	}

	/** The last body sent to an endpoint (request class simple name, "stats", "report"), or null. */
	public synchronized JSONObject lastRequest(String name) {
		return requests.get(name);
	}

	/** 204 answers "resources up to date"; 200 (default) serves the zip. */
	public synchronized void setResourceStatus(int status) {
		resourceStatus = status;
	}

	/** The app keys; the pricing sends them DES-encrypted with key "", the pay result body uses them. */
	public static String respKey(String appId) {
		return "R" + appId;
	}

	public static String modKey(String appId) {
		return "M" + appId;
	}

	// ---- server ----

	@Override
	public void handle(HttpExchange ex) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		InputStream in = ex.getRequestBody();
		byte[] b = new byte[4096];
		for (int n; (n = in.read(b)) > 0;)
			buf.write(b, 0, n);
		String name = ex.getRequestURI().getPath().substring(1);
		JSONObject answer;
		try {
			String body = buf.toString("UTF-8").trim();
			answer = answer(name, new JSONObject(body.length() == 0 ? "{}" : body),
					ex.getRequestHeaders().getFirst("X-Pay-Session"));
		} catch (Exception e) {
			answer = null;
		}
		reply(ex, answer == null ? 404 : 200, answer == null ? null : answer.toString().getBytes("UTF-8"),
				"application/json; charset=UTF-8");
	}

	private static void reply(HttpExchange ex, int status, byte[] body, String type) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body == null ? -1 : body.length);
		OutputStream out = ex.getResponseBody();
		if (body != null)
			out.write(body);
		out.close();
	}

	private synchronized JSONObject answer(String name, JSONObject p, String session) throws Exception {
		requests.put(name, p);
		JSONObject r = new JSONObject().put("resultCode", 0);
		if ("ActivateRequest".equals(name)) {
			String[] code = p.optString("activationCode").split("#", -1);
			if (code.length < 2)
				return error(r, 1, "激活码错误");
			if (locked.contains(code[0]))
				return error(r, 102, "账户已被冻结");
			String[] u = user(code[0], code[1]);
			String sid = "S" + (++seq);
			sessions.put(sid, code[0]);
			return r.put("userId", u[0]).put("userKey", code[0].length() == 0 ? "" : "10_" + code[0])
					.put("balance", Integer.parseInt(u[1])).put("sessionId", sid);
		}
		if ("PricingRequest".equals(name)) {
			String appId = p.optString("appId");
			int point = p.optInt("chargePoint"), quantity = p.optInt("quantity"), price = p.optInt("price");
			if (appId.length() == 0 || point <= 0 || quantity <= 0 || price < 0
					|| p.optString("exOrderNo").length() == 0 || p.optString("signValue").length() == 0)
				return error(r, 1, "订单参数错误");
			String account = session == null || !sessions.containsKey(session) ? "" : sessions.get(session);
			String[] u = user(account, null);
			r.put("account", account).put("userId", u[0]).put("userName", account).put("userNumber", u[0])
					.put("merchantId", "商户" + appId).put("productName", "商品" + point)
					.put("appRespKey", DesProxy.encrypt(respKey(appId), ""))
					.put("appModKey", DesProxy.encrypt(modKey(appId), ""))
					.put("feeStrategy", new JSONObject().put("feeId", "F" + appId + "_" + point).put("feeTag", "T" + point)
							.put("type", 0).put("rate", price).put("code", 1).put("name", "按次计费"));
			int[] b = bought.get(appId + "|" + point);
			if (b != null) {
				String time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis() + 86400000L));
				return r.put("exOrderNo", "").put("pricingType", b[0]).put("remainCount", b[1]).put("pricingTime", time);
			}
			Order o = order();
			lastPricing.put(account, o.id);
			JSONArray list = new JSONArray();
			for (int type : ROUTED) {
				Integer typePrice = prices.get(type);
				list.put(new JSONObject().put("type", type).put("name", typeName(type))
						.put("price", typePrice == null ? 100 : typePrice).put("flag", 0)
						.put("defaultFlag", type == ROUTED[0] ? 1 : 0));
			}
			return r.put("exOrderNo", o.id).put("payOrders", list);
		}
		if ("BalancePayRequest".equals(name)) {
			String payKey = p.optString("payKey"), account = p.optString("account"), feeId = p.optString("feeId");
			int amount = p.optInt("amount");
			if (!DesProxy.sign(payKey + "&" + account + "&" + feeId + "&" + amount).equals(p.optString("sign")))
				return error(r, 2, "签名错误").put("status", 1);
			String[] u = user(account, null);
			int balance = Integer.parseInt(u[1]);
			if (amount <= 0 || balance < amount)
				return error(r, 106, "余额不足").put("status", 1).put("balance", balance);
			u[1] = String.valueOf(balance - amount);
			String id = orders.containsKey(payKey) ? payKey : lastPricing.get(account);
			Order o = id != null && orders.containsKey(id) ? orders.get(id) : order();
			o.paid = true;
			return r.put("status", 0).put("balance", balance - amount).put("transId", o.id);
		}
		if ("PayRequest2".equals(name)) {
			int type = p.optInt("payType"), amount = p.optInt("amount");
			Order o = order();
			o.paid = CardSettlementStub.settle(type, p.optString("cardNo"), p.optString("cardPwd"), amount);
			return o.paid ? r.put("status", 0).put("transId", o.id) : error(r, 0, "充值卡支付失败").put("status", 1);
		}
		if ("PayRequest3".equals(name)) {
			int type = p.optInt("payType"), amount = p.optInt("amount") > 0 ? p.optInt("amount") : p.optInt("price");
			Order o = order();
			if (type == 12)
				r.put("xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><upomp application=\"LanchPay.Req\"><merchantOrderId>"
						+ o.id + "</merchantOrderId><merchantOrderAmt>" + amount + "</merchantOrderAmt></upomp>");
			return r.put("transId", o.id);
		}
		if ("PayRequest".equals(name))
			return isPaid(p.optString("payKey")) ? r : error(r, 1, "订单未支付");
		if ("AccountRequest".equals(name)) {
			JSONObject info = p.optJSONObject("accountInfo");
			if (info == null || info.optString("userId").length() == 0)
				return error(r, 1, "账户信息错误");
			return r;
		}
		if ("ChargeListRequest".equals(name)) {
			JSONArray items = new JSONArray();
			for (int amount : new int[] { 1000, 3000, 5000 })
				items.put(new JSONObject().put("type", 12).put("name", "银联充值" + amount / 100 + "元").put("amount", amount));
			items.put(new JSONObject().put("type", 15).put("name", "银行卡充值10元").put("amount", 1000));
			return r.put("items", items);
		}
		if ("OrderQuery".equals(name)) {
			if (!orders.containsKey(p.optString("transId")))
				return error(r, 1, "订单不存在").put("status", 1);
			return r.put("status", isPaid(p.optString("transId")) ? 0 : 1);
		}
		if ("OrderReport".equals(name)) {
			String id = p.optString("exOrderNo");
			Order o = orders.containsKey(id) ? orders.get(id) : order();
			o.paid = o.paid || "0".equals(p.optString("payResult"));
			return r.put("status", o.paid ? 0 : 1).put("transId", o.id);
		}
		if ("stats".equals(name) || "report".equals(name))
			return r;
		return null;
	}

	// the user record {userId, balance}; a new one starts with balance 0
	private String[] user(String name, String id) {
		String[] u = users.get(name);
		if (u == null)
			users.put(name, u = new String[] { id == null || id.length() == 0 ? "0" : id, "0" });
		else if (id != null && id.length() > 0)
			u[0] = id;
		return u;
	}

	private Order order() {
		Order o = new Order();
		o.id = "T" + (++seq);
		orders.put(o.id, o);
		return o;
	}

	private static JSONObject error(JSONObject r, int code, String msg) throws Exception {
		return r.put("resultCode", code).put("errorMessage", msg);
	}

	private static String typeName(int type) {
		switch (type) {
		case 1: return "支付宝";
		case 2: return "神州行卡";
		case 4: return "话费";
		case 5: return "话费代收";
		case 7: return "应用豆";
		case 8: return "游戏点卡";
		case 9: return "财付通";
		case 11: return "高阳卡";
		case 12: return "银联卡";
		case 15: return "银行卡";
		default: return "支付方式" + type;
		}
	}
}
