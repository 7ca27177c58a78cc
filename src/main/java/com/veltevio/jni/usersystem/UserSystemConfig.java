package com.veltevio.jni.usersystem;

/**
 * Codes shared by the user system and the game.
 */
public interface UserSystemConfig
{
	enum USStatusCode { kStatusSuccess, kStatusFail, kStatusCancel }

	enum USAction { kActionLogin, kActionLogout, kActionPurchase, kActionExtraApi }

	enum USPayType { kPayTypeDefault }

	// the "result" a purchase callback hands to the game
	interface USPayResult
	{
		int SUCCESS = 0;
		int FAILED = 1;
		int CANCELED = 2;
	}
}
