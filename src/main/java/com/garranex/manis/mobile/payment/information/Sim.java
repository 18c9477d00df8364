/*
 * Collects details of each active SIM subscription and writes them into a caller-supplied JSON
 * request. The constructor fetches the telephony services and runs the collection at once, so
 * creating a Sim changes request. The first subscription's fields are copied flat onto it, and
 * every subscription's fields go into an array stored under "sims". Device identifiers come from a
 * stored preference or from TelephonyManager, depending on the API level.
 */
package com.garranex.manis.mobile.payment.information;

import android.content.Context;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.garranex.manis.mobile.payment.others.CustomSharedPreferences;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Sim {

	private Context context;
	private JSONObject request;

	/**
	 * Preference store named "menu"; on Android 10 and later the device id is read from its "imei"
	 * entry instead of the system.
	 */
	private CustomSharedPreferences sharedPref;

	private TelephonyManager telephonyManager;
	private SubscriptionManager subscriptionManager;

	public Sim(Context context, JSONObject request) {
		this.context = context;
		this.request = request;
		sharedPref = new CustomSharedPreferences(context, "menu");

		telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		subscriptionManager = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);

		// Runs before the constructor returns; index and sims, declared below, are already set
		// because field initialisers run before the constructor body.
		buildSimInformation();
	}

	/**
	 * Goes only from 0 to 1, so just one subscription, the first whose fields were all written,
	 * supplies the top-level values on request.
	 */
	private int index = 0;
	private JSONArray sims = new JSONArray();
	private void buildSimInformation(){
		// Subscription info needs API 22; on older devices nothing is collected and request gets
		// an empty "sims" array.
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP_MR1){
			List<SubscriptionInfo> subscriptionInfoList = subscriptionManager.getActiveSubscriptionInfoList();
			if (subscriptionInfoList != null && subscriptionInfoList.size() != 0){
				for (SubscriptionInfo subscriptionInfo : subscriptionInfoList) {
					JSONObject simInformation = new JSONObject();
					try {
						int simSlotIndex = subscriptionInfo.getSimSlotIndex();
						Log.d("PageLogin", "simSlotIndex :" + simSlotIndex);
						simInformation.put("carrierName", subscriptionInfo.getCarrierName());
						simInformation.put("displayName", subscriptionInfo.getDisplayName());
						simInformation.put("countryCode", subscriptionInfo.getCountryIso());
						simInformation.put("mcc", subscriptionInfo.getMcc());
						simInformation.put("mnc", subscriptionInfo.getMnc());
						simInformation.put("isNetworkRoaming", String.valueOf(subscriptionManager.isNetworkRoaming(subscriptionInfo.getSubscriptionId())));
						// getDataRoaming returns DATA_ROAMING_ENABLE when data roaming is on. It is
						// stored as the string "true" or "false".
						simInformation.put("isDataRoaming", String.valueOf(subscriptionInfo.getDataRoaming() == SubscriptionManager.DATA_ROAMING_ENABLE));
						simInformation.put("simSlotIndex", String.valueOf(simSlotIndex));
						simInformation.put("simSerialNumber", subscriptionInfo.getIccId());
						simInformation.put("subscriptionId", subscriptionInfo.getSubscriptionId());
						simInformation.put("activeSubscriptionInfoCount", subscriptionManager.getActiveSubscriptionInfoCount());
						simInformation.put("activeSubscriptionInfoCountMax", subscriptionManager.getActiveSubscriptionInfoCountMax());
						// Android 10 and later read the stored preference, 8 to 9 use getImei per
						// slot, 6 to 7 getDeviceId per slot, and older versions the single
						// getDeviceId; deviceId and imei always receive the same value.
						if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q){
							simInformation.put("deviceId", sharedPref.getPreferences("imei"));
							simInformation.put("imei", sharedPref.getPreferences("imei"));
						}else if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O){
							simInformation.put("deviceId", telephonyManager.getImei(simSlotIndex));
							simInformation.put("imei", telephonyManager.getImei(simSlotIndex));
						}else if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M){
							simInformation.put("deviceId", telephonyManager.getDeviceId(simSlotIndex));
							simInformation.put("imei", telephonyManager.getDeviceId(simSlotIndex));
						}else{
							simInformation.put("deviceId", telephonyManager.getDeviceId());
							simInformation.put("imei", telephonyManager.getDeviceId());
						}

						// If a JSONException interrupts the first subscription before index++, the
						// next subscription is copied onto request instead.
						if(index == 0){
							request.put("carrierName", subscriptionInfo.getCarrierName());
							request.put("displayName", subscriptionInfo.getDisplayName());
							request.put("countryCode", subscriptionInfo.getCountryIso());
							request.put("mcc", subscriptionInfo.getMcc());
							request.put("mnc", subscriptionInfo.getMnc());
							request.put("isNetworkRoaming", String.valueOf(subscriptionManager.isNetworkRoaming(subscriptionInfo.getSubscriptionId())));
							request.put("isDataRoaming", String.valueOf(subscriptionInfo.getDataRoaming() == SubscriptionManager.DATA_ROAMING_ENABLE));
							request.put("simSlotIndex", String.valueOf(simSlotIndex));
							request.put("simSerialNumber", subscriptionInfo.getIccId());
							request.put("subscriptionId", subscriptionInfo.getSubscriptionId());
							request.put("activeSubscriptionInfoCount", subscriptionManager.getActiveSubscriptionInfoCount());
							request.put("activeSubscriptionInfoCountMax", subscriptionManager.getActiveSubscriptionInfoCountMax());
							if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q){
								request.put("deviceId", sharedPref.getPreferences("imei"));
								request.put("imei", sharedPref.getPreferences("imei"));
							}else if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O){
								request.put("deviceId", telephonyManager.getImei(simSlotIndex));
								request.put("imei", telephonyManager.getImei(simSlotIndex));
							}else if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M){
								request.put("deviceId", telephonyManager.getDeviceId(simSlotIndex));
								request.put("imei", telephonyManager.getDeviceId(simSlotIndex));
							}else{
								request.put("deviceId", telephonyManager.getDeviceId());
								request.put("imei", telephonyManager.getDeviceId());
							}

							index++;
						}

						// Added only after every put succeeds, so a subscription whose fields fail
						// is left out of sims.
						sims.put(simInformation);

					}catch (JSONException e){
						e.printStackTrace();
					}
				}
			}
		}
		// Runs even when nothing was collected, so request always gets a "sims" key.
		getSimInformation();
	}

	/**
	 * Public; calling it again puts the same sims array under "sims", replacing the previous
	 * value.
	 */
	public void getSimInformation(){
		try {
			request.put("sims", sims);
		}catch (JSONException e){
			e.printStackTrace();
		}
	}

}
