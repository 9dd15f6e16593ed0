/*
 * Parses the Alipay result string. The constructor takes the text inside resultStatus={…}; and
 * result={…}, and getResult checks the signature inside the result part. The activity argument is
 * not used.
 */
package com.fentenix.pay.mobile.iapppaysecservice.payplugin.alipay;

import android.app.Activity;

import com.fentenix.pay.mobile.iapppaysecservice.utils.DesProxy;

/**
 * 解析支付宝返回串 "resultStatus={..};memo={..};result={..}" 并验签。
 * getResult(): 0 参数无效(无结果或无签名), 1 验签失败, 2 验签通过。
 */
public class AlipayResult {
	public String resultStatus;
	String result;

	public AlipayResult(String strRet, Activity activity) {
		resultStatus = field(strRet, "resultStatus={", "};");
		result = field(strRet, "result={", "}");
	}

	// 取 start 之后到最后一个 end 之前的内容
	static String field(String text, String start, String end) {
		int from = text.indexOf(start);
		if (from < 0) {
			return "";
		}
		from += start.length();
		// The result field ends at the last '}' in the whole string, so braces inside it are kept.
		// Other fields end at the first end marker after the start. For example,
		// "resultStatus={9000};memo={}" gives "9000".
		int to = end.equals("}") ? text.lastIndexOf(end) : text.indexOf(end, from);
		// A missing end marker gives -1, which is less than from, so the field comes back empty
		// instead of throwing.
		return to < from ? "" : text.substring(from, to);
	}

	public int getResult() {
		int signType = result.indexOf("&sign_type=");
		int sign = result.indexOf("&sign=\"");
		if (signType < 0 || sign < 0) {
			return 0;
		}
		String content = result.substring(0, signType);
		// The signature value is the text between &sign=" and the last double quote in the result.
		String signValue = result.substring(sign + "&sign=\"".length(), result.lastIndexOf('"'));
		return DesProxy.sign(content).equals(signValue) ? 2 : 1;
	}
}
