// Stand-in for the old Duoku SDK's callback.
package com.duoku.platform;

public abstract class IDKSDKCallBack
{
	public abstract void onResponse(String response);
}
