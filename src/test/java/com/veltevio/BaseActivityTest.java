/*
 * Robolectric tests of behavior that FanRen gets from its base activity: removing the old resource
 * folder, the stored push alert dialog, notifications in the background, picture cropping, the
 * text input panel and crash handling. Two shadows replace the native methods of CameraManager and
 * TextInputPanel, so toGame records what would reach the game.
 */
package com.veltevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.InputFilter;
import android.view.ViewGroup;
import android.widget.EditText;

import com.cyledor.fanren.chs.duoku.FanRen;
import com.veltevio.jni.camera.CameraManager;
import com.veltevio.jni.notification.NotificationInfoUtil;
import com.veltevio.view.textinput.TextInputPanel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.jpush.android.api.JPushInterface;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = { BaseActivityTest.ShadowCameraManager.class, BaseActivityTest.ShadowTextInputPanel.class })
public class BaseActivityTest
{
	// what reached the game
	static final List<String> toGame = new ArrayList<String>();

	@Implements(CameraManager.class)
	public static class ShadowCameraManager
	{
		@Implementation
		protected static void nativeCapturedNotify(String path)
		{
			toGame.add(path);
		}
	}

	@Implements(TextInputPanel.class)
	public static class ShadowTextInputPanel extends ShadowDialog
	{
		@Implementation
		protected void nativeInsertText(String text)
		{
			toGame.add(text);
		}
	}

	// Polls up to 50 times, 100 ms apart, for about five seconds in all. Idling the main looper on
	// each pass lets posted UI work, such as a dialog or a started activity, run; the final assert
	// fails the test on timeout.
	private static void waitFor(BooleanSupplier done) throws InterruptedException
	{
		for (int i = 0; i < 50 && !done.getAsBoolean(); i++)
		{
			Thread.sleep(100);
			ShadowLooper.idleMainLooper();
		}
		assertTrue(done.getAsBoolean());
	}

	@Test
	public void startRemovesTheOldResourceFolder() throws Exception
	{
		// The whole FanrenRes folder under external storage must go, not only its data subfolder,
		// which is why waitFor checks the parent.
		File old = new File(Environment.getExternalStorageDirectory(), "FanrenRes/data");
		old.mkdirs();
		new File(old, "a.png").createNewFile();
		Robolectric.buildActivity(FanRen.class).setup().get();
		waitFor(() -> !old.getParentFile().exists());
	}

	@Test
	public void storedPushAlertIsShownOnResumeUntilConfirmed()
	{
		Context context = RuntimeEnvironment.getApplication();
		NotificationInfoUtil.shareNotificationInfoUtil(context).setJPushAlert("Your energy is full");
		BaseActivity.sHandler = null;		// a new process, as at launch
		ActivityController<FanRen> controller = Robolectric.buildActivity(FanRen.class).setup();
		// The alert stored before launch must appear in a dialog with the expected title, the
		// stored text and the expected confirm button.
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("提示", shadowOf(dialog).getTitle());
		assertEquals("Your energy is full", shadowOf(dialog).getMessage());
		assertEquals("确定", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		// Confirming must dismiss the dialog and empty the stored alert.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
		assertEquals("", NotificationInfoUtil.shareNotificationInfoUtil(context).getJPushAlert());

		// A later resume must not show the alert again, so exactly one dialog has been shown in
		// all.
		controller.pause().resume();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void notificationsWaitForTheBackground()
	{
		ActivityController<FanRen> controller = Robolectric.buildActivity(FanRen.class).setup();
		// Clears notifications left by earlier tests, since the JPush class keeps them in a static
		// list.
		JPushInterface.localNotifications.clear();
		Cocos2dxHelper.addLocalNotification("Come back", 60);
		// With the app's process listed as foreground, stopping must schedule nothing.
		ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
		process.processName = controller.get().getPackageName();
		process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
		ActivityManager am = (ActivityManager) controller.get().getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(am).setProcesses(Collections.singletonList(process));
		controller.pause().stop();
		assertTrue(JPushInterface.localNotifications.isEmpty());

		// With no process listed, the next stop must schedule the buffered text 60000 ms after the
		// current shadow clock.
		shadowOf(am).setProcesses(Collections.<ActivityManager.RunningAppProcessInfo>emptyList());
		controller.restart().resume().pause().stop();
		assertEquals("Come back", JPushInterface.localNotifications.get(0).content);
		assertEquals(ShadowSystem.currentTimeMillis() + 60000, JPushInterface.localNotifications.get(0).broadcastTime);

		// Coming back to the foreground must clear every scheduled notification.
		controller.restart().resume();
		assertTrue(JPushInterface.localNotifications.isEmpty());
	}

	@Test
	public void pictureIsCroppedThenHandedToTheGame() throws Exception
	{
		ShadowActivity activity = shadowOf(Robolectric.buildActivity(FanRen.class).setup().get());
		Uri picture = Uri.parse("content://media/external/images/7");
		// Request 997 returns a picture URI; the test expects a progress dialog, then crop request
		// 999 on that same URI at 512 pixels wide.
		activity.callOnActivityResult(997, Activity.RESULT_OK, new Intent().setData(picture));
		ShadowLooper.idleMainLooper();
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		waitFor(() -> activity.peekNextStartedActivityForResult() != null);
		ShadowActivity.IntentForResult crop = activity.getNextStartedActivityForResult();
		assertEquals(999, crop.requestCode);
		assertEquals(picture, crop.intent.getData());
		assertEquals(512, crop.intent.getIntExtra("outputX", 0));

		toGame.clear();
		// Feeding the crop intent back as a result must close the progress dialog and send the
		// crop.jpg path to the game.
		activity.receiveResult(crop.intent, Activity.RESULT_OK, null);
		ShadowLooper.idleMainLooper();
		assertFalse(progress.isShowing());
		assertTrue(toGame.get(0).endsWith("crop.jpg"));

		// Request 998 carries no data, so the crop works on the camera's shot.jpg, as cropPicture
		// does with a null uri.
		activity.callOnActivityResult(998, Activity.RESULT_OK, null);
		waitFor(() -> activity.peekNextStartedActivityForResult() != null);
		assertTrue(activity.getNextStartedActivityForResult().intent.getData().getPath().endsWith("shot.jpg"));

		// A cancelled result of either request shows its own failure toast that includes the
		// result code, 0 for RESULT_CANCELED.
		activity.callOnActivityResult(997, Activity.RESULT_CANCELED, null);
		ShadowLooper.idleMainLooper();
		assertEquals("选择图片失败(0)", ShadowToast.getTextOfLatestToast());
		activity.callOnActivityResult(998, Activity.RESULT_CANCELED, null);
		ShadowLooper.idleMainLooper();
		assertEquals("拍照失败(0)", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void textInputPanelOpensFromAnyThread() throws Exception
	{
		assertEquals(0, BaseActivity.getTextInputReturnType());
		Robolectric.buildActivity(FanRen.class).setup().get();
		// Opening the panel from a plain thread must still produce it once the main looper runs.
		Thread gameThread = new Thread(() -> BaseActivity.showTextInput("Li", "your name", 8, false));
		gameThread.start();
		gameThread.join();
		ShadowLooper.idleMainLooper();
		Dialog panel = ShadowDialog.getLatestDialog();
		assertTrue(panel instanceof TextInputPanel && panel.isShowing());
		// setContentView puts the field inside the dialog's content view as its only child.
		EditText field = (EditText) ((ViewGroup) panel.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("Li your name 8", field.getText() + " " + field.getHint() + " "
				+ ((InputFilter.LengthFilter) field.getFilters()[0]).getMax());
		BaseActivity.setTextInputReturnType(4);
		assertEquals(4, BaseActivity.getTextInputReturnType());
		BaseActivity.setTextInputInputType(2);
		assertEquals(2, field.getInputType());
		BaseActivity.closeTextInput();
		assertFalse(panel.isShowing());

		// Reopened by hand, the panel must send the edited text to the game on an editor action
		// and close.
		panel.show();
		field.setText("Han Li");
		field.onEditorAction(4);
		assertEquals("Han Li", toGame.get(toGame.size() - 1));
		assertFalse(panel.isShowing());
	}

	@Test
	public void uncaughtExceptionIsLoggedAndHandedOn()
	{
		List<Throwable> handedOn = new ArrayList<Throwable>();
		// JavaCrashHandler's init records the handler installed before launch and must hand
		// crashes on to it.
		Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> handedOn.add(ex));
		Robolectric.buildActivity(FanRen.class).setup().get();
		RuntimeException crash = new RuntimeException("boom");
		// The default handler after setup must log the crash under its tag and pass the same
		// object on.
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
		assertSame(crash, handedOn.get(0));
		assertSame(crash, ShadowLog.getLogsForTag("JavaCrashHandler").get(0).throwable);
	}
}
