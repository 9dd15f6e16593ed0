// Stand-in for the Alipay client (the pay() call of the Alipay SDK): answers cancelled (6001) unless a
// test called setPaid(true); a paid answer echoes the order and signs it like the real result.
package stubs;

import android.content.Context;

import com.fentenix.pay.mobile.iapppaysecservice.utils.DesProxy;

public final class AlipayStub {
	static boolean paid;
	static String lastOrderInfo;

	public static void setPaid(boolean value) {
		paid = value;
	}

	public static String getLastOrderInfo() {
		return lastOrderInfo;
	}

	public static String pay(Context context, String orderInfo) {
		lastOrderInfo = orderInfo;
		if (!paid) {
			return "resultStatus={6001};memo={操作已经取消。};result={}";
		}
		String content = orderInfo.substring(0, orderInfo.indexOf("&sign_type=")) + "&success=\"true\"";
		return "resultStatus={9000};memo={};result={" + content + "&sign_type=\"MD5\"&sign=\""
				+ DesProxy.sign(content) + "\"}";
	}
}
