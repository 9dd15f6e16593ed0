// Stand-in for the prepaid-card settlement service the pay server asks about a card: a card pays only if
// a test called markPaid(cardNo, cardPwd, value), and only once, up to its value in fen.
package stubs;

import java.util.HashMap;
import java.util.Map;

public final class CardSettlementStub {
	static final Map<String, Integer> cards = new HashMap<String, Integer>();

	public static synchronized void markPaid(String cardNo, String cardPwd, int value) {
		cards.put(cardNo + "|" + cardPwd, value);
	}

	public static synchronized void clear() {
		cards.clear();
	}

	// true when the card is known and covers the amount; the card is then used up
	public static synchronized boolean settle(int payType, String cardNo, String cardPwd, int amount) {
		Integer value = cards.get(cardNo + "|" + cardPwd);
		if (value == null || value < amount) {
			return false;
		}
		cards.remove(cardNo + "|" + cardPwd);
		return true;
	}
}
