/*
 * Holds the old and new app id and key values that UserSystem.initSDK passes to the SDK.
 */
package com.veltevio.jni.usersystem.implement;

public class DataConfig
{
	/**
	 * 旧版US的AppId和AppKey
	 */
	public static final String OLD_US_APP_ID = "YOUR_OLD_APP_ID";
	public static final String OLD_US_APP_KEY = "YOUR_OLD_APP_KEY";
	
	/**
	 * 新版US的AppId和AppKey
	 */
	public static final int NEW_US_APP_ID = 0;
	public static final String NEW_US_APP_KEY = "YOUR_NEW_APP_KEY";
}
