package com.garranex.manis.mobile.payment.others;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads Strings from the app's private SharedPreferences file of the given name.
 */
public class CustomSharedPreferences {

	private SharedPreferences sharedPreferences;

	public CustomSharedPreferences(Context context, String name) {
		sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/**
	 * Returns the String stored under key, or "" when there is none.
	 */
	public String getPreferences(String key){
		return sharedPreferences.getString(key, "");
	}
}
