/*
 * Implements the user system on top of BDGameSDK: SDK setup with old and new app credentials,
 * login, payment and the exit dialog. login proceeds only after the asynchronous init callback
 * reported code 0; called earlier, it just logs. Purchases build a PayOrderInfo from ProductInfo
 * and send their results to PayListener. extraAPI with key -1 shows the exit dialog and tells
 * native code to exit.
 */
package com.veltevio.jni.usersystem.implement;

import android.util.Log;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.baidu.gamesdk.OnGameExitListener;
import com.baidu.platformsdk.PayOrderInfo;
import com.veltevio.jni.usersystem.ProductInfo;
import com.veltevio.jni.usersystem.UserSystemBase;
import com.veltevio.jni.usersystem.UserSystemCallback;
import com.veltevio.jni.usersystem.UserSystemConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class UserSystem extends UserSystemBase
{

	/**
	 * Set only by the init callback on resultCode 0; login checks it.
	 */
	private boolean initResult = false;

	@Override
	public void initSDK()
	{
		BDGameSDK.oldDKSdkSetting(DataConfig.OLD_US_APP_ID, DataConfig.OLD_US_APP_KEY);

		BDGameSDKSetting mBDGameSDKSetting = new BDGameSDKSetting();
		// 在bdgame api中申请的app id和key
		mBDGameSDKSetting.setAppID(DataConfig.NEW_US_APP_ID);
		mBDGameSDKSetting.setAppKey(DataConfig.NEW_US_APP_KEY);
		// 设置sdk的域名
		mBDGameSDKSetting.setDomain(BDGameSDKSetting.Domain.RELEASE);
		// The DEBUG domain replaces RELEASE when isDebugMode is set.
		if (isDebugMode)
		{
			mBDGameSDKSetting.setDomain(BDGameSDKSetting.Domain.DEBUG);
		}
		// 设置sdk支持横屏
		mBDGameSDKSetting.setOrientation(BDGameSDKSetting.Orientation.LANDSCAPE);
		BDGameSDK.init(mActivity, mBDGameSDKSetting, new IResponse<Void>()
		{
			public void onResponse(int resultCode, String resultDesc, Void extraData)
			{
				switch (resultCode)
				{
				case 0:
					initResult = true;
					// 公告
					BDGameSDK.getAnnouncementInfo(mActivity);
					break;
				default:
					LogE(" init fail result is " + resultCode);
					break;
				}
			}
		});
	}

	@Override
	public void login()
	{
		super.login();
		if (initResult)
		{
			BDGameSDK.login(LoginListener.getInstance());
		}
		else
		{
			LogE(" init result is false");
		}
	}

	
	/**
	 * 注册切换账户监听，切换账户时关闭悬浮框
	 */
	@Override
	public void logout()
	{
		// Registers a listener rather than logging out at once; the float view closes when the
		// account is switched from the floating window.
		BDGameSDK.setSuspendWindowChangeAccountListener(new IResponse<Void>()
		{
			public void onResponse(int resultCode, String resultDesc,
					Void extraData) {
				BDGameSDK.closeFloatView(mActivity);
				}
		});
	}

	@Override
	public boolean hasUserCenter()
	{
		return false;
	}

	@Override
	public void openUserCenter()
	{
		// no implements
	}

	@Override
	public UserSystemConfig.USPayType[] getSupportPayType()
	{
		return null;
	}

	@Override
	public void purchase(ProductInfo productInfo, UserSystemConfig.USPayType payType)
	{

		// Passed through with the order. Fields are joined by ||, for example
		// username=u1||server_id=3||order_pay_id=A9.
		String extInfo = "username=" + productInfo.roleInfo.userID + "||server_id=" + productInfo.roleInfo.serverID
				+ "||order_pay_id=" + productInfo.itemInfo.orderID;
		String callBackUrl = "";
		// amount must parse as a whole number of yuan; for example "6" gives 600 cents. In debug
		// mode the charge is 1 cent instead.
		long price = Long.parseLong(productInfo.itemInfo.amount) * 100;
		if (isDebugMode)
		{
			price = 1;
		}
		PayOrderInfo payOrderInfo = new PayOrderInfo();
		// 合作方订单号
		payOrderInfo.setCooperatorOrderSerial(productInfo.itemInfo.orderID);
		payOrderInfo.setProductName(productInfo.itemInfo.productName);
		// 支付金额，元转分
		payOrderInfo.setTotalPriceCent(price);
		payOrderInfo.setRatio(1);
		// 透传字段
		payOrderInfo.setExtInfo(extInfo);

		BDGameSDK.pay(payOrderInfo, callBackUrl, PayListener.getInstance());

	}
	

	@Override
	public void update(String url)
	{
		super.update(url);
	}

	@Override
	public void extraAPI(int iKey, String sValue)
	{
		// Only key -1 is handled; any other key does nothing and sends no callback.
		if(iKey == -1){
			BDGameSDK.gameExit(mActivity, new OnGameExitListener() {
				public void onGameExit() {
					Log.e("yk_", "baidu exit");
					BDGameSDK.closeFloatView(mActivity);
					try {
						JSONObject jsobj = new JSONObject();
						// The exit flag reaches native code only after the player confirms exit
						// and the float view is closed.
						jsobj.put("exit", "1");
						UserSystemCallback.getInstance().nativeCallback(UserSystemConfig.USAction.kActionExtraApi,
								UserSystemConfig.USStatusCode.kStatusSuccess, jsobj.toString());
					} catch (JSONException e) {
						Log.e("ykerr", e.toString());
						e.printStackTrace();
					}
		        }
			});
		}
	}
}
