package com.lanmevia.sdk.activity.res2jar.payform;

import android.text.method.DigitsKeyListener;

/**
 * 短信验证码输入: 只收数字
 */
final class CodeKeyListener extends DigitsKeyListener {
}
