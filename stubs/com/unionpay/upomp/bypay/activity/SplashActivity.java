// Stand-in for UnionPay UPOMP's pay screen: finishes at once; the result is read through
// UPOMP.getPayResult().
package com.unionpay.upomp.bypay.activity;

import android.app.Activity;
import android.os.Bundle;

public class SplashActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_OK);
		finish();
	}
}
