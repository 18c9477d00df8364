/*
 * Binds a JSONArray of JSONObjects to RecyclerView rows and narrows them with a case-insensitive
 * text search. The constructor reads the key name once, and both binding and filtering look up
 * each item's text under it. items keeps the full set and is what every filter pass scans.
 * filteredItems starts as that same array and is replaced by each published filter result, so the
 * row count and binding follow the last result.
 */
package com.garranex.manis.mobile.payment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garranex.manis.mobile.payment.R;
import com.garranex.manis.mobile.payment.listener.AnyListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rows of helpers.ListProducts. Each row shows the item's value under options.keys.title, and a
 * tap reports that item's JSONObject as result[0].
 */
public class adapter_helpers_list_products extends RecyclerView.Adapter<adapter_helpers_list_products.ViewHolder> implements Filterable {

	private Context context;
	private JSONArray items;
	private JSONArray filteredItems;
	private AnyListener listener;
	private String title = "";

	public adapter_helpers_list_products(Context context, JSONArray items, JSONObject options, AnyListener listener) {
		this.context = context;
		this.items = items;
		// Both fields point at one array until the first filter publishes; filtering builds a new
		// array and never changes items.
		this.filteredItems = items;
		this.listener = listener;

		// A missing key leaves every row blank.
		try {
			title = options.getJSONObject("keys").getString("title");
		}catch (JSONException e){ e.printStackTrace(); }
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_helpers_list_products, parent, false));
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		// item is final so the click listener captures the object bound here; a recycled holder
		// gets a new listener on its next bind.
		final JSONObject item = filteredItems.optJSONObject(position);

		// optString gives an empty text when the item lacks the key, so that row shows blank.
		holder.tvTitle.setText(item.optString(title));
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.result(item);
			}
		});
	}

	@Override
	public int getItemCount() {
		// Counts the filtered view, not items, so rows hidden by the filter are never bound.
		return filteredItems.length();
	}

	/**
	 * Keeps the items whose title contains the text, ignoring case. Empty text keeps them all.
	 * One instance serves every call, so a newer text drops a pending older one.
	 */
	private final Filter filter = new Filter() {
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			// Both sides are lower-cased, so "TEA" becomes "tea" and matches "Milk tea" and "Tea"
			// but not "Coffee".
			String text = constraint.toString().toLowerCase();
			JSONArray result = new JSONArray();

			// Scans items rather than filteredItems, so widening the text after narrowing it
			// brings rows back.
			for (int index = 0; index < items.length(); index++) {
				JSONObject item = items.optJSONObject(index);
				if(item.optString(title).toLowerCase().contains(text)){
					// Matches keep the order they have in items.
					result.put(item);
				}
			}

			FilterResults filterResults = new FilterResults();
			filterResults.values = result;
			filterResults.count = result.length();
			return filterResults;
		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// The array reference changes here, so notifyDataSetChanged is needed or RecyclerView
			// keeps the old row count.
			filteredItems = (JSONArray) results.values;
			notifyDataSetChanged();
		}
	};

	@Override
	public Filter getFilter() {
		return filter;
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {

		final TextView tvTitle;

		public ViewHolder(View itemView) {
			super(itemView);
			// The row layout must hold a TextView with id tvTitle; it is looked up once and reused
			// on every bind.
			tvTitle = itemView.findViewById(R.id.tvTitle);
		}
	}
}
