package com.veltevio.jni.exceptionhandler;

import android.content.Context;
import android.util.Log;

/**
 * Logs an uncaught Java exception, then hands it on to the handler it replaced.
 */
public class JavaCrashHandler implements Thread.UncaughtExceptionHandler
{
	private static final String TAG = "JavaCrashHandler";
	private static JavaCrashHandler sInstance = null;
	private Thread.UncaughtExceptionHandler mDefaultHandler;

	public static JavaCrashHandler getInstance()
	{
		if (sInstance == null)
		{
			sInstance = new JavaCrashHandler();
		}
		return sInstance;
	}

	public void init(Context context)
	{
		// each activity calls this again; it must not hand on to itself
		if (Thread.getDefaultUncaughtExceptionHandler() != this)
		{
			mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex)
	{
		Log.e(TAG, "uncaught exception in " + thread.getName(), ex);
		if (mDefaultHandler != null)
		{
			mDefaultHandler.uncaughtException(thread, ex);
		}
	}
}
