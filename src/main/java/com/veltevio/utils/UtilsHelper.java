package com.veltevio.utils;

import android.app.Activity;
import android.widget.Toast;

import java.io.File;

public class UtilsHelper
{
	private static Activity sActivity = null;

	public UtilsHelper(Activity activity)
	{
		sActivity = activity;
	}

	// hands this helper to the game
	public native void initNative();

	// can be called from any thread; the toast is shown on the UI thread
	public static void makeToast(final String text, final int duration)
	{
		sActivity.runOnUiThread(new Runnable()
		{
			public void run()
			{
				Toast.makeText(sActivity, text, duration).show();
			}
		});
	}

	// deletes the file or directory and everything in it
	public static void removeDirectory(String path)
	{
		File file = new File(path);
		File[] children = file.listFiles();
		if (children != null)
		{
			for (File child : children)
			{
				removeDirectory(child.getPath());
			}
		}
		file.delete();
	}
}
