/*
 * Sends form-encoded POSTs to the account server over HttpURLConnection and returns the response
 * body as a UTF-8 string.
 */
package com.fentenix.openid.http;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * 账户服务器的表单POST
 */
public class HttpWrapper {
	/**
	 * 15 seconds, applied both to connecting and to each read.
	 */
	private static final int TIMEOUT = 15000;

	public HttpWrapper() {
	}

	/**
	 * 以 UTF-8 表单 POST 参数对，返回应答体；网络错误时抛异常（调用方按超时 -111 处理）
	 */
	public String postByHttpClient(String url, List nameValuePairs) throws Exception {
		StringBuilder form = new StringBuilder();
		for (Object o : nameValuePairs) {
			NameValuePair pair = (NameValuePair) o;
			if (form.length() > 0) {
				form.append('&');
			}
			// Names and values are both URL-encoded, and a null value is sent as empty: name "a b"
			// with a null pwd gives name=a+b&pwd=.
			form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
					.append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			// Status 400 and above reads the error stream, so an error body is returned instead of
			// thrown. getErrorStream may return null, which yields an empty string.
			InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			// read returns -1 at the end of the stream, and a zero-length read also ends the loop.
			for (int n; in != null && (n = in.read(buf)) > 0;) {
				body.write(buf, 0, n);
			}
			return body.toString("UTF-8");
		} finally {
			// Runs even when writing or reading throws, so the connection is always released.
			conn.disconnect();
		}
	}
}
