/*
 * Stores one alert string in a private preferences file under a fixed key, reached through one
 * shared instance that is rebound on every lookup.
 */
package com.veltevio.jni.notification;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the last push alert until the player has seen it.
 */
public class NotificationInfoUtil
{
	private static final String PREFS_NAME = "notification_info";
	private static final String KEY_JPUSH_ALERT = "jpush_alert";
	private static NotificationInfoUtil sInstance = null;
	private SharedPreferences mPreferences;

	public static NotificationInfoUtil shareNotificationInfoUtil(Context context)
	{
		if (sInstance == null)
		{
			sInstance = new NotificationInfoUtil();
		}
		// Rebinding on every call means the instance always works through the context of its
		// latest caller.
		sInstance.mPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		return sInstance;
	}

	public String getJPushAlert()
	{
		// An alert never stored reads as the empty string.
		return mPreferences.getString(KEY_JPUSH_ALERT, "");
	}

	public void setJPushAlert(String alert)
	{
		mPreferences.edit().putString(KEY_JPUSH_ALERT, alert).apply();
	}
}
