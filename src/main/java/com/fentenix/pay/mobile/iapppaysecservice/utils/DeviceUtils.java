/*
 * Reads network state, device and SIM identifiers, the carrier from an IMSI, manifest meta-data
 * and plugin support, and unpacks zip archives. The identifier readers catch every exception, such
 * as a missing permission, and return an empty string or false, so callers test for empty values
 * rather than catching errors. getTerminalId chains getDeviceId with an ANDROID_ID fallback, and
 * the isChina checks take the string that getImsi returns. The notification counter is the only
 * shared state. unzip reports failure by throwing and closes the archive on every path.
 */
package com.fentenix.pay.mobile.iapppaysecservice.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.fentenix.pay.mobile.model.bean.PayOrder;

/**
 * 设备、网络、SIM 卡与 manifest 配置的读取。读不到(无权限、无 SIM 卡)时返回空串或 false，不抛异常。
 */
public final class DeviceUtils {
	/**
	 * Shared across threads. Because incrementAndGet runs before the value is returned, the first
	 * id is one above the start value, and no id repeats within one process.
	 */
	private static final AtomicInteger NOTIFICATION_ID = new AtomicInteger(0x1f00);

	private DeviceUtils() {
	}

	public static boolean isNetworkAvailable(Context context) {
		try {
			NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
					.getActiveNetworkInfo();
			return info != null && info.isConnected();
		} catch (Exception e) {
			return false;
		}
	}

	// 机型标识，如 "Xiaomi_MI_2"
	public static String getDeviceTag(Context context) {
		// Spaces become underscores so the tag holds no blanks. All other characters are kept as
		// the system reports them.
		return (Build.MANUFACTURER + "_" + Build.MODEL).replace(' ', '_');
	}

	private static TelephonyManager telephony(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	public static String getImsi(Context context) {
		try {
			String imsi = telephony(context).getSubscriberId();
			return imsi == null ? "" : imsi;
		} catch (Exception e) {
			return "";
		}
	}

	public static String getDeviceId(Context context) {
		try {
			String id = telephony(context).getDeviceId();
			return id == null ? "" : id;
		} catch (Exception e) {
			return "";
		}
	}

	// 终端号: 设备号，读不到时用 ANDROID_ID
	public static String getTerminalId(Context context) {
		String id = getDeviceId(context);
		if (TextUtils.isEmpty(id)) {
			// This fallback is used when the device id is empty, for example when telephony access
			// is denied. A null result from Settings still ends as an empty string.
			id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		return id == null ? "" : id;
	}

	public static boolean isSimReady(Context context) {
		try {
			return telephony(context).getSimState() == TelephonyManager.SIM_STATE_READY;
		} catch (Exception e) {
			return false;
		}
	}

	// 按 IMSI 的 MCC+MNC 判断运营商
	public static boolean isChinaMobile(String imsi) {
		return startsWith(imsi, "46000", "46002", "46004", "46007", "46008");
	}

	public static boolean isChinaUnicom(String imsi) {
		return startsWith(imsi, "46001", "46006", "46009");
	}

	public static boolean isChinaTelecom(String imsi) {
		return startsWith(imsi, "46003", "46005", "46011");
	}

	/**
	 * A null IMSI, or one that matches no prefix, gives false. The three carriers' prefix sets do
	 * not overlap, so an IMSI matches at most one carrier.
	 */
	private static boolean startsWith(String imsi, String... prefixes) {
		if (imsi != null) {
			for (String prefix : prefixes) {
				if (imsi.startsWith(prefix)) {
					return true;
				}
			}
		}
		return false;
	}

	// 手机支付(13)与快捷支付(14)只在有对应支付插件(路由支持该类型)时可用
	public static boolean isMobilePaySupported() {
		return PayOrder.isSupported(13);
	}

	public static boolean isQuickPaySupported() {
		return PayOrder.isSupported(14);
	}

	// 每条通知一个新 id，前后两次支付的通知互不覆盖
	public static int getNotificationId() {
		return NOTIFICATION_ID.incrementAndGet();
	}

	// application 的 meta-data，没有时为 null
	public static String getMetaData(Context context, String key) {
		// A null context gives null, the same as a missing key. Any lookup failure, such as an
		// unknown package name, also gives null.
		if (context == null) {
			return null;
		}
		try {
			Bundle data = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			Object value = data == null ? null : data.get(key);
			// Values are converted with toString, so a numeric meta-data value comes back as its
			// decimal text.
			return value == null ? null : value.toString();
		} catch (Exception e) {
			return null;
		}
	}

	// 解压 zip 到 destDir；条目路径跑出 destDir 的(如 "../x")拒绝解压
	public static void unzip(File zip, String destDir) throws IOException {
		// Canonical paths resolve ".." and symbolic links, so the prefix test below compares real
		// locations.
		File dest = new File(destDir).getCanonicalFile();
		ZipFile zipFile = new ZipFile(zip);
		try {
			java.util.Enumeration<? extends ZipEntry> entries = zipFile.entries();
			byte[] buf = new byte[4096];
			while (entries.hasMoreElements()) {
				ZipEntry entry = entries.nextElement();
				File out = new File(dest, entry.getName()).getCanonicalFile();
				// The trailing separator stops a sibling such as destDir + "2" from passing the
				// prefix test. An entry that resolves to destDir itself is also rejected.
				if (!out.getPath().startsWith(dest.getPath() + File.separator)) {
					// One bad entry stops the whole extraction. Files written before it stay on
					// disk.
					throw new IOException("zip entry outside target: " + entry.getName());
				}
				if (entry.isDirectory()) {
					out.mkdirs();
					continue;
				}
				// Parent folders are created here because an archive may list a file before its
				// directory entry, or without any directory entry.
				out.getParentFile().mkdirs();
				InputStream in = zipFile.getInputStream(entry);
				OutputStream os = new FileOutputStream(out);
				// Both streams are closed after each entry, so a large archive does not keep many
				// file handles open. The 4096-byte buffer is reused for all entries.
				try {
					int n;
					while ((n = in.read(buf)) > 0) {
						os.write(buf, 0, n);
					}
				} finally {
					os.close();
					in.close();
				}
			}
		} finally {
			zipFile.close();
		}
	}
}
