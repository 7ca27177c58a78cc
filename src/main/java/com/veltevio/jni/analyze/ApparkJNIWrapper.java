/*
 * Starts an Appark analytics session when Java hands it a context, and ends that session when
 * AppSessionEnd is called.
 */
package com.veltevio.jni.analyze;

import android.content.Context;

import com.appark.analytics.Appark;

public class ApparkJNIWrapper
{
	private static Context sContext = null;

	public static void initFromJava(Context context)
	{
		sContext = context;
		Appark.startSession(context);
	}

	public static void AppSessionEnd()
	{
		Appark.endSession();
	}
}
