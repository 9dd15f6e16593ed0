/*
 * Callback receiving a single string result, as AccountNameCallback does.
 */
package com.fentenix.pay.mobile.iapppaysecservice.activity;

public interface TextCallback {
    void onText(String result);
}
