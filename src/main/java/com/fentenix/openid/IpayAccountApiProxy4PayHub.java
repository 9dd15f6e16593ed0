/*
 * Hands out the cached account list from IpayAccountApi only when the object argument is a
 * PayActivity. Any other object, including null, gets null back, and the two log calls record the
 * object and whether the check passed.
 */
package com.fentenix.openid;

import android.content.Context;

import com.fentenix.openid.utils.LogUtil;
import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;

import java.util.ArrayList;

/**
 * 
 * IpayAccountApi 的代理类
 * 
 *
 */
public class IpayAccountApiProxy4PayHub {

	/**
	 * 获取account_list 
	 * @param object 来源的object
	 * @param mContext
	 * @return 来源不符时为null
	 */
	public static ArrayList getAccountList(Object object,Context mContext){
		
		LogUtil.e("object " + object);
		ArrayList list = null;
		if(object instanceof PayActivity){
			LogUtil.e("permission entered");
			list = IpayAccountApi.getInstance().getAccountList(mContext);
		}
		
		return  list;
	}
	
}
