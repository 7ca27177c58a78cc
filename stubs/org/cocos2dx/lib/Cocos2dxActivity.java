// Stand-in for the cocos2d-x engine's Java activity; the engine and its native library are not part of this project.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

public class Cocos2dxActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The engine posts this once its native library has loaded, after the first onResume.
		new Handler(Looper.getMainLooper()).post(() -> Cocos2dxNotificationCenter.getInstance().postNotification("NATIVE_LOADER_FINISH"));
	}

	public void realInit()
	{
	}

	@Override
	protected void onDestroy()
	{
		((Cocos2dxBaseAppInterface) getApplication()).beforeDestroy();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return ((Cocos2dxBaseAppInterface) getApplication()).onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
	}
}
