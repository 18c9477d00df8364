/*
 * Builds rounded-rectangle and state-dependent backgrounds from colour strings in code. Every
 * colour goes through Color.parseColor, so it must be a "#RRGGBB" or "#AARRGGBB" string or a
 * supported colour name, else an IllegalArgumentException is thrown. The state-list helpers pair a
 * pressed look with an enabled look, and all sizes are raw pixels, not dp.
 */
package com.garranex.manis.mobile.payment.helpers;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;

public class Drawable {


	/**
	 * radius must hold eight values, an x and a y radius for each corner, starting top-left and
	 * going clockwise.
	 */
	public static GradientDrawable createRadius(String color, float[] radius){

		//	Set Radius
		GradientDrawable drawable = new GradientDrawable();
		drawable.setShape(GradientDrawable.RECTANGLE);
		drawable.setColor(Color.parseColor(color));
		drawable.setCornerRadii(radius);

		return drawable;
	}

	public static StateListDrawable borderBottom(String color){

		//	Set Border Bottom
		GradientDrawable drawable = new GradientDrawable();
		drawable.setShape(GradientDrawable.RECTANGLE);
		drawable.setStroke(1, Color.parseColor(color));

		//	Layer
		GradientDrawable[] layers = new GradientDrawable[1];
		layers[0] = drawable;

		LayerDrawable layerDrawable = new LayerDrawable(layers);
		// Insets of -10 on the left, top and right push those sides of the 1-pixel stroke outside
		// the bounds, so only the bottom line is drawn.
		layerDrawable.setLayerInset(0, -10, -10, -10, 0);

		//	State List
		StateListDrawable stateListDrawable = new StateListDrawable();
		// Only the enabled state has an entry, so a disabled view shows no background.
		stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, layerDrawable);

		return stateListDrawable;
	}

	public static StateListDrawable buttonWithRadius(String backgroundColor, String pressedBackgroundColor){

		//	set radius
		GradientDrawable pressedButton = new GradientDrawable();
		pressedButton.setShape(GradientDrawable.RECTANGLE);
		pressedButton.setColor(Color.parseColor(pressedBackgroundColor));
		// A 100-pixel radius gives fully rounded ends on buttons up to 200 pixels tall.
		pressedButton.setCornerRadius(100);

		GradientDrawable enabledButton = new GradientDrawable();
		enabledButton.setShape(GradientDrawable.RECTANGLE);
		enabledButton.setColor(Color.parseColor(backgroundColor));
		enabledButton.setCornerRadius(100);

		//	layer pressed button
		GradientDrawable[] pressedButtonLayer = new GradientDrawable[1];
		pressedButtonLayer[0] = pressedButton;

		LayerDrawable pressedButtonLayerDrawable = new LayerDrawable(pressedButtonLayer);
		pressedButtonLayerDrawable.setLayerInset(0, 0, 0, 0, 0);

		//	layer enabled button
		GradientDrawable[] enabledButtonLayer = new GradientDrawable[1];
		enabledButtonLayer[0] = enabledButton;

		LayerDrawable enabledButtonLayerDrawable = new LayerDrawable(enabledButtonLayer);
		enabledButtonLayerDrawable.setLayerInset(0, 0, 0, 0, 0);

		//	State List
		StateListDrawable stateListDrawable = new StateListDrawable();
		// StateListDrawable uses the first matching entry, and a pressed view is also enabled, so
		// pressed must be added before enabled or it would never show.
		stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedButtonLayerDrawable);
		stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, enabledButtonLayerDrawable);

		return stateListDrawable;
	}


	public static StateListDrawable buttonWithSmallRadius(String backgroundColor, String pressedTopBackgroundColor, String pressedBottomBackgroundColor){

		//	set radius
		float radius = 17;

		// All three shapes use the same 17-pixel radius so the corners of the stacked layers line
		// up.
		GradientDrawable buttonBackground = new GradientDrawable();
		buttonBackground.setColor(Color.parseColor(backgroundColor));
		buttonBackground.setCornerRadius(radius);

		GradientDrawable pressedTopButton = new GradientDrawable();
		pressedTopButton.setColor(Color.parseColor(pressedTopBackgroundColor));
		pressedTopButton.setCornerRadius(radius);

		GradientDrawable pressedBottomButton = new GradientDrawable();
		pressedBottomButton.setColor(Color.parseColor(pressedBottomBackgroundColor));
		pressedBottomButton.setCornerRadius(radius);

		//	layer pressed Top button
		GradientDrawable[] pressedButtonLayer = new GradientDrawable[2];
		pressedButtonLayer[0] = buttonBackground;
		pressedButtonLayer[1] = pressedTopButton;

		LayerDrawable pressedButtonLayerDrawable = new LayerDrawable(pressedButtonLayer);
		pressedButtonLayerDrawable.setLayerInset(0, 0, 0, 0, 0);
		// When pressed, the top face leaves only the bottom 3 pixels uncovered, showing a thin
		// strip of backgroundColor beneath it.
		pressedButtonLayerDrawable.setLayerInset(1, 0, 0, 0, 3);

		//	layer enabled button
		GradientDrawable[] enabledButtonLayer = new GradientDrawable[2];
		enabledButtonLayer[0] = buttonBackground;
		enabledButtonLayer[1] = pressedBottomButton;

		LayerDrawable enabledButtonLayerDrawable = new LayerDrawable(enabledButtonLayer);
		enabledButtonLayerDrawable.setLayerInset(0, 0, 0, 0, 0);
		// At rest the face uses pressedBottomBackgroundColor with a 7-pixel strip, e.g. on a
		// 48-pixel button the face is 41 pixels tall; pressing grows it to 45, so it seems to
		// sink.
		enabledButtonLayerDrawable.setLayerInset(1, 0, 0, 0, 7);

		//	State List
		StateListDrawable stateListDrawable = new StateListDrawable();
		stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedButtonLayerDrawable);
		stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, enabledButtonLayerDrawable);

		return stateListDrawable;
	}
}
