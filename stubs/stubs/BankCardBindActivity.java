// Stand-in for the bank-card binding service (lanmevia fast pay): shows the PayFormLayout form; submit
// ends with the code a test set (setResultCode(0) = success), cancel 99 by default and on back.
package stubs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceLookup;
import com.lanmevia.sdk.activity.res2jar.payform.PayFormLayout;

public class BankCardBindActivity extends Activity implements View.OnClickListener {
	static int resultCode = 99;

	public static void setResultCode(int code) {
		resultCode = code;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(99);
		setContentView(PayFormLayout.createPayView(this));
		findViewById(ResourceLookup.getId("sumbit")).setOnClickListener(this);
	}

	String text(String id, String def) {
		String value = ((TextView) findViewById(ResourceLookup.getId(id))).getText().toString().trim();
		return TextUtils.isEmpty(value) ? def : value;
	}

	@Override
	public void onClick(View v) {
		// "BindCardInfo" as PayActivity parses it for 1002: fields 1-4 are cardNo, cardType, date, mobile
		Intent data = new Intent().putExtra("BindCardInfo", "orderKey=" + getIntent().getStringExtra("orderKey")
				+ "&cardNo=" + text("cardno", "0") + "&cardType=01&cardDate=" + text("month_text", "01")
				+ text("year_text", "00") + "&mobile=" + text("phone", "0"));
		setResult(resultCode, data);
		finish();
	}
}
