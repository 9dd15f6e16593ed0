/*
 * Base for bind requests that send clientId, accessToken, mobile and clientSecret.
 * toHttpPostParams calls the subclass's getHttpPostRarams, which adds its pairs to nameValuePairs,
 * and then appends those four fields in that order. Unlike BaseRequest, it does not start a new
 * list first. The list therefore keeps whatever it already held, whether from earlier calls or
 * from a list passed to setmNameValuePairs.
 */
package com.fentenix.openid.http.protocol.request;

import com.fentenix.openid.http.protocol.interfaze.GetHttpPostParams;
import com.fentenix.openid.http.protocol.interfaze.IHttpPostRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public abstract class BindBaseRequest implements GetHttpPostParams,
		IHttpPostRequest, Serializable {
	protected List nameValuePairs = new ArrayList();
	public String clientId = "";
	public String accessToken = "";
	public String mobile = "";
	public String clientSecret = "";

	public String getAccessToken() {
		return this.accessToken;
	}

	public String getMobile() {
		return this.mobile;
	}

	public List getmNameValuePairs() {
		return this.nameValuePairs;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	/**
	 * The list given here becomes the one that the next getHttpPostRarams and toHttpPostParams
	 * calls append into.
	 */
	public void setmNameValuePairs(List nameValuePairs) {
		this.nameValuePairs = nameValuePairs;
	}

	@Override
	public List toHttpPostParams() {
		nameValuePairs = getHttpPostRarams();
		// The four fixed keys are added without an emptiness check, so their "" defaults are sent
		// as empty values rather than left out.
		nameValuePairs.add(new BasicNameValuePair("clientId", this.clientId));
		nameValuePairs.add(new BasicNameValuePair("accessToken",
				this.accessToken));
		nameValuePairs.add(new BasicNameValuePair("mobile", this.mobile));
		nameValuePairs.add(new BasicNameValuePair("clientSecret",
				this.clientSecret));
		return nameValuePairs;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// The format matches BaseRequest, for example "clientId-a" followed directly by
		// "accessToken-t" with no separator between them.
		for (Object pair : nameValuePairs) {
			NameValuePair nameValuePair = (NameValuePair) pair;
			sb.append(nameValuePair.getName()).append("-")
					.append(nameValuePair.getValue());
		}
		return sb.toString();
	}

}
