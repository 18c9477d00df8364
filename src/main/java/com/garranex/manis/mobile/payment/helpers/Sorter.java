/*
 * Returns a new JSONArray holding the input's objects ordered by the string value of one key.
 * Elements are copied into a List, sorted with a stable String.compareTo comparator, then copied
 * back out.
 */
package com.garranex.manis.mobile.payment.helpers;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Sorter {

	private static String className = "Sorter";

	
	public static JSONArray jsonArray(JSONArray anyArray, final String compareWith){
		
		JSONArray result = new JSONArray();
		List<JSONObject> list = new ArrayList<>();
		
		try {
			
			int anyIndex = 0;
			
			// An element that is not a JSON object throws here, and the outer catch then returns
			// the still-empty result.
			while (anyIndex < anyArray.length()){
				list.add(anyArray.getJSONObject(anyIndex));
				anyIndex++;
			}
			
			Collections.sort(list, new Comparator<JSONObject>() {
				@Override
				public int compare(JSONObject lhs, JSONObject rhs) {
					String title1 = "";
					String title2 = "";

					try {
						title1 = lhs.getString(compareWith);
						title2 = rhs.getString(compareWith);
					}catch (JSONException e){ Log.d(className, e.getMessage()); }

					// String.compareTo is case-sensitive and orders by character code, so "Zebra"
					// sorts before "apple".
					return title1.compareTo(title2);
				}
			});
			
			anyIndex = 0;
			
			while (anyIndex < list.size()){
				result.put(list.get(anyIndex));
				anyIndex++;
			}
			
		}catch (JSONException e){ Log.d(className, e.getMessage()); }
		
		return result;
	}
}
