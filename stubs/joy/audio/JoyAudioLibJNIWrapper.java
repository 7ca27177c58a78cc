// Stand-in for the game's audio library; it plays nothing.
package joy.audio;

import android.app.Activity;

public class JoyAudioLibJNIWrapper
{
	private static JoyAudioLibJNIWrapper sInstance;
	private Activity mActivity;

	public static JoyAudioLibJNIWrapper sharedInstance()
	{
		if (sInstance == null)
		{
			sInstance = new JoyAudioLibJNIWrapper();
		}
		return sInstance;
	}

	public void initFromJava(Activity activity)
	{
		mActivity = activity;
	}
}
