// Stand-in for UnionPay UPOMP's pay screen: records the order xml and finishes at once; the result is
// read through UPOMP.getPayResult().
package com.unionpay.upomp.bypay.activity;

import android.app.Activity;
import android.os.Bundle;

import com.unionpay.upomp.bypay.util.UPOMP;

public class SplashActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UPOMP.setOrderXml(getIntent().getStringExtra("xml"));
		setResult(RESULT_OK);
		finish();
	}
}
