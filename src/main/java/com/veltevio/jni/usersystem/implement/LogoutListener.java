/*
 * Turns a JSON response from IDKSDKCallBack into a native kActionLogout callback when its
 * state_code is 2005; getInstance supplies one shared instance.
 */
package com.veltevio.jni.usersystem.implement;

import com.duoku.platform.IDKSDKCallBack;
import com.veltevio.jni.usersystem.UserSystemCallback;
import com.veltevio.jni.usersystem.UserSystemConfig;

import org.json.JSONObject;

public class LogoutListener extends IDKSDKCallBack
{

	private static LogoutListener sInstance;

	public static LogoutListener getInstance()
	{
		if (sInstance == null)
		{
			sInstance = new LogoutListener();
		}

		return sInstance;
	}

	//通知登出
	public void doLogout()
	{
		UserSystemCallback.getInstance().nativeCallback(UserSystemConfig.USAction.kActionLogout,
				UserSystemConfig.USStatusCode.kStatusSuccess, "");
	}

	@Override
	public void onResponse(String response)
	{
		// Stays 0 when the response is not JSON or lacks state_code, so such responses never
		// trigger a logout.
		int stateCode = 0;
		try
		{
			JSONObject jsonObject = new JSONObject(response);
			stateCode = jsonObject.getInt("state_code");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		if (stateCode == 2005)
		{
			doLogout();
		}
	}
}
