/*
 * Only keeps the context it is given in a static field.
 */
package com.veltevio.utils;

import android.content.Context;

public class MemoryInfoHelper
{
	private static Context sContext = null;

	public static void initFromJava(Context context)
	{
		sContext = context;
	}
}
