/*
 * Application singleton that initializes the Baidu game SDK on creation; the constructor stores
 * itself in a static field, and beforeDestroy forwards teardown to FanRen's ad page.
 */
package com.cyledor.fanren.chs.duoku;

import android.app.Application;
import android.view.KeyEvent;

import com.baidu.gamesdk.BDGameSDK;
import com.veltevio.jni.usersystem.implement.UserSystem;

import org.cocos2dx.lib.Cocos2dxBaseAppInterface;

public class FRApplication extends Application implements Cocos2dxBaseAppInterface { 
	
	public FRApplication(){
		sharedApplication=this;
	}
	public void onCreate() {
		super.onCreate();
		BDGameSDK.initApplication(this);
	}
	public static FRApplication sharedApplication(){
		if (sharedApplication == null){
			 sharedApplication=new FRApplication(); 
		}
		return sharedApplication;
	}	
	
	static FRApplication sharedApplication;

	public void beforeDestroy() {
		UserSystem.LogD(" beforeDestroy");
		FanRen.mActivityAdPage.onDestroy();
	}

	public boolean onKeyDown(int pKeyCode, KeyEvent pKeyEvent) {
		// Returning false leaves every key event unhandled here.
		return false;
	}
}
