/*
 * Holds the fields of a bind-related JSON reply: error_code, error_msg, uid, vcode, mobile and
 * userType. parseJson logs the body length, rejects null or empty text with ParseJsonException,
 * reads the top-level value into jsonObject, and copies each present, non-null key into its field.
 * Absent keys keep earlier values. Every field is transient, so a serialized reply keeps no parsed
 * data. Subclasses call super.parseJson and then check jsonObject.
 */
package com.fentenix.openid.http.protocol.resp;

import android.net.ParseException;

import com.fentenix.openid.http.protocol.interfaze.IResponse;
import com.fentenix.openid.http.protocol.interfaze.ParseJsonException;
import com.fentenix.openid.utils.LogUtil;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class BindBaseResp implements IResponse, Serializable {
	public static final String CONNECT_TIMEOUT = "-111";
	protected transient JSONObject jsonObject;
	protected transient String vcode;
	protected transient String errorCode;
	protected transient String errorMsg;
	protected transient int uid;
	protected transient String mobile;
	protected transient String userType;

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public BindBaseResp() {

	}

	public String getError_code() {
		return this.errorCode;
	}

	public String getError_msg() {
		return this.errorMsg;
	}

	public String getMobile() {
		return this.mobile;
	}

	public int getUid() {
		return this.uid;
	}

	public String getVcode() {
		return this.vcode;
	}

	public JSONObject getmJsonObject() {
		return this.jsonObject;
	}

	/**
	 * Gives null for a null or empty array, otherwise one string per element in order, so [1,"x"]
	 * yields two entries.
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
		// the body may carry the verification code and mobile, so only its size is logged
		LogUtil.e("bind resp length:" + (jsonData == null ? 0 : jsonData.length()));
		if ((jsonData == null) || ("".equals(jsonData))) {
			throw new ParseJsonException("response is null.");
		}
		JSONTokener jsonTokener = new JSONTokener(jsonData);
		// A top-level array or literal fails this cast with ClassCastException before any field is
		// set.
		this.jsonObject = ((JSONObject) jsonTokener.nextValue());

		// A missing key and a JSON null are treated alike here, leaving the field as it was.
		if (!this.jsonObject.isNull("error_code")) {
			this.errorCode = this.jsonObject.getString("error_code");
		}
		if (!this.jsonObject.isNull("error_msg")) {
			this.errorMsg = this.jsonObject.getString("error_msg");
		}
		if (!this.jsonObject.isNull("uid")) {
			// uid stays 0 unless a reply sets it, and a non-numeric value makes getInt throw
			// JSONException.
			this.uid = this.jsonObject.getInt("uid");
		}
		if (!this.jsonObject.isNull("vcode")) {
			this.vcode = this.jsonObject.getString("vcode");
		}
		if (!this.jsonObject.isNull("mobile")) {
			this.mobile = this.jsonObject.getString("mobile");
		}
		// userType is only filled by this class; BaseResponse has no such field.
		if (!this.jsonObject.isNull("userType")) {
			this.userType = this.jsonObject.getString("userType");
		}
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
