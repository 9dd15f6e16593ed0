/*
 * Key listener for card-number fields: it accepts only digits and the grouping space, and reports
 * the numeric input type.
 */
package com.lanmevia.sdk.activity.res2jar.payform;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * 卡号输入: 数字与分组用的空格
 */
final class CardNumberKeyListener extends NumberKeyListener {
	private static final char[] ACCEPTED = "0123456789 ".toCharArray();

	@Override
	protected char[] getAcceptedChars() {
		return ACCEPTED;
	}

	@Override
	public int getInputType() {
		return InputType.TYPE_CLASS_NUMBER;
	}
}
