/*
 * Robolectric test that drives ListProducts.show end to end. It checks the reported START and
 * FINISH statuses, the title and the sorted row order. It also checks search filtering and what a
 * row tap reports. Filtering finishes off the main thread, so the test polls the list until the
 * expected row count appears.
 */
package com.garranex.manis.mobile.payment.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garranex.manis.mobile.payment.R;

import java.time.Duration;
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
public class ListProductsTest {

	private final List<Object> results = new ArrayList<>();

	private static List<String> rows(RecyclerView rvList) {
		List<String> rows = new ArrayList<>();
		// Each child of the list is read directly as a TextView, so the test relies on the row
		// view being the text view itself.
		for (int index = 0; index < rvList.getChildCount(); index++) {
			rows.add(((TextView) rvList.getChildAt(index)).getText().toString());
		}
		return rows;
	}

	// The filter runs on its own thread and publishes on the main looper.
	private static List<String> rowsAfterFilter(RecyclerView rvList, int count) throws InterruptedException {
		// Polls up to 200 times, sleeping 10 ms for the worker thread and then idling the main
		// looper 20 ms so the result is laid out. If the count never appears, it returns whatever
		// rows are there and the assertion fails.
		for (int wait = 0; wait < 200 && rvList.getChildCount() != count; wait++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
		return rows(rvList);
	}

	@Test
	public void showsSortedRowsFiltersAndReportsChosenItem() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		JSONObject data = new JSONObject("{\"options\":{\"title\":\"Products\",\"hint\":\"Search\",\"keys\":{\"title\":\"name\"}},"
				+ "\"data\":[{\"name\":\"Tea\"},{\"name\":\"Coffee\"},{\"name\":\"Milk tea\"}]}");

		ListProducts.show(activity, data, result -> results.addAll(Arrays.asList(result)));
		// START and FINISH are both reported during show, before any interaction.
		assertEquals(Arrays.asList(ListProducts.START, ListProducts.FINISH), results);

		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		RecyclerView rvList = dialog.findViewById(R.id.rvList);
		// Idling the main looper lets RecyclerView lay out its rows before they are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Products", ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
		// Rows are sorted by name: the input Tea, Coffee, Milk tea shows as Coffee, Milk tea, Tea.
		assertEquals(Arrays.asList("Coffee", "Milk tea", "Tea"), rows(rvList));

		EditText etSearch = dialog.findViewById(R.id.etSearch);
		// Upper-case "TEA" still matches both tea rows, so the search ignores case.
		etSearch.setText("TEA");
		assertEquals(Arrays.asList("Milk tea", "Tea"), rowsAfterFilter(rvList, 2));
		// Clearing the text restores all three rows in sorted order.
		etSearch.setText("");
		assertEquals(Arrays.asList("Coffee", "Milk tea", "Tea"), rowsAfterFilter(rvList, 3));

		results.clear();
		// After the reset, child 2 is Tea, which is element 0 of the input data.
		rvList.getChildAt(2).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(ListProducts.OK, results.get(0));
		// assertSame shows the very JSONObject from the input array comes back as the value after
		// OK.
		assertSame(data.getJSONArray("data").getJSONObject(0), results.get(1));
	}
}
