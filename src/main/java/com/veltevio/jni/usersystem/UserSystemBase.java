package com.veltevio.jni.usersystem;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import org.json.JSONObject;

/**
 * A channel's user system: login, logout, purchase and extra calls, for the game.
 */
public abstract class UserSystemBase
{
	private static final String TAG = "UserSystem";

	protected Activity mActivity;
	protected boolean isDebugMode = false;

	public Activity getActivity()
	{
		return mActivity;
	}

	public static void LogD(String msg)
	{
		Log.d(TAG, msg);
	}

	public static void LogE(String msg)
	{
		Log.e(TAG, msg);
	}

	// filled by a pay callback
	public static JSONObject getDefaultPayJson()
	{
		return new JSONObject();
	}

	public void login()
	{
		LogD(" login");
	}

	// opens the download page of the new version
	public void update(String url)
	{
		mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	public abstract void initSDK();

	public abstract void logout();

	public abstract boolean hasUserCenter();

	public abstract void openUserCenter();

	public abstract UserSystemConfig.USPayType[] getSupportPayType();

	public abstract void purchase(ProductInfo productInfo, UserSystemConfig.USPayType payType);

	public abstract void extraAPI(int iKey, String sValue);
}
