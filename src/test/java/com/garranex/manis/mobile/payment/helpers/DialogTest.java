/*
 * Robolectric tests for Dialog.show. Each test opens the dialog on a real Activity and checks the
 * texts it lays out from the JSON data. They also check which status each button reports. Every
 * listener call's values go into one list, so the tests assert both the order and the number of
 * values reported.
 */
package com.garranex.manis.mobile.payment.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

import com.garranex.manis.mobile.payment.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogTest {

	/**
	 * The message holds a '|', which the first test expects to be shown as a line break: "a|b"
	 * appears as "a\nb".
	 */
	private static final String DATA = "{\"options\":{\"title\":\"Pay\",\"action\":{\"cancel\":\"No\",\"process\":\"Yes\"}},\"message\":\"a|b\"}";

	private final List<Object> results = new ArrayList<>();

	private AlertDialog show(String data) throws Exception {
		// Each call builds a fresh Activity, and getLatestDialog returns the most recently shown
		// dialog, so it is the one this call just opened.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Dialog.show(activity, new JSONObject(data), result -> results.addAll(Arrays.asList(result)));
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	private static String text(AlertDialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void showsDataAndProcessReportsProcess() throws Exception {
		AlertDialog dialog = show(DATA);

		assertTrue(dialog.isShowing());
		assertEquals("Pay", text(dialog, R.id.tvTitle));
		assertEquals("a\nb", text(dialog, R.id.tvMessage));
		assertEquals("No", text(dialog, R.id.tvCancel));
		assertEquals("Yes", text(dialog, R.id.tvProcess));

		// Clicking process must both dismiss the dialog and report PROCESS exactly once, with no
		// extra values.
		dialog.findViewById(R.id.tvProcess).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(Arrays.asList(Dialog.PROCESS), results);
	}

	@Test
	public void cancelReportsCancelAndCloseReportsNothing() throws Exception {
		AlertDialog dialog = show(DATA);
		dialog.findViewById(R.id.tvCancel).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(Arrays.asList(Dialog.CANCEL), results);

		// Results are cleared so the close check sees only what ivClose reports.
		results.clear();
		dialog = show(DATA);
		dialog.findViewById(R.id.ivClose).performClick();
		assertFalse(dialog.isShowing());
		// ivClose dismisses the dialog without any listener call, unlike tvCancel.
		assertTrue(results.isEmpty());
	}

	@Test
	public void missingKeyStillOpensWithWhatWasSet() throws Exception {
		// action has neither cancel nor process. The dialog still opens, keeps the message and
		// leaves tvCancel empty.
		AlertDialog dialog = show("{\"options\":{\"title\":\"Pay\",\"action\":{}},\"message\":\"m\"}");

		assertTrue(dialog.isShowing());
		assertEquals("m", text(dialog, R.id.tvMessage));
		assertEquals("", text(dialog, R.id.tvCancel));
	}
}
