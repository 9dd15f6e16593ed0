/*
 * Tests UpdateManager's new-version notice and download, plus one check of the pay window's
 * pay-type list. notice() fills a fixed pseudo-random apk, has AccountServerStub serve it, marks
 * external storage mounted, and shows the notice. The tests then click through the notice and
 * inspect the downloaded file, the install Intent, and the progressDialog and progressBar fields
 * the manager exposes.
 */
package com.fentenix.openid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.fentenix.pay.api.android.statistics.AppVersionInfo;
import com.fentenix.pay.mobile.iapppaysecservice.activity.PayTestBase;
import com.fentenix.pay.mobile.iapppaysecservice.adapter.ListItemAdapter;
import com.fentenix.pay.mobile.model.bean.PayOrder;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import stubs.AccountServerStub;

public class UpdateManagerTest extends PayTestBase {
	private Activity game;
	private UpdateManager manager;
	private final byte[] apk = new byte[20000];

	/** The game shows the notice for a new version served by the stand-in file server. */
	private Dialog notice(int ifMust) {
		// A fixed seed gives the same bytes on every run, so the byte comparison is repeatable.
		new Random(7).nextBytes(apk);
		accountServer.setUpdateApk(apk);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		game = Robolectric.buildActivity(Activity.class).setup().get();
		manager = new UpdateManager(game);
		// ifMust goes straight into AppVersionInfo. With 1, the notice has no later-update button,
		// as the first test asserts.
		manager.showNoticeDialog("发现新版本", game,
				new AppVersionInfo(ifMust, "http://127.0.0.1:" + AccountServerStub.PORT + "/update.apk"));
		return dialog();
	}

	private File apkFile() {
		// The path where the tests expect the manager to write: the download folder under external
		// files, named after the package.
		return new File(game.getExternalFilesDir(null) + "/download", game.getPackageName() + ".apk");
	}

	@Test
	public void forcedUpdateDownloadsWithProgressAndInstalls() throws Exception {
		Dialog notice = notice(1);
		// A forced update offers no way to postpone it.
		assertNull(find(notice.getWindow().getDecorView(), "稍后更新"));
		click(notice, "立即更新");
		await("install intent", () -> shadowOf(game).peekNextStartedActivity() != null);
		Intent install = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The install intent points at that file, and the file's bytes must equal the served apk
		// exactly.
		assertEquals("file://" + apkFile(), install.getData().toString());
		assertArrayEquals(apk, Files.readAllBytes(apkFile().toPath()));
		await("progress dialog closed", () -> !manager.progressDialog.isShowing());
		// The bar ends at 100 once the download has completed.
		assertEquals(100, manager.progressBar.getProgress());
	}

	@Test
	public void cancelStopsTheDownload() throws Exception {
		click(notice(0), "立即更新");
		// The stand-in serves the apk under its own lock: holding it keeps the download waiting
		// until 取消 has been pressed.
		synchronized (accountServer) {
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(manager.progressDialog.isShowing());
			click(manager.progressDialog, "取消");
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Waits up to 15 s for each download thread, matched by its nested class name, so the file
		// length below is final.
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t.getClass().getName().endsWith("$DownloadThread")) {
				t.join(15000);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(manager.progressDialog.isShowing());
		// A file shorter than the served apk shows that the download stopped before completing.
		assertTrue(apkFile().length() < apk.length);
		// No install activity was started.
		assertNull(shadowOf(game).getNextStartedActivity());
	}

	/** The pay window lists its pay types as text buttons through ListItemAdapter. */
	@Test
	public void payTypesShowInTheTextButtonList() {
		start(order("NO3001"));
		await("pay window", () -> pay.payTypeView != null || resultCode != -1);
		GridView grid = (GridView) pay.payTypeView.getView();
		ListItemAdapter adapter = (ListItemAdapter) grid.getAdapter();
		assertEquals(pay.paymentItems.size(), adapter.getCount());
		// One row is built, then passed back as the recycled view for every position: the adapter
		// must return that same view with its text rebound.
		View row = adapter.getView(0, null, grid);
		for (int i = 0; i < adapter.getCount(); i++) {
			String name = ((PayOrder) pay.paymentItems.get(i)).name;
			assertSame(row, adapter.getView(i, row, grid));
			assertEquals(name, ((TextView) find(row, name)).getText().toString());
		}
	}
}
