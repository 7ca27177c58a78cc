// Stand-in for the cocos2d-x engine's Java helper.
package org.cocos2dx.lib;

import android.os.Environment;

public class Cocos2dxHelper
{
	static String sResourceDirname;
	static Cocos2dxPushDelegate sPushDelegate;

	public static void setResourceDirname(String dirname)
	{
		sResourceDirname = dirname;
	}

	public static void setPushDelegate(Cocos2dxPushDelegate delegate)
	{
		sPushDelegate = delegate;
	}

	// the game's request for a local notification, handed to the delegate
	public static void addLocalNotification(String text, int delaySeconds)
	{
		sPushDelegate.addLocalNotification(text, delaySeconds);
	}

	public static String getSDPath()
	{
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}
}
