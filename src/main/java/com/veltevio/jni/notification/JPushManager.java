/*
 * Holds a context for JPush; setJPushContext must run before initJPush, which starts JPush with
 * it.
 */
package com.veltevio.jni.notification;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

public class JPushManager
{
	private static Context sContext = null;

	public static void setJPushContext(Context context)
	{
		sContext = context;
	}

	public static void initJPush()
	{
		JPushInterface.init(sContext);
	}
}
