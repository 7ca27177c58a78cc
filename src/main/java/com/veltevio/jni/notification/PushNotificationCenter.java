/*
 * Buffers the texts and delays the game adds through the Cocos2d-x push delegate in two parallel
 * lists that share one index. switchToBackstage schedules each buffered entry as a JPush local
 * notification timed from the current clock, and toStopNotification clears every JPush local
 * notification.
 */
package com.veltevio.jni.notification;

import android.content.Context;

import com.veltevio.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushLocalNotification;

import org.cocos2dx.lib.Cocos2dxPushDelegate;

/**
 * Keeps the local notifications the game asks for and hands them to JPush while the app is in
 * the background.
 */
public class PushNotificationCenter implements Cocos2dxPushDelegate
{
	private static PushNotificationCenter sInstance = null;
	private final List<String> mTexts = new ArrayList<String>();
	private final List<Integer> mDelays = new ArrayList<Integer>();

	public static PushNotificationCenter getInstance()
	{
		if (sInstance == null)
		{
			sInstance = new PushNotificationCenter();
		}
		return sInstance;
	}

	@Override
	public void addLocalNotification(String text, int delaySeconds)
	{
		mTexts.add(text);
		mDelays.add(delaySeconds);
	}

	public void switchToBackstage()
	{
		// Uses the base activity's static context rather than one passed in.
		Context context = BaseActivity.getStaticContext();
		for (int i = 0; i < mTexts.size(); i++)
		{
			JPushLocalNotification notification = new JPushLocalNotification();
			notification.setContent(mTexts.get(i));
			// Delays are in seconds, so 60 gives now plus 60000 ms; the long literal keeps the
			// multiplication in long arithmetic.
			notification.setBroadcastTime(System.currentTimeMillis() + mDelays.get(i) * 1000L);
			JPushInterface.addLocalNotification(context, notification);
		}
	}

	public static void toStopNotification(Context context)
	{
		JPushInterface.clearLocalNotifications(context);
	}
}
