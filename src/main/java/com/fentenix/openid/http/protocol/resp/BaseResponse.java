/*
 * Holds the fields of a JSON reply. parseJson rejects null or empty text with ParseJsonException,
 * reads the top-level value into jsonObject, and copies each known key that is present and
 * non-null into its field. A key that is absent leaves its field at the previous value, so reusing
 * an instance can mix values from two replies. Every field is transient, so serialization keeps
 * none of the parsed data. Subclasses call super.parseJson and then check jsonObject.
 */
package com.fentenix.openid.http.protocol.resp;

import android.net.ParseException;

import com.fentenix.openid.http.protocol.interfaze.IResponse;
import com.fentenix.openid.http.protocol.interfaze.ParseJsonException;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class BaseResponse implements IResponse, Serializable {
	public static final String CONNECT_TIMEOUT = "-111";
	protected transient JSONObject jsonObject;

	protected transient String vcode;
	protected transient String accessToken;
	protected transient String clientSecret;
	protected transient String mobile;
	protected transient String errorCode;

	protected transient String errorMsg;
	protected transient int uid;

	public BaseResponse() {
	}

	public String getAccessToken() {
		return this.accessToken;
	}

	public String getClientSecret() {
		return this.clientSecret;
	}

	public String getError_code() {
		return errorCode;
	}

	public String getError_msg() {
		return errorMsg;
	}

	public String getMobile() {
		return this.mobile;
	}

	public int getUid() {
		return uid;
	}

	public String getVcode() {
		return vcode;
	}

	public JSONObject getmJsonObject() {
		return this.jsonObject;
	}

	/**
	 * Returns null, not an empty array, for a null or zero-length input; otherwise each element in
	 * order via getString, so ["a","b"] gives {"a","b"}.
	 */
	public String[] parseArray(JSONArray jsonArray) throws JSONException {
		if ((jsonArray == null) || (jsonArray.length() == 0)) {
			return null;
		}

		int arraySize = jsonArray.length();
		String[] returnArray = new String[arraySize];
		for (int i = 0; i < arraySize; i++) {
			returnArray[i] = jsonArray.getString(i);
		}
		return returnArray;

	}

	@Override
	public void parseJson(String jsonData) throws JSONException, ParseException {
		if ((jsonData == null) || ("".equals(jsonData))) {
			throw new ParseJsonException("response is null.");
		}
		JSONTokener jsonTokener = new JSONTokener(jsonData);
		// The cast throws ClassCastException when the top-level value is an array or a bare
		// literal rather than an object.
		jsonObject = (JSONObject) jsonTokener.nextValue();

		// isNull is true both for a missing key and for an explicit JSON null, so either case
		// leaves the field unchanged.
		if (!jsonObject.isNull("error_code")) {
			errorCode = jsonObject.getString("error_code");
		}
		if (!jsonObject.isNull("error_msg")) {
			errorMsg = jsonObject.getString("error_msg");
		}
		if (!jsonObject.isNull("uid")) {
			// getInt throws JSONException when the value cannot be read as an int; without a uid
			// key the field keeps its default of 0.
			uid = jsonObject.getInt("uid");
		}
		if (!jsonObject.isNull("accessToken")) {
			accessToken = jsonObject.getString("accessToken");
		}
		if (!jsonObject.isNull("clientSecret")) {
			clientSecret = jsonObject.getString("clientSecret");
		}
		if (!jsonObject.isNull("mobile")) {
			mobile = jsonObject.getString("mobile");
		}
		if (!jsonObject.isNull("vcode")) {
			vcode = jsonObject.getString("vcode");
		}

	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public void setClientSecret(String clientSecret) {
		this.clientSecret = clientSecret;
	}

	public void setError_code(String errorCode) {
		this.errorCode = errorCode;
	}

	public void setError_msg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setVcode(String vcode) {
		this.vcode = vcode;
	}

	public void setmJsonObject(JSONObject jsonObject) {
		this.jsonObject = jsonObject;
	}
}
