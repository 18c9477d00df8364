/*
 * Tests Sorter.jsonArray: its ordering by a string key and its result when an element is not an
 * object.
 */
package com.garranex.manis.mobile.payment.helpers;

import static org.junit.Assert.assertEquals;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SorterTest {

	@Test
	public void sortsAscendingCaseSensitiveAndStable() throws Exception {
		JSONArray input = new JSONArray("[{\"n\":\"b\",\"i\":1},{\"n\":\"a\"},{\"n\":\"B\"},{\"n\":\"b\",\"i\":2}]");

		JSONArray sorted = Sorter.jsonArray(input, "n");

		// Upper case sorts before lower case, and equal keys keep input order (i 1 before i 2).
		// The input still has four elements.
		assertEquals("[{\"n\":\"B\"},{\"n\":\"a\"},{\"n\":\"b\",\"i\":1},{\"n\":\"b\",\"i\":2}]", sorted.toString());
		assertEquals(4, input.length());
	}

	@Test
	public void nonObjectElementGivesEmptyArray() throws Exception {
		// A string among the objects yields an empty array, not a partial one.
		assertEquals(0, Sorter.jsonArray(new JSONArray("[{\"n\":\"a\"},\"b\"]"), "n").length());
	}
}
