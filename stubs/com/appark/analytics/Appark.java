// Stand-in for the Appark analytics SDK: it keeps whether a session is open and sends nothing.
package com.appark.analytics;

import android.content.Context;

public class Appark
{
	public static boolean sessionActive = false;

	public static void startSession(Context context)
	{
		sessionActive = true;
	}

	public static void endSession()
	{
		sessionActive = false;
	}
}
