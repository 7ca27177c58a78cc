package com.veltevio.utils;

import android.content.Context;

/**
 * Strings in the device's language, from the app's resources.
 */
public class LanguageHelper
{
	private static Context sContext = null;

	public static void initFromJava(Context context)
	{
		sContext = context;
	}

	public static String getString(int resId)
	{
		return sContext.getString(resId);
	}
}
