// Stand-in for the JPush client: it keeps what it is handed and sends nothing.
package cn.jpush.android.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class JPushInterface
{
	public static Context initContext;
	public static final List<JPushLocalNotification> localNotifications = new ArrayList<JPushLocalNotification>();

	public static void init(Context context)
	{
		initContext = context;
	}

	public static void addLocalNotification(Context context, JPushLocalNotification notification)
	{
		localNotifications.add(notification);
	}

	public static void clearLocalNotifications(Context context)
	{
		localNotifications.clear();
	}
}
