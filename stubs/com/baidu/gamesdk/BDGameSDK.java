// Stand-in for the Baidu game SDK (sign-in, billing, float view). It knows no account and answers
// every payment as cancelled until a test's own call says otherwise.
package com.baidu.gamesdk;

import android.app.Activity;
import android.app.Application;

import com.baidu.platformsdk.PayOrderInfo;

/**
 * login, pay and gameExit call their listener at once on the calling thread and show no screen,
 * unlike the Baidu SDK's own sign-in, payment and exit pages; oldDKSdkSetting and
 * getAnnouncementInfo do nothing.
 */
public class BDGameSDK
{
	public static Application application;
	public static BDGameSDKSetting setting;
	public static boolean floatViewShown = false;
	public static IResponse<Void> changeAccountListener;
	public static IResponse<Void> sessionInvalidListener;
	public static PayOrderInfo lastOrder;

	private static String sAccount;
	private static int sPayResult = -30;
	private static String sPayDesc = "cancelled";

	public static void setTestAccount(String uid)
	{
		sAccount = uid;
	}

	public static void setTestPayResult(int resultCode, String resultDesc)
	{
		sPayResult = resultCode;
		sPayDesc = resultDesc;
	}

	public static void initApplication(Application app)
	{
		application = app;
	}

	public static void oldDKSdkSetting(String appId, String appKey)
	{
	}

	public static void init(Activity activity, BDGameSDKSetting sdkSetting, IResponse<Void> listener)
	{
		setting = sdkSetting;
		listener.onResponse(0, "init", null);
	}

	public static void getAnnouncementInfo(Activity activity)
	{
	}

	public static void login(IResponse<Void> listener)
	{
		if (sAccount != null)
		{
			listener.onResponse(0, "login", null);
		}
		else
		{
			listener.onResponse(-21, "login failed", null);
		}
	}

	public static String getLoginUid()
	{
		return sAccount;
	}

	public static void showFloatView(Activity activity)
	{
		floatViewShown = true;
	}

	public static void closeFloatView(Activity activity)
	{
		floatViewShown = false;
	}

	public static void setSuspendWindowChangeAccountListener(IResponse<Void> listener)
	{
		changeAccountListener = listener;
	}

	public static void setSessionInvalidListener(IResponse<Void> listener)
	{
		sessionInvalidListener = listener;
	}

	public static void pay(PayOrderInfo order, String callbackUrl, IResponse<PayOrderInfo> listener)
	{
		lastOrder = order;
		listener.onResponse(sPayResult, sPayDesc, order);
	}

	// as if the player confirmed the exit
	public static void gameExit(Activity activity, OnGameExitListener listener)
	{
		listener.onGameExit();
	}
}
