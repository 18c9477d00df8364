/*
 * Robolectric tests for Sim, which fills a request JSONObject from the active subscriptions and a
 * stored imei. With two subscriptions, the top-level fields come from the first one and each
 * subscription gets an entry in sims. The stored imei appears both at top level and in those
 * entries. With none, only an empty sims array is written.
 */
package com.garranex.manis.mobile.payment.information;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.telephony.SubscriptionManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSubscriptionManager;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

@RunWith(RobolectricTestRunner.class)
public class SimTest {

	private final Application context = RuntimeEnvironment.getApplication();

	private ShadowSubscriptionManager subscriptions() {
		return shadowOf(context.getSystemService(SubscriptionManager.class));
	}

	@Test
	public void firstSubscriptionGoesToTopLevelAndEachToSims() throws Exception {
		// The imei is read from the "menu" preferences file, and commit stores it before Sim is
		// constructed.
		context.getSharedPreferences("menu", Context.MODE_PRIVATE).edit().putString("imei", "356938035643809").commit();
		subscriptions().setActiveSubscriptionInfos(
				SubscriptionInfoBuilder.newBuilder().setId(3).setSimSlotIndex(0).setCarrierName("Alpha").setDataRoaming(1).buildSubscriptionInfo(),
				SubscriptionInfoBuilder.newBuilder().setId(5).setSimSlotIndex(1).setCarrierName("Beta").buildSubscriptionInfo());
		// Network roaming is set per subscription id: 3 is roaming and 5 is left not roaming.
		subscriptions().setNetworkRoamingStatus(3, true);
		JSONObject request = new JSONObject();

		new Sim(context, request);

		assertEquals("Alpha", request.getString("carrierName"));
		// subscriptionId stays an int, while the slot index and roaming flags are written as
		// strings.
		assertEquals(3, request.getInt("subscriptionId"));
		assertEquals("0", request.getString("simSlotIndex"));
		assertEquals("true", request.getString("isNetworkRoaming"));
		// setDataRoaming(1) on subscription 3 shows here as "true".
		assertEquals("true", request.getString("isDataRoaming"));
		assertEquals("356938035643809", request.getString("imei"));
		// deviceId receives the same stored imei value.
		assertEquals("356938035643809", request.getString("deviceId"));

		JSONArray sims = request.getJSONArray("sims");
		assertEquals(2, sims.length());
		// Index 1 holds the second subscription, so sims keeps the subscription order.
		assertEquals("Beta", sims.getJSONObject(1).getString("carrierName"));
		assertEquals("false", sims.getJSONObject(1).getString("isNetworkRoaming"));
		assertEquals("356938035643809", sims.getJSONObject(1).getString("imei"));
	}

	@Test
	public void noSubscriptionGivesEmptySims() throws Exception {
		JSONObject request = new JSONObject();

		new Sim(context, request);

		assertEquals(0, request.getJSONArray("sims").length());
		// With no subscriptions, sims is still added, and no top-level carrier fields are written.
		assertEquals(false, request.has("carrierName"));
	}
}
