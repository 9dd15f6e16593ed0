/*
 * Shows an update prompt from an AppVersionInfo, downloads the new APK on a background thread and
 * hands it to the system installer. showNoticeDialog stores the URL, file name and forced-update
 * flag, then attaches listeners that reach the static helpers here. showDownloadDialog opens the
 * progress dialog and starts DownloadThread. The thread reports through handler with what codes 1
 * (progress), 2 (finished), 4 (failed) and 3 (close dialog). It writes the progress and
 * downloadDir fields read elsewhere, and it reads the cancelled flag.
 */
package com.fentenix.openid;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import com.fentenix.openid.utils.LogUtil;
import com.fentenix.pay.api.android.statistics.AppVersionInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class UpdateManager
{
	private Handler	  handler		    = new UpdateHandler(this);
	ProgressBar		progressBar;
	Activity		activity;
	boolean			cancelled		  = false;
	/**
	 * Percent from 0 to 100, written by the download thread before each message 1.
	 */
	int				progress;

	Dialog			progressDialog;

	// 下载的路径
	private String		downloadUrl		   = "";
	/**
	 * Assigned only by DownloadThread, and only when external storage is mounted, so it stays null
	 * until such a download has started.
	 */
	String			downloadDir;
	// 下载的apk名称
	String			apkName		   = "";
	// 是否强制升级
	int			mustUpdate		   = 0;
	
	public UpdateManager(Activity activity) {
		this.activity = activity;
	}

	/**
	 * 退出应用
	 */
	static void exitApp()
	{
		// Ends the whole process at once, without finishing activities.
		System.exit(0);
	}

	/**
	 * 显示下载进度对话框并开始下载
	 */
	static void showDownloadDialog(UpdateManager manager, Activity activity)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("版本更新提示");
		View view = Progress_ui.getView(activity);
		// Taken from the dialog view before the thread starts, so progress messages always find a
		// bar to update.
		manager.progressBar = (ProgressBar) view.findViewById(Progress_ui.PROGRESS);
		builder.setView(view);
		builder.setNegativeButton("取消", new CancelDownloadListener(manager));
		manager.progressDialog = builder.create();
		manager.progressDialog.show();
		// Created as an inner-class thread, so it reads and writes this manager's fields directly.
		manager.new DownloadThread().start();
	}

	/**
	 * 安装下载好的apk
	 */
	static void installApk(UpdateManager manager)
	{
		File apkFile = new File(manager.downloadDir, manager.apkName);
		// Does nothing if no file is present, for example after a failed download deleted it.
		if (apkFile.exists())
		{
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.parse("file://" + apkFile.toString()), "application/vnd.android.package-archive");
			manager.activity.startActivity(intent);
		}
	}

	/**
	 * 取消下载
	 */
	static boolean cancelDownload(UpdateManager manager)
	{
		// The download loop checks this flag only after writing a chunk, so up to one more
		// 1024-byte buffer is written before it stops.
		manager.cancelled = true;
		return true;
	}
	
	/**
	 * 获取应用包名
	 */
	public String getPackageName(Activity activity)
	{
		String packageName = activity.getApplicationInfo().packageName;
		LogUtil.e("当前应用名称：" + packageName);
		return packageName;
	}
	
	/**
	 * 显示版本更新通知对话框
	 */
	public void showNoticeDialog(String msg, Activity activity, AppVersionInfo info)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("版本更新提示");
		builder.setMessage(msg);
		// 强制升级判断
		mustUpdate = info.getIfMust();
		downloadUrl = info.getDLUrl();
		LogUtil.e("下载URL：" + downloadUrl);
		apkName = getPackageName(activity)+".apk";

		// A value of 1 means a forced update, where the negative button exits the app instead of
		// postponing; any other value offers the optional choice.
		if(mustUpdate == 1){
			builder.setPositiveButton("立即更新", new ForceUpdateListener(this,activity));
			builder.setNegativeButton("取消", new ExitAppListener(this));
		  }else{
			  builder.setPositiveButton("立即更新", new UpdateNowListener(this,activity));
			  builder.setNegativeButton("稍后更新", new LaterUpdateListener(this));}
		builder.create().show();
	}

	/**
	 * 下载apk的线程
	 */
	private final class DownloadThread extends Thread
	{
		/**
		 * 执行下载
		 */
		@Override
		public final void run()
		{
			InputStream is = null;
			FileOutputStream fos = null;
			try
			{
				// 判断是否挂载了SD卡
				String savePath = "";
				String sdcardState = Environment.getExternalStorageState();
				// Without mounted external storage nothing is downloaded, and the thread goes
				// straight to message 3.
				if (sdcardState.equals(Environment.MEDIA_MOUNTED))
				{
					// 获取应用私有的外部存储目录（其他应用不能改写其中的安装包）
					savePath = activity.getExternalFilesDir(null) + "/";
					downloadDir = savePath + "download";
					URL url = new URL(downloadUrl);
					// 创建网络连接
					HttpURLConnection conn = (HttpURLConnection) url.openConnection();
					conn.connect();
					// 获取文件大小
					int length = conn.getContentLength();
					// 创建输入流
					is = conn.getInputStream();

					// 创建文件夹
					File file = new File(downloadDir);
					// mkdir creates only the last level; it relies on the app's external files
					// directory already existing.
					if (!file.exists())
					{
						file.mkdir();
					}

					// 创建文件
					File apkFile = new File(downloadDir, apkName);
					// 创建输出流
					fos = new FileOutputStream(apkFile);
					int count = 0;
					// 缓存
					byte buf[] = new byte[1024];
					// 写入文件
					do
					{
						int numread = is.read(buf);
						count += Math.max(numread, 0); // 读完时 numread 为 -1，不计入
						// 算出进度值（服务器未给出文件大小时为 0）
						progress = length > 0 ? (int) (((float) count / length) * 100) : 0;
						// 更新进度
						handler.sendEmptyMessage(1);
						// End of stream (-1) or a zero-byte read ends the loop after the last
						// progress message, so message 2 always follows a 1.
						if (numread <= 0)
						{
							// 下载完成
							handler.sendEmptyMessage(2);
							break;
						}
						fos.write(buf, 0, numread);
					}
					while (!cancelled); // 点击取消就停止下载.
				}
			}
			catch (MalformedURLException e)
			{
				// MalformedURLException is itself an IOException but is caught here first, so a
				// bad URL skips the file deletion and message 4.
				e.printStackTrace();
			}
			catch (IOException e)
			{
				e.printStackTrace();
				// 下载失败：删除不完整的安装包并提示用户
				new File(downloadDir, apkName).delete();
				handler.sendEmptyMessage(4);
			}
			finally
			{
				// 出错时也关闭连接和文件
				try
				{
					if (fos != null)
						fos.close();
					if (is != null)
						is.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
			// 取消下载对话框显示（交给主线程）
			handler.sendEmptyMessage(3);
		}
	}
}
