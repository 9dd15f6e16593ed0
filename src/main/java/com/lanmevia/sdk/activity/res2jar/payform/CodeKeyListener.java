package com.lanmevia.sdk.activity.res2jar.payform;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * 短信验证码输入: 只收数字
 */
final class CodeKeyListener extends NumberKeyListener {
	private static final char[] ACCEPTED = "0123456789".toCharArray();

	@Override
	protected char[] getAcceptedChars() {
		return ACCEPTED;
	}

	@Override
	public int getInputType() {
		return InputType.TYPE_CLASS_NUMBER;
	}
}
