/*
 * Bind request that adds no pairs of its own, so only BindBaseRequest's four fields are sent.
 */
package com.fentenix.openid.http.protocol.request;

import java.util.List;

public class GetVcodeRequest extends BindBaseRequest {

	@Override
	public List getHttpPostRarams() {
		return nameValuePairs;
	}

}
