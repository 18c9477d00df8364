/*
 * Shows a modal two-button dialog whose title, message and button labels come from a JSON payload,
 * and reports the user's choice through a callback. show reads "options.title", "message" and
 * "options.action.cancel"/"process", opens the dialog, then wires the three tap targets; only the
 * cancel and process buttons call the listener, each with one of the two constants.
 */
package com.garranex.manis.mobile.payment.helpers;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garranex.manis.mobile.payment.R;
import com.garranex.manis.mobile.payment.listener.AnyListener;

import org.json.JSONException;
import org.json.JSONObject;

public class Dialog {

	public static final String CANCEL				= "CANCEL", 
								PROCESS				= "PROCESS";
	
	public static void show(Context context, JSONObject data, AnyListener resultListener){
		
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		final View dialogView 		= LayoutInflater.from(context).inflate(R.layout.helpers_dialog, null, false);
		
		final TextView tvTitle		 = dialogView.findViewById(R.id.tvTitle);
		final ImageView ivClose		 = dialogView.findViewById(R.id.ivClose);
		final TextView tvMessage	 = dialogView.findViewById(R.id.tvMessage);
		final TextView tvCancel		 = dialogView.findViewById(R.id.tvCancel);
		final TextView tvProcess	 = dialogView.findViewById(R.id.tvProcess);
		
		// Keys are read in order, so a missing key stops the block there; later views keep the
		// layout's own text and the dialog still opens.
		try {
			
			JSONObject options = data.getJSONObject("options");
			JSONObject action = options.getJSONObject("action");
			
			tvTitle.setText(options.getString("title"));
			// A pipe marks a line break, so "Paid|Thank you" shows on two lines.
			tvMessage.setText(data.getString("message").replace("|", "\n"));
			
			tvCancel.setText(action.getString("cancel"));
			tvProcess.setText(action.getString("process"));
			
		}catch (JSONException e) { e.printStackTrace(); }
		
		builder.setView(dialogView);
		
		final AlertDialog dialog = builder.create();
		// A transparent window background lets the inflated layout's own shape show instead of the
		// default dialog frame.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		
		/*
		*	Field Event Listener
		* */
		ivClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {				
				// The close icon dismisses without calling resultListener, so the caller receives
				// neither CANCEL nor PROCESS.
				dialog.dismiss();
			}
		});
		
		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				resultListener.result(CANCEL);
			}
		});
		
		tvProcess.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				resultListener.result(Dialog.PROCESS);
			}
		});


	}
}
