/*
 * Shows a searchable, sorted pick list in a modal dialog and reports progress and the chosen item
 * through one listener. show sends START, fills the title and search hint from "options", sorts
 * the "data" array by the field named in "options.keys.title", and hands it to the list adapter.
 * It then sends FINISH before returning. OK and the picked item arrive later, when the adapter
 * reports a selection.
 */
package com.garranex.manis.mobile.payment.helpers;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garranex.manis.mobile.payment.R;
import com.garranex.manis.mobile.payment.adapter.adapter_helpers_list_products;
import com.garranex.manis.mobile.payment.listener.AnyListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListProducts {

	/**
	 * First argument of every listener.result call made from show.
	 */
	public static final String START				= "START", 
								FINISH				= "FINISH", 
									OK				= "OK";
	
	public static void show(final Context context, JSONObject data, final AnyListener listener){
		
		listener.result(START);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		final View dialogView 		= LayoutInflater.from(context).inflate(R.layout.helpers_list_products, null, false);
		
		final ImageView ivClose			= dialogView.findViewById(R.id.ivClose);
		final TextView tvTitle			= dialogView.findViewById(R.id.tvTitle);
		final EditText etSearch			= dialogView.findViewById(R.id.etSearch);
		final RecyclerView rvList		= dialogView.findViewById(R.id.rvList);
		
		final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		
		// Tints the close icon dark grey whatever colour its drawable has.
		ivClose.setColorFilter(Color.parseColor("#303030"), PorterDuff.Mode.SRC_ATOP);
		
		try {
			
			tvTitle.setText(data.getJSONObject("options").getString("title"));
			etSearch.setHint(data.getJSONObject("options").getString("hint"));
			
		}catch (JSONException e){
			e.printStackTrace();
		}
		
		builder.setView(dialogView);
		
		final AlertDialog dialog = builder.create();
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		
		/*
		*	Field Event Listener
		* */
		ivClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {				
				dialog.dismiss();
			}
		});
		
		etSearch.addTextChangedListener(new TextWatcher() {

			@Override public void afterTextChanged(Editable s) {}

			@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The watcher is attached before the adapter is set, so the null check covers text
				// changes in that gap; otherwise filtering is handed to the adapter's Filter.
				if(rvList.getAdapter() != null){
					((adapter_helpers_list_products)rvList.getAdapter()).getFilter().filter(s.toString());
				}
			}
		});
		
		/*
		*	Populate the Item
		* */
		JSONArray dataset = new JSONArray();
		// Defaults keep the adapter usable when keys are missing: no "data" gives an empty list,
		// and because the reads run in order, one failure leaves every later value at its default.
		JSONObject options = new JSONObject();
		String sorted = "";
		
		try {
			dataset = data.getJSONArray("data");
			options = data.getJSONObject("options");
			sorted = options.getJSONObject("keys").getString("title");
		}catch (JSONException e){ e.printStackTrace(); }
		
		rvList.setLayoutManager(linearLayoutManager);
		rvList.setAdapter(new adapter_helpers_list_products(context, Sorter.jsonArray(dataset, sorted), options, new AnyListener() {
			@Override
			public void result(Object... result) {
				// A pick closes the dialog and forwards the adapter's first callback argument
				// after OK.
				dialog.dismiss();
				listener.result(OK, result[0]);
			}
		}));
		
		// FINISH marks the end of setup, not the dialog's closing; closing with the icon sends
		// nothing further.
		listener.result(FINISH);
	}
}
