/*
 * Registration reply that runs the BaseResponse parse, filling the uid and error fields, then
 * throws ResponseBodyException when jsonObject is null.
 */
package com.fentenix.openid.http.protocol.resp;

import com.fentenix.pay.mobile.core.protocol.ResponseBodyException;

import org.json.JSONException;

public class RegisterMsgResp extends BaseResponse{
	
	public RegisterMsgResp(){
		super();
	}
	
	@Override
	public void parseJson(String jsonData) throws JSONException,ResponseBodyException {
		super.parseJson(jsonData);
		if( super.jsonObject == null ){
			throw new ResponseBodyException("body is null");
		}
	}

}
