/*
 * Persists the local account list as a JSON array string under the key accounts in private
 * SharedPreferences. Every mutator reads the whole list, edits it in memory and rewrites it, so
 * the stored order is the list order and index 0 is the latest successful login. Entries are
 * matched by exact user name.
 */
package com.fentenix.openid;

import android.content.Context;
import android.content.SharedPreferences;

import com.fentenix.openid.utils.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 本地账户列表，存在 SharedPreferences 中（JSON数组），第一个是最后一次登录成功的账户
 */
public class AccountCacheHelper {
	private static AccountCacheHelper instance;

	public static synchronized AccountCacheHelper getInstance() {
		if (instance == null) {
			instance = new AccountCacheHelper();
		}
		return instance;
	}

	/**
	 * 每次返回新的列表（AccountBean），从不为 null
	 */
	public ArrayList getAcccountList(Context context) {
		ArrayList list = new ArrayList();
		try {
			// A missing key yields an empty array. A malformed entry stops parsing there, keeping
			// the entries already read.
			JSONArray array = new JSONArray(prefs(context).getString("accounts", "[]"));
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				list.add(new AccountBean(o.getString("name"), o.optString("token")));
			}
		} catch (JSONException e) {
			LogUtil.e("account cache: " + e);
		}
		return list;
	}

	/**
	 * 登录成功：把账户和 token 放到列表首位
	 */
	public void save(Context context, String name, String token) {
		// Removing the name first and then inserting at 0 keeps names unique: saving b into [a, b,
		// c] gives [b, a, c].
		ArrayList list = remove(getAcccountList(context), name);
		list.add(0, new AccountBean(name, token));
		write(context, list);
	}

	/** 删除账户 */
	public void delete(Context context, String name) {
		write(context, remove(getAcccountList(context), name));
	}

	/**
	 * token 失效：保留账户和位置，清空其 token
	 */
	public void clearToken(Context context, String name) {
		ArrayList list = getAcccountList(context);
		for (int i = 0; i < list.size(); i++) {
			if (name.equals(((AccountBean) list.get(i)).getusername())) {
				// Builds a new bean, since AccountBean has no setters. Every entry with that name
				// is cleared.
				list.set(i, new AccountBean(name, ""));
			}
		}
		write(context, list);
	}

	private static ArrayList remove(ArrayList list, String name) {
		// Walks backwards so that removing index i does not shift the indices still to be checked.
		for (int i = list.size() - 1; i >= 0; i--) {
			if (name.equals(((AccountBean) list.get(i)).getusername())) {
				list.remove(i);
			}
		}
		return list;
	}

	private static void write(Context context, ArrayList list) {
		JSONArray array = new JSONArray();
		try {
			for (Object o : list) {
				AccountBean bean = (AccountBean) o;
				array.put(new JSONObject().put("name", bean.getusername()).put("token", bean.getTokenid()));
			}
		} catch (JSONException e) {
			LogUtil.e("account cache: " + e);
		}
		// commit writes synchronously, so a following getAcccountList sees the new list.
		prefs(context).edit().putString("accounts", array.toString()).commit();
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("openid_accounts", Context.MODE_PRIVATE);
	}
}
