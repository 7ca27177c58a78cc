/*
 * Singleton that builds the channel UserSystem in initUserSystem, sets its activity and debug flag
 * before initSDK runs, and hands it out; getUserSystem gives null before init, and a second init
 * replaces the instance.
 */
package com.veltevio.jni.usersystem;

import android.app.Activity;

import com.veltevio.jni.usersystem.implement.UserSystem;

public class UserSystemManager
{
	private static UserSystemManager sInstance;
	private UserSystemBase mUserSystem;

	public static UserSystemManager sharedInstance()
	{
		if (sInstance == null)
		{
			sInstance = new UserSystemManager();
		}
		return sInstance;
	}

	public void initUserSystem(Activity activity, boolean isDebugMode)
	{
		mUserSystem = new UserSystem();
		mUserSystem.mActivity = activity;
		mUserSystem.isDebugMode = isDebugMode;
		mUserSystem.initSDK();
	}

	public UserSystemBase getUserSystem()
	{
		return mUserSystem;
	}
}
