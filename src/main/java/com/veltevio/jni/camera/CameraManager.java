package com.veltevio.jni.camera;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Crops a picture from the album or the camera for the game.
 */
public class CameraManager
{
	public static final int REQUEST_CROP = 999;
	private static Activity sActivity = null;

	public static void initFromJava(Activity activity)
	{
		sActivity = activity;
	}

	// the camera's shot and the cropped picture
	private static File getFile(String name)
	{
		return new File(sActivity.getExternalFilesDir(null), name);
	}

	// crops the picture, or the camera's shot when uri is null, to width x height
	public static void cropPicture(Uri uri, int width, int height)
	{
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri != null ? uri : Uri.fromFile(getFile("shot.jpg")), "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", width);
		intent.putExtra("aspectY", height);
		intent.putExtra("outputX", width);
		intent.putExtra("outputY", height);
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getFile("crop.jpg")));
		sActivity.startActivityForResult(intent, REQUEST_CROP);
	}

	public static void capturedNotify()
	{
		nativeCapturedNotify(getFile("crop.jpg").getAbsolutePath());
	}

	private static native void nativeCapturedNotify(String path);
}
