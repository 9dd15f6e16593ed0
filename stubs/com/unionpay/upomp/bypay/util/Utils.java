// Stand-in for UnionPay UPOMP's Utils: remembers the host package name.
package com.unionpay.upomp.bypay.util;

public final class Utils {
	static String packageName;

	public static void setPackageName(String name) {
		packageName = name;
	}

	public static String getPackageName() {
		return packageName;
	}
}
