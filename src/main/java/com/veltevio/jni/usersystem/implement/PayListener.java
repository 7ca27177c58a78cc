/*
 * Maps each payment result code from the SDK to a status code and a USPayResult, then sends a
 * kActionPurchase callback to native code. The JSON sent is UserSystem's default pay JSON with
 * "result" added. The -31 code and unknown codes also toast the description.
 */
package com.veltevio.jni.usersystem.implement;

import android.widget.Toast;

import com.baidu.gamesdk.IResponse;
import com.baidu.platformsdk.PayOrderInfo;
import com.veltevio.jni.usersystem.UserSystemCallback;
import com.veltevio.jni.usersystem.UserSystemConfig;
import com.veltevio.utils.UtilsHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理支付结果，通过 onResponse 的 resultCode 判断支付状态
 */
public class PayListener implements UserSystemConfig, IResponse<PayOrderInfo>
{
	private static PayListener sInstance = null;

	/**
	 * Instance fields that every response overwrites; the one shared instance keeps the last
	 * payment's values.
	 */
	private USStatusCode code = USStatusCode.kStatusFail;
	private JSONObject callbackJson = null;
	private int payResult = UserSystemConfig.USPayResult.FAILED;

	public static PayListener getInstance()
	{

		if (sInstance == null)
		{
			sInstance = new PayListener();
		}
		return sInstance;
	}

	@Override
	public void onResponse(int resultCode, String resultDesc, PayOrderInfo extraData)
	{
		callbackJson = new JSONObject();
		
		switch (resultCode)
		{
		// Reported exactly like 0, so native code sees kStatusSuccess with SUCCESS.
		case -32://支付已透传给合作方，但合作方尚未处理（一般由合作方服务器退单超时导致）
			code = USStatusCode.kStatusSuccess;
			payResult = UserSystemConfig.USPayResult.SUCCESS;
			break;
		case -31://充值失败，resultMsg 当中携带了错误原因
			code = USStatusCode.kStatusFail;
			payResult = UserSystemConfig.USPayResult.FAILED;
			
			UtilsHelper.makeToast(resultDesc, Toast.LENGTH_SHORT);	
			
			break;
		case -30://充值取消
			code = USStatusCode.kStatusCancel;
			payResult = UserSystemConfig.USPayResult.CANCELED;
			break;
		case 0://充值成功
			code = USStatusCode.kStatusSuccess;
			payResult = UserSystemConfig.USPayResult.SUCCESS;
			break;
		default:
			code = USStatusCode.kStatusFail;
			payResult = UserSystemConfig.USPayResult.FAILED;

			UtilsHelper.makeToast(resultDesc, Toast.LENGTH_SHORT);
			break;
		}
		
		// Cancels are logged as well as failures, because both differ from kStatusSuccess.
		if(code != USStatusCode.kStatusSuccess){
			UserSystem.LogE(" purchase fail , code is " + resultCode);
		}
		try {
			
			callbackJson = UserSystem.getDefaultPayJson();
			callbackJson.put("result", payResult);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		UserSystemCallback.getInstance().nativeCallback(UserSystemConfig.USAction.kActionPurchase, code,
				callbackJson.toString());
	}
}
