/*
 * Only stores the context it is handed in a static field.
 */
package com.veltevio.jni.exceptionhandler;

import android.content.Context;

public class NativeCrashHandler
{
	private static Context sContext = null;

	public static void initFromJava(Context context)
	{
		sContext = context;
	}
}
