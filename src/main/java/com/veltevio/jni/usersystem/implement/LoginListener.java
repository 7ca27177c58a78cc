/*
 * Receives the login result from BDGameSDK and reports it to native code as a kActionLogin
 * callback. On success it registers the account-switch and session-invalid listeners and builds
 * JSON with the login uid under "name" and "us_type" set to "baidu". It then shows the float view.
 * On failure it logs the reason and sends an empty JSON object. getInstance supplies one shared
 * instance.
 */
package com.veltevio.jni.usersystem.implement;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.IResponse;
import com.veltevio.jni.usersystem.UserSystemCallback;
import com.veltevio.jni.usersystem.UserSystemConfig;
import com.veltevio.jni.usersystem.UserSystemManager;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginListener implements UserSystemConfig, IResponse<Void>
{
	private static LoginListener sInstance = null;
	private static JSONObject jsonObject=null;
	/**
	 * Static and overwritten on every response, so it reflects only the latest login attempt.
	 */
	private static UserSystemConfig.USStatusCode code = UserSystemConfig.USStatusCode.kStatusFail;

	public static LoginListener getInstance()
	{
		if (sInstance == null)
		{
			sInstance = new LoginListener();
		}
		return sInstance;
	}

	@Override
	public void onResponse(int resultCode, String resultDesc, Void extraData)
	{
		jsonObject = new JSONObject();
		
		if (resultCode == 0)
		{
			setListenner();
			String loginUid = BDGameSDK.getLoginUid();
			code = UserSystemConfig.USStatusCode.kStatusSuccess;
			try 
			{
				jsonObject.put("name", loginUid);
				jsonObject.put("us_type", "baidu");
				
				//登录账号，创立悬浮球
				BDGameSDK.showFloatView(UserSystemManager.sharedInstance().getUserSystem().getActivity());
			} 
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		else
		{
			code = UserSystemConfig.USStatusCode.kStatusFail;
			UserSystem.LogE(" login fail ,reason is " + resultDesc);
		}
		UserSystemCallback.getInstance().nativeCallback(UserSystemConfig.USAction.kActionLogin, code,
				jsonObject.toString());
	}

	// 设置切换帐号的监听
	private void setListenner()
	{
		// 切换帐号要退出游戏
		BDGameSDK.setSuspendWindowChangeAccountListener(new IResponse<Void>()
		{
			@Override
			public void onResponse(int resultCode, String resultDesc, Void extraData)
			{
				// Switching account from the floating window is reported to native code as a
				// successful logout.
				UserSystemCallback.getInstance().nativeCallback(UserSystemConfig.USAction.kActionLogout,
						UserSystemConfig.USStatusCode.kStatusSuccess, "");
			}
		});

		//监听登录session是否失效
		BDGameSDK.setSessionInvalidListener(new IResponse<Void>()
		{
			public void onResponse(int resultCode, String resultDesc, Void extraData)
			{

				// Only resultCode 0 is reported as a logout; other codes are ignored.
				switch (resultCode)
				{
				case 0:// 0 表示session已失效
					UserSystem.LogE(" session invalid");
					UserSystemCallback.getInstance().nativeCallback(UserSystemConfig.USAction.kActionLogout,
							UserSystemConfig.USStatusCode.kStatusSuccess, "");
					break;
				}
			}
		});
	}
}
