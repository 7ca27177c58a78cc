// Stand-in for the Flurry analytics SDK: it keeps whether a session is open and sends nothing.
package com.flurry.android;

import android.content.Context;

public class FlurryAgent
{
	public static boolean sessionActive = false;

	public static void onStartSession(Context context, String apiKey)
	{
		sessionActive = true;
	}

	public static void onEndSession(Context context)
	{
		sessionActive = false;
	}
}
