/*
 * Robolectric test that launches FanRen from the manifest's launch intent and follows it to
 * destruction. Through the public fields of the SDK classes, it checks that the analytics sessions
 * open and close, that Baidu and JPush are initialized with the application and the activity, and
 * that the pause-page ad is destroyed.
 */
package com.cyledor.fanren.chs.duoku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.appark.analytics.Appark;
import com.baidu.gamesdk.BDGameSDK;
import com.flurry.android.FlurryAgent;
import com.veltevio.BaseActivity;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FanRenTest
{
	@Test
	public void startsFromTheManifestAndTearsDownTheAdPage()
	{
		Context context = RuntimeEnvironment.getApplication();
		// Resolves the launcher intent, so the test fails if the manifest's launcher is not
		// FanRen.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(FanRen.class.getName(), launch.getComponent().getClassName());
		ActivityController<FanRen> controller = Robolectric.buildActivity(FanRen.class, launch).setup();
		FanRen activity = controller.get();
		assertTrue(Appark.sessionActive && FlurryAgent.sessionActive);

		// The application handed to BDGameSDK.initApplication must be the activity's own
		// FRApplication.
		assertSame(activity.getApplication(), BDGameSDK.application);
		assertTrue(activity.getApplication() instanceof FRApplication);
		// realInit ran after NATIVE_LOADER_FINISH
		assertNotNull(BaseActivity.sHandler);
		assertSame(activity, JPushInterface.initContext);

		// the application declines the key, the activity does not handle it either
		assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		// After a full pause, stop and destroy, both analytics sessions must be closed.
		controller.pause().stop().destroy();
		assertTrue(FanRen.mActivityAdPage.destroyed);
		assertFalse(Appark.sessionActive || FlurryAgent.sessionActive);
	}
}
