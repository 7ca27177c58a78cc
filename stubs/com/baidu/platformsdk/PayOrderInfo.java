// Stand-in for the Baidu platform SDK's order.
package com.baidu.platformsdk;

/**
 * Fields are public here and only stored.
 */
public class PayOrderInfo
{
	public String cooperatorOrderSerial;
	public String productName;
	public long totalPriceCent;
	public int ratio;
	public String extInfo;

	public void setCooperatorOrderSerial(String serial)
	{
		cooperatorOrderSerial = serial;
	}

	public void setProductName(String name)
	{
		productName = name;
	}

	public void setTotalPriceCent(long cent)
	{
		totalPriceCent = cent;
	}

	public void setRatio(int ratio)
	{
		this.ratio = ratio;
	}

	public void setExtInfo(String info)
	{
		extInfo = info;
	}
}
