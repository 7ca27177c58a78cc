package com.veltevio.jni.usersystem;

/**
 * What the game buys and for whom; amount is in yuan, as integer text.
 */
public class ProductInfo
{
	public static class RoleInfo
	{
		public String userID;
		public String serverID;
	}

	public static class ItemInfo
	{
		public String orderID;
		public String productName;
		public String amount;
	}

	public RoleInfo roleInfo = new RoleInfo();
	public ItemInfo itemInfo = new ItemInfo();
}
