/*
 * Digits-only listener that reports the phone input type, so the dial-style keypad appears.
 */
package com.lanmevia.sdk.activity.res2jar.payform;

import android.text.InputType;
import android.text.method.DigitsKeyListener;

/**
 * 手机号输入: 只收数字，弹出拨号键盘
 */
final class PhoneKeyListener extends DigitsKeyListener {
	@Override
	public int getInputType() {
		return InputType.TYPE_CLASS_PHONE;
	}
}
