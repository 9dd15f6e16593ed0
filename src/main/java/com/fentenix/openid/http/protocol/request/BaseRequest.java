/*
 * Base for requests whose form parameters are built in a fixed order. toHttpPostParams replaces
 * the shared nameValuePairs list with a fresh one, calls the subclass's getHttpPostRarams to add
 * its own pairs to that field, and stores whatever list it returns. It then appends clientId and
 * clientSecret last, even when they are still "". toString reads the same field, so it reflects
 * the most recent toHttpPostParams call.
 */
package com.fentenix.openid.http.protocol.request;

import com.fentenix.openid.http.protocol.interfaze.GetHttpPostParams;
import com.fentenix.openid.http.protocol.interfaze.IHttpPostRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public abstract class BaseRequest implements GetHttpPostParams,
		IHttpPostRequest, Serializable {
	protected List nameValuePairs = new ArrayList();
	public String clientId = "";
	public String clientSecret = "";

	@Override
	public List toHttpPostParams() {
		// each call starts a new list, so a second call sends no pair twice
		nameValuePairs = new ArrayList();
		nameValuePairs = getHttpPostRarams();
		// The credentials are added after the subclass pairs, so they always come last in the sent
		// parameters.
		nameValuePairs.add(new BasicNameValuePair("clientId", this.clientId));
		nameValuePairs.add(new BasicNameValuePair("clientSecret",
				this.clientSecret));
		return nameValuePairs;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// Pairs are joined with no separator. For example, clientId "a" and clientSecret "b" with
		// no other pairs give "clientId-aclientSecret-b". Before any toHttpPostParams call the
		// list is empty and the result is "".
		for (Object pair : nameValuePairs) {
			NameValuePair nameValuePair = (NameValuePair) pair;
			sb.append(nameValuePair.getName()).append("-")
					.append(nameValuePair.getValue());
		}
		return sb.toString();
	}
}
