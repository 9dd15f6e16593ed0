/*
 * Single-method callback invoked when an operation completes, carrying no result.
 */
package com.fentenix.pay.mobile.iapppaysecservice.activity;

public interface DoneCallback {
    void onDone();
}
