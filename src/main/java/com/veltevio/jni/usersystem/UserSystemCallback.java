/*
 * Lazily created singleton through which Java reports an action, a status code and JSON text to
 * native code via nativeCallback.
 */
package com.veltevio.jni.usersystem;

/**
 * Hands the user system's results to the game.
 */
public class UserSystemCallback
{
	private static UserSystemCallback sInstance;

	public static UserSystemCallback getInstance()
	{
		if (sInstance == null)
		{
			sInstance = new UserSystemCallback();
		}
		return sInstance;
	}

	public native void nativeCallback(UserSystemConfig.USAction action, UserSystemConfig.USStatusCode code, String json);
}
