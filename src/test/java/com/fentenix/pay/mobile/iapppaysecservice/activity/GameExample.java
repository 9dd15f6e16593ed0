/*
 * Runnable example that starts one payment, with order number, ware id and price taken from system
 * properties or their defaults. It prints the text of every non-empty TextView on the first
 * screen. If the pay is still open, it presses back and confirms the exit dialog, then prints the
 * result the game received through onPayResult.
 */
package com.fentenix.pay.mobile.iapppaysecservice.activity;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

/**
 * The README's example: plays the game. It starts a payment with the order parameters below (change them with
 * -Dexample.exorderno=... -Dexample.waresid=... -Dexample.price=...), prints what the first screen shows, then
 * leaves with the back key and prints the result code the game gets.
 */
public class GameExample extends PayTestBase {
	@Test
	public void play() {
		java.util.Map<String, String> params = order(System.getProperty("example.exorderno", "NO1001"));
		params.put("waresid", System.getProperty("example.waresid", "2"));
		params.put("price", System.getProperty("example.price", "100"));
		System.out.println("game: starting a payment " + params);
		start(params);
		// The wait also ends when the pay finished before any window appeared.
		await("first screen", () -> pay.payTypeView != null || resultCode != -1);
		System.out.println("first screen:");
		print(host.get().getWindow().getDecorView(), "  ");
		// resultCode stays -1 while the pay is open. Any other value means the pay already ended,
		// and no back press is needed.
		if (resultCode == -1) {
			host.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			System.out.println("back key: " + ((TextView) find(dialog().getWindow().getDecorView(), "退出")).getText());
			click(dialog(), "确定");
		}
		awaitResult();
		System.out.println("game: onPayResult(" + resultCode + ", \"" + signValue + "\", \"" + resultInfo + "\")");
	}

	/**
	 * Depth-first walk over the view tree. indent is passed down unchanged, so the printout is
	 * flat.
	 */
	private static void print(View view, String indent) {
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(indent + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i), indent);
			}
		}
	}
}
