package com.fp.cheapoair.Base.Service.DeviceInfoManager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

import java.security.MessageDigest;

/**
 * Facts about the device and the installed application that the screens and services send or
 * test: version, API level, model, a device identifier and connectivity.
 */
public class DeviceInfoManager {

	public static String getApplicationVersionName(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public static int getApplicationVersionCode(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	public static int getDeviceAPILevel() {
		return Build.VERSION.SDK_INT;
	}

	public static String getSDKVersion() {
		return Build.VERSION.RELEASE;
	}

	public static String getModelInfo() {
		return Build.MANUFACTURER + " " + Build.MODEL;
	}

	/** The device's Android id; "" where the device gives none. */
	public static String getUniqueDeviceID(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}

	/** The device id as a hex SHA-1 digest, so the id itself is not sent. */
	public static String getUniqueDeviceIDWithEncrypted(Context context) {
		try {
			byte[] digest = MessageDigest.getInstance("SHA-1").digest(getUniqueDeviceID(context).getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			return getUniqueDeviceID(context);
		}
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager == null) {
			return false;
		}
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
