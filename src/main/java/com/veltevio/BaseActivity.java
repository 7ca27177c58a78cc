/*
 * Runs the cocos2d-x game activity and routes platform results back to it through one static
 * Handler, which onCreate creates on the main thread. onActivityResult, onResume, CropThread and
 * the static text-input methods only post messages. handleMessage does the UI work, so callers on
 * other threads never touch views directly. An album or camera result shows a progress dialog,
 * waits a second in CropThread, then starts a 512 by 512 crop; when the crop finishes, a callback
 * notifies CameraManager. Native start-up continues in realInit, which the notification center
 * calls by reflection once the native loader reports it has finished.
 */
package com.veltevio;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.veltevio.jni.analyze.ApparkJNIWrapper;
import com.veltevio.jni.analyze.FlurryJNIWrapper;
import com.veltevio.jni.camera.CameraManager;
import com.veltevio.jni.exceptionhandler.JavaCrashHandler;
import com.veltevio.jni.exceptionhandler.NativeCrashHandler;
import com.veltevio.jni.notification.JPushManager;
import com.veltevio.jni.notification.NotificationInfoUtil;
import com.veltevio.jni.notification.PushNotificationCenter;
import com.veltevio.utils.Constants;
import com.veltevio.utils.LanguageHelper;
import com.veltevio.utils.MemoryInfoHelper;
import com.veltevio.utils.UtilsHelper;
import com.veltevio.view.textinput.TextInputPanel;

import java.lang.reflect.Method;
import java.util.List;

import joy.audio.JoyAudioLibJNIWrapper;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxNotificationCenter;

/**
 * Hosts the cocos2d-x game. Album, camera and crop results, push alerts and text input all go
 * through the static sHandler, which is assigned in onCreate.
 */
@SuppressLint("HandlerLeak")
public class BaseActivity extends Cocos2dxActivity implements Constants
{
	/**
	 * Message codes for sHandler; each handleMessage case reads msg.obj or msg.arg1 as the
	 * matching sender set them.
	 */
	protected static final int MSG_SHOW_TEXT_INPUT			= 1;
	protected static final int MSG_SHOW_JPUSH_DIALOG		= 2;
	protected static final int MSG_PHOTO_ALBUM_CALLBACK 	= 3;
	protected static final int MSG_CAMERA_CALLBACK 		 	= 4;
	protected static final int MSG_CROP_CALLBACK 		    = 5;
	protected static final int MSG_CROP_SHOULD_START        = 6;
	
	protected static Context sContext = null;

	// picture to be cropped (null for a camera shot) and the dialog shown while waiting
	private static Uri sCropUri = null;
	private static ProgressDialog sCropDialog = null;
	/**
	 * Kept in a field so the confirm button's listener can dismiss it; each new push alert
	 * replaces the reference.
	 */
	private AlertDialog alertDialog = null;
	private UtilsHelper mUtilsHelper;
	/**
	 * Becomes false when onStop finds the app no longer in the foreground; onResume uses it to
	 * stop notifications once on return.
	 */
	private boolean bAppForeground = true;
	/**
	 * The last panel shown; the static text-input setters do nothing while it is null.
	 */
	protected static TextInputPanel mTextInput;		// text_input panel


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
	    super.onActivityResult(requestCode, resultCode, data);
	    Log.e("cocos2d-x debug", "requestCode = " + requestCode + " | data == null? " + (data == null));
	    Message msg = null;
	    // Camera and album results carry the result code in arg1 so the handler can check
	    // RESULT_OK. The crop case sends no code, so CameraManager is notified whatever the crop
	    // outcome.
	    switch (requestCode)
	    {
			case 998:		// finish capturing a picture
				msg = new Message();
				msg.what = MSG_CAMERA_CALLBACK;
				msg.arg1 = resultCode;
				sHandler.sendMessage(msg);
				break;
			case CameraManager.REQUEST_CROP:	// listen for cropping picture finishing
				sHandler.sendEmptyMessage(MSG_CROP_CALLBACK);
				break;
			case 997:		// picture selected from the photo album
				msg = new Message();
				msg.what 	= MSG_PHOTO_ALBUM_CALLBACK;
				msg.arg1 	= resultCode;
				// A missing data intent leaves obj null, and the handler still starts a crop if
				// the result code was RESULT_OK.
				msg.obj 	= data == null ? null : data.getData(); 
				sHandler.sendMessage(msg);
				break;
			default:
				break;
	    }
	}
	
	/**
	 * Assigned in onCreate; posting through it before then throws NullPointerException, so every
	 * static sender depends on the activity having been created.
	 */
	public static Handler sHandler = null;
	
	/**
	 * Called by reflection when NATIVE_LOADER_FINISH fires, so it must stay public and take no
	 * parameters, because onCreate looks it up with getMethod("realInit").
	 */
	@Override
	public void realInit()
	{
		super.realInit();
		
		mUtilsHelper.initNative();
		
		initPush();
		checkOldFiles();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		sContext = this;
		// initHelpers runs before setResourceDirname, which reads a string through LanguageHelper,
		// and initHelpers is where LanguageHelper gets initialised.
		initHelpers();
		// onResume may send a stored push alert before NATIVE_LOADER_FINISH runs realInit.
		initHandler();

		Cocos2dxHelper.setResourceDirname(LanguageHelper.getString(R.string.game_res_dir));
		
		try	{
			/** 通过getMethod方法来取得本类的函数realInit()的public Method对象：init */
			Method init = BaseActivity.class.getMethod("realInit");
			// If the lookup fails, only the stack trace is printed and realInit is not registered
			// for the loader event.
			Cocos2dxNotificationCenter.getInstance().addEventListener(this, "NATIVE_LOADER_FINISH", init);
		}
		catch (NoSuchMethodException e)
		{
			e.printStackTrace();
		}
	}
	
	protected void onResume()
	{
		super.onResume();
		String alert =	NotificationInfoUtil.shareNotificationInfoUtil(sContext).getJPushAlert();
		// An empty string means no stored alert. The alert is cleared only by the dialog's confirm
		// button, so each resume posts the dialog again until it is confirmed.
		if (!alert.equals("")) {
			Message msg = new Message();
			msg.obj = alert;
			msg.what = MSG_SHOW_JPUSH_DIALOG;
			sHandler.sendMessage(msg);
		}
		// Notifications are stopped only on a return after onStop marked the app as backgrounded,
		// so ordinary resumes leave them alone.
		if (bAppForeground == false) {
			bAppForeground = true;
			PushNotificationCenter.toStopNotification(sContext);
		}
	};
	
	protected void onStop()
	{
		super.onStop();
		// While the package's process is still foreground, for example behind another screen of
		// this app, nothing changes. Only leaving the app switches push handling to background
		// mode.
		if (isAppOnForeground() == false) {
			bAppForeground = false;
			PushNotificationCenter.getInstance().switchToBackstage();
		}
	}
	
	protected void onDestroy() 
	{
		// Analytics sessions end before super.onDestroy tears the activity down.
		ApparkJNIWrapper.AppSessionEnd();
		FlurryJNIWrapper.AppSessionEnd();
		super.onDestroy();
	}

	
	/**
	 * Scans the running processes for one named after the package that has foreground importance;
	 * a null process list counts as not foreground.
	 */
	public boolean isAppOnForeground()
	{
		boolean isOnForeground = false;
		ActivityManager activityManager = (ActivityManager)getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = getApplicationContext().getPackageName();
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
		if (appProcesses == null)
			return isOnForeground;
		
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses)
		{
			if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
			{
				isOnForeground = true;
				break;
			}
		}
		
		return isOnForeground;
	}
	
	
	/**
	 * Both accessors return the same sContext, which stays null until onCreate sets it.
	 */
	public static Context getStaticContext()
	{
		return sContext;
	}
	
	public static Context getContext()
	{
		return sContext;
	}
	

	/**
	 * Hands this activity to each native bridge and helper. sCropDialog is created here so the
	 * handler can show it later.
	 */
	private void initHelpers()
	{	
		JoyAudioLibJNIWrapper.sharedInstance().initFromJava(this);
		ApparkJNIWrapper.initFromJava(this);
		FlurryJNIWrapper.initFromJava(this);
		MemoryInfoHelper.initFromJava(this);
		NativeCrashHandler.initFromJava(this);
		CameraManager.initFromJava(this);
		LanguageHelper.initFromJava(this);
		
		JavaCrashHandler.getInstance().init(this);
		
		mUtilsHelper = new UtilsHelper(this);
		sCropDialog = new ProgressDialog(this);
	}
	
	
	// handler for text input, push dialogs and camera/crop callbacks on the UI thread
	private void initHandler()
	{
		// Handler() binds to the looper of the calling thread, which is the main thread inside
		// onCreate, so every case below runs on the UI thread.
		sHandler = new Handler() 
		{
			public void handleMessage(Message msg)
			{
				switch (msg.what)
				{
				case MSG_SHOW_TEXT_INPUT:
					TextInputPanel.TextInputAttribute attr = (TextInputPanel.TextInputAttribute)msg.obj;
					mTextInput = new TextInputPanel(sContext, attr);
					mTextInput.show();
					break;
				
				// push
				case MSG_SHOW_JPUSH_DIALOG:
					AlertDialog.Builder aBuilder = new AlertDialog.Builder(BaseActivity.sContext);
					aBuilder.setCancelable(false);
					String jPushAlertString = (String) msg.obj;
					aBuilder.setTitle(LanguageHelper.getString(R.string.hint))
							.setMessage(jPushAlertString)
							.setPositiveButton(LanguageHelper.getString(R.string.confirm), new DialogInterface.OnClickListener()
							{
								public void onClick(DialogInterface dialog, int id)
								{
									// Clearing the stored alert stops onResume from posting it
									// again.
									NotificationInfoUtil.shareNotificationInfoUtil(sContext).setJPushAlert("");
									alertDialog.dismiss();
								}
							});
					alertDialog = aBuilder.create();
					alertDialog.show();
					break;
				
				case MSG_PHOTO_ALBUM_CALLBACK:
					if (msg.arg1 == RESULT_OK)
				    {
						// Kept in a static field so MSG_CROP_SHOULD_START, handled a second later,
						// knows which picture to crop.
						sCropUri = (Uri)msg.obj;
						if(sCropUri != null)
							Log.e("cocos2d-x debug","uri.getPath() = " + sCropUri.getPath());
						// The dialog stays up through the CropThread delay and is dismissed when
						// the crop starts.
						sCropDialog.show();
				        new CropThread().start();
				    }
				    else
				    {
				    	// The result code is appended to the message; a cancel, for example, shows
				    	// the text followed by (0).
				    	UtilsHelper.makeToast(LanguageHelper.getString(R.string.camera_select_failed) + "(" + msg.arg1 + ")", Toast.LENGTH_LONG);
				    }       
					break;
					
				case MSG_CAMERA_CALLBACK:
					if (msg.arg1 == RESULT_OK)
				    {
						sCropUri = null;
						sCropDialog.show();
				        new CropThread().start();
				    }
				    else 
				    {
				    	UtilsHelper.makeToast(LanguageHelper.getString(R.string.camera_snap_failed) + "(" + msg.arg1 + ")", Toast.LENGTH_LONG);
	            	}
					break;
					
				case MSG_CROP_CALLBACK:
					sCropDialog.dismiss();
					Log.e("cocos2d-x debug", "handling MSG_CROP_CALLBACK");
					CameraManager.capturedNotify();
					break;
				case MSG_CROP_SHOULD_START:
					sCropDialog.dismiss();
					// Crops to 512 by 512 from sCropUri. This case falls into default, which only
					// breaks.
					CameraManager.cropPicture(sCropUri, 512, 512);
				default: 
					break;
				}
			}
		};	
	}
	
	
	/**
	 * Called from realInit. PushNotificationCenter becomes the push delegate for Cocos2dxHelper,
	 * then JPushManager receives the context before it initialises.
	 */
	public void initPush()
	{
		Cocos2dxHelper.setPushDelegate(PushNotificationCenter.getInstance());
		JPushManager.setJPushContext(sContext);
		JPushManager.initJPush();
	}
	

	public void checkOldFiles()
	{
		// Deletes the old directory on a worker thread so the file work does not block realInit.
		Thread checkThread = new Thread() {
			public void run(){
				String oldPathString = Cocos2dxHelper.getSDPath() + "/FanrenRes";
				UtilsHelper.removeDirectory(oldPathString);
			}
		};
		checkThread.start();
	}
	

	/**
	 * Sleeps one second, then posts MSG_CROP_SHOULD_START. An interrupt skips the post, and the
	 * progress dialog then stays shown.
	 */
	public class CropThread extends Thread
	{
		public void run()
		{
			try
			{
				sleep(1000);
				sHandler.sendEmptyMessage(MSG_CROP_SHOULD_START);
			} 
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
	}
	
	
	/**
	 * Can be called from any thread: it only builds the attributes here and leaves panel creation
	 * to the UI-thread handler.
	 */
	public static void showTextInput(String orignalText, String hintText, int maxLength, boolean isMultiLine)
	{
		TextInputPanel.TextInputAttribute attr = new TextInputPanel.TextInputAttribute(orignalText, hintText, maxLength, isMultiLine);
		Message msg = new Message();
		msg.what = MSG_SHOW_TEXT_INPUT;
		msg.obj = attr;
		sHandler.sendMessage(msg);
	}
	

	/**
	 * These calls act on the last panel shown and do nothing before the first one. Before then,
	 * getTextInputReturnType returns 0.
	 */
	public static void closeTextInput()
	{
		if (mTextInput != null) {
			mTextInput.dismiss();
		}
	}
	
	
	public static void setTextInputReturnType(int type)
	{
		if (mTextInput != null) {
			mTextInput.setKeyBoardReturnType(type);
		}
	}
	
	
	public static int getTextInputReturnType()
	{
		return (mTextInput != null) ? mTextInput.getKeyBoardReturnType() : 0;
	}
	
	
	public static void setTextInputInputType(int type)
	{
		if (mTextInput != null) {
			mTextInput.setKeyBoardInputType(type);
		}
	}

}
