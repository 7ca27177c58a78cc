/*
 * Entry activity of this build: after the base setup it creates the pause-page ad and starts the
 * user system, in debug mode only for debug builds.
 */
package com.cyledor.fanren.chs.duoku;

import android.os.Bundle;

import com.baidu.gamesdk.ActivityAdPage;
import com.veltevio.BaseActivity;
import com.veltevio.jni.usersystem.UserSystemManager;

public class FanRen extends BaseActivity
{
	static ActivityAdPage mActivityAdPage;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mActivityAdPage = new ActivityAdPage(this);
		UserSystemManager.sharedInstance().initUserSystem(this, BuildConfig.DEBUG);
	}
}
