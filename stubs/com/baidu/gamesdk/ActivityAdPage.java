// Stand-in for the Baidu game SDK's pause-page ad; no ad is shown.
package com.baidu.gamesdk;

import android.app.Activity;

public class ActivityAdPage
{
	public boolean destroyed = false;

	public ActivityAdPage(Activity activity)
	{
	}

	public void onDestroy()
	{
		destroyed = true;
	}
}
