/*
 * Deletes a file or a whole directory tree, depth first.
 */
package com.fentenix.pay.mobile.iapppaysecservice.utils;

import java.io.File;

public final class FileUtils {
	private FileUtils() {
	}

	// 删除文件或整个目录，全部删掉时返回 true
	public static boolean delete(String path) {
		return delete(new File(path));
	}

	private static boolean delete(File file) {
		// listFiles returns null for a plain file or an unreadable directory, so those skip the
		// loop.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		// The children's results are ignored, and a directory counts as deleted only if it is
		// itself gone, which fails while any child remains. A path that never existed counts as
		// deleted.
		return file.delete() || !file.exists();
	}
}
