/*
 * Robolectric tests for the Drawable helpers. Each StateListDrawable is driven into a pressed or
 * enabled state, and the GradientDrawable layers it switches to are read back. The tests check the
 * fill colour for each state and the layer insets of the small-radius button and the bottom
 * border. They also check the corner radii kept by createRadius and that unparseable colours
 * throw.
 */
package com.garranex.manis.mobile.payment.helpers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrawableTest {

	/**
	 * PRESSED also carries state_enabled, so it selects the pressed-and-enabled entry rather than
	 * a pressed-only one.
	 */
	private static final int[] PRESSED = {android.R.attr.state_pressed, android.R.attr.state_enabled};
	private static final int[] ENABLED = {android.R.attr.state_enabled};

	private static LayerDrawable current(StateListDrawable drawable, int[] state) {
		// setState picks the matching entry and getCurrent returns its drawable, cast because each
		// state here is expected to be a LayerDrawable.
		drawable.setState(state);
		return (LayerDrawable) drawable.getCurrent();
	}

	private static int colour(LayerDrawable layers, int index) {
		// getColor returns a ColorStateList; its default colour is the solid fill set on that
		// layer.
		return ((GradientDrawable) layers.getDrawable(index)).getColor().getDefaultColor();
	}

	@Test
	public void buttonsShowPressedColourWhenPressedAndEnabled() {
		StateListDrawable round = Drawable.buttonWithRadius("#112233", "#445566");
		assertEquals(Color.parseColor("#445566"), colour(current(round, PRESSED), 0));
		assertEquals(Color.parseColor("#112233"), colour(current(round, ENABLED), 0));

		StateListDrawable small = Drawable.buttonWithSmallRadius("#000000", "#FF0000", "#00FF00");
		LayerDrawable pressed = current(small, PRESSED);
		// Layer 1 carries the state colour. Its bottom inset is 3 when pressed and 7 when only
		// enabled, a difference of 4.
		assertEquals(Color.parseColor("#FF0000"), colour(pressed, 1));
		assertEquals(3, pressed.getLayerInsetBottom(1));
		LayerDrawable enabled = current(small, ENABLED);
		assertEquals(Color.parseColor("#00FF00"), colour(enabled, 1));
		assertEquals(7, enabled.getLayerInsetBottom(1));
	}

	@Test
	public void borderBottomShowsOnlyBottomLineAndOnlyWhenEnabled() {
		StateListDrawable border = Drawable.borderBottom("#123456");

		LayerDrawable line = current(border, ENABLED);
		assertNotNull(line);
		// A top inset of -10 with a bottom inset of 0 is what leaves only the bottom line in view.
		assertEquals(-10, line.getLayerInsetTop(0));
		assertEquals(0, line.getLayerInsetBottom(0));

		border.setState(new int[]{});
		// An empty state set matches no entry, so getCurrent is null and nothing is drawn when
		// disabled.
		assertNull(border.getCurrent());
	}

	@Test
	public void createRadiusKeepsCornersAndBadColourThrows() {
		float[] radius = {1, 2, 3, 4, 5, 6, 7, 8};
		GradientDrawable drawable = Drawable.createRadius("#ABCDEF", radius);
		assertEquals(Color.parseColor("#ABCDEF"), drawable.getColor().getDefaultColor());
		// Eight values, an x and y radius for each of four corners, come back unchanged.
		assertArrayEquals(radius, drawable.getCornerRadii(), 0f);

		// Color.parseColor throws IllegalArgumentException on an unknown colour, and the test
		// expects it to reach the caller, including for the pressed colour.
		assertThrows(IllegalArgumentException.class, () -> Drawable.createRadius("blue-ish", radius));
		assertThrows(IllegalArgumentException.class, () -> Drawable.buttonWithRadius("#112233", "oops"));
	}
}
