// Stand-in for the Tenpay (财付通) client: answers CANCELLED unless a test called setPaid(true), then "0".
package stubs;

import android.content.Context;

public final class TenpayStub {
	public static final String CANCELLED = "66200003";
	static boolean paid;

	public static void setPaid(boolean value) {
		paid = value;
	}

	public static String pay(Context context, String tokenId) {
		return paid ? "0" : CANCELLED;
	}
}
