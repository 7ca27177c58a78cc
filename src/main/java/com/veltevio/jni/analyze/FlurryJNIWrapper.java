/*
 * Starts a Flurry session with the stored key when given a context and ends it with that same
 * context, so initFromJava must run before AppSessionEnd.
 */
package com.veltevio.jni.analyze;

import android.content.Context;

import com.flurry.android.FlurryAgent;

public class FlurryJNIWrapper
{
	private static final String FLURRY_API_KEY = "YOUR_FLURRY_API_KEY";
	private static Context sContext = null;

	public static void initFromJava(Context context)
	{
		sContext = context;
		FlurryAgent.onStartSession(context, FLURRY_API_KEY);
	}

	public static void AppSessionEnd()
	{
		FlurryAgent.onEndSession(sContext);
	}
}
