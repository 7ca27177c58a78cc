/*
 * Robolectric tests of the channel UserSystem, reached through UserSystemManager once FanRen has
 * started. A shadow replaces UserSystemCallback's native method and records each call as action,
 * status and JSON text. lastCall pops the newest record, or gives null when none arrived, so
 * assertEquals(null, lastCall()) proves nothing was reported; the Baidu SDK class's test setters
 * choose the account and the payment result.
 */
package com.veltevio.jni.usersystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.platformsdk.PayOrderInfo;
import com.cyledor.fanren.chs.duoku.FanRen;
import com.veltevio.jni.usersystem.implement.LogoutListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = UserSystemTest.ShadowUserSystemCallback.class)
public class UserSystemTest
{
	// what reached the game
	@Implements(UserSystemCallback.class)
	public static class ShadowUserSystemCallback
	{
		static final List<String> calls = new ArrayList<String>();

		@Implementation
		protected void nativeCallback(UserSystemConfig.USAction action, UserSystemConfig.USStatusCode code, String json)
		{
			calls.add(action + " " + code + " " + json);
		}
	}

	private FanRen activity;
	private UserSystemBase userSystem;

	@Before
	public void setUp()
	{
		activity = Robolectric.buildActivity(FanRen.class).setup().get();
		userSystem = UserSystemManager.sharedInstance().getUserSystem();
		ShadowUserSystemCallback.calls.clear();
	}

	private String lastCall()
	{
		List<String> calls = ShadowUserSystemCallback.calls;
		return calls.isEmpty() ? null : calls.remove(calls.size() - 1);
	}

	/**
	 * A null uid makes the SDK class refuse the login.
	 */
	private void login(String uid)
	{
		BDGameSDK.setTestAccount(uid);
		userSystem.login();
	}

	@Test
	public void loginReportsTheAccountAndShowsTheFloatView()
	{
		login("uid42");
		assertEquals("kActionLogin kStatusSuccess {\"name\":\"uid42\",\"us_type\":\"baidu\"}", lastCall());
		assertTrue(BDGameSDK.floatViewShown);

		login(null);
		assertEquals("kActionLogin kStatusFail {}", lastCall());
	}

	@Test
	public void accountSwitchAndInvalidSessionLogOut()
	{
		login("uid42");
		lastCall();
		// Both the float view's account switch and an invalid session with code 0 report a logout
		// with empty JSON text; a nonzero code reports nothing.
		BDGameSDK.changeAccountListener.onResponse(0, "", null);
		assertEquals("kActionLogout kStatusSuccess ", lastCall());
		BDGameSDK.sessionInvalidListener.onResponse(0, "", null);
		assertEquals("kActionLogout kStatusSuccess ", lastCall());
		BDGameSDK.sessionInvalidListener.onResponse(1, "", null);
		assertEquals(null, lastCall());

		// After logout, an account switch must leave the float view hidden.
		userSystem.logout();
		BDGameSDK.changeAccountListener.onResponse(0, "", null);
		assertFalse(BDGameSDK.floatViewShown);
	}

	@Test
	public void purchaseHandsTheOrderOnAndReportsTheResult()
	{
		ProductInfo product = new ProductInfo();
		product.roleInfo.userID = "U";
		product.roleInfo.serverID = "S";
		product.itemInfo.orderID = "O";
		product.itemInfo.productName = "gems";
		// An amount of 6 yuan must become 600 cents with ratio 1, and extInfo joins user, server
		// and order with double bars.
		product.itemInfo.amount = "6";
		userSystem.purchase(product, null);
		PayOrderInfo order = BDGameSDK.lastOrder;
		assertEquals("O gems 600 1 username=U||server_id=S||order_pay_id=O", order.cooperatorOrderSerial + " "
				+ order.productName + " " + order.totalPriceCent + " " + order.ratio + " " + order.extInfo);
		// the billing stand-in answers unpaid
		assertEquals("kActionPurchase kStatusCancel {\"result\":2}", lastCall());

		// Codes 0 and -32 count as success, and -31 and 7 as failure; exactly two toasts are shown
		// in all, the last carrying reason3.
		int[] codes = { 0, -32, -31, 7 };
		String[] results = { "kStatusSuccess {\"result\":0}", "kStatusSuccess {\"result\":0}",
				"kStatusFail {\"result\":1}", "kStatusFail {\"result\":1}" };
		for (int i = 0; i < codes.length; i++)
		{
			BDGameSDK.setTestPayResult(codes[i], "reason" + i);
			userSystem.purchase(product, null);
			assertEquals("kActionPurchase " + results[i], lastCall());
		}
		ShadowLooper.idleMainLooper();
		assertEquals("reason3", ShadowToast.getTextOfLatestToast());
		assertEquals(2, ShadowToast.shownToastCount());
		// Restores the cancelled result, because BDGameSDK keeps it in static fields across tests.
		BDGameSDK.setTestPayResult(-30, "cancelled");

		// In debug mode the price becomes 1 cent, yet an amount that is not integer text still
		// throws NumberFormatException.
		userSystem.isDebugMode = true;
		userSystem.purchase(product, null);
		assertEquals(1, BDGameSDK.lastOrder.totalPriceCent);
		product.itemInfo.amount = "6.5";
		assertThrows(NumberFormatException.class, () -> userSystem.purchase(product, null));
	}

	@Test
	public void exitClosesTheFloatViewAndTellsTheGame()
	{
		login("uid42");
		lastCall();
		// Key 3 reports nothing, while key -1 closes the float view and reports exit 1.
		userSystem.extraAPI(3, "");
		assertEquals(null, lastCall());
		userSystem.extraAPI(-1, "");
		assertFalse(BDGameSDK.floatViewShown);
		assertEquals("kActionExtraApi kStatusSuccess {\"exit\":\"1\"}", lastCall());
	}

	@Test
	public void updateOpensTheUrl()
	{
		userSystem.update("http://localhost/fanren.apk");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://localhost/fanren.apk", intent.getDataString());
	}

	@Test
	public void oldSdkStateCode2005LogsOut()
	{
		// Only state_code 2005 leads to a logout; other codes and text that is not JSON are
		// ignored without throwing.
		LogoutListener.getInstance().onResponse("{\"state_code\":2004}");
		LogoutListener.getInstance().onResponse("not json");
		assertEquals(null, lastCall());
		LogoutListener.getInstance().onResponse("{\"state_code\":2005}");
		assertEquals("kActionLogout kStatusSuccess ", lastCall());
	}
}
