// Stand-in for the operator SMS billing SDK (运营商短信代收): no SMS is sent; answers "1" (not billed)
// unless a test called setPaid(true), then "0". The last channel is kept for tests.
package stubs;

import android.content.Context;

public final class OperatorSmsStub {
	static boolean paid;
	public static String lastChannel;

	public static void setPaid(boolean value) {
		paid = value;
	}

	public static String send(Context context, String channelCode, String feeId, int amount) {
		lastChannel = channelCode;
		return paid ? "0" : "1";
	}
}
