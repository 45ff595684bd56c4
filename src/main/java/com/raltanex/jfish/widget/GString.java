package com.raltanex.jfish.widget;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.Disposable;

/**
 * Holds the font that the game's texts are written with.
 */
public class GString implements Disposable {
	public static BitmapFont font;

	public GString() {
		if (font == null)
			font = new BitmapFont();
	}

	@Override
	public void dispose() {
		if (font != null) {
			font.dispose();
			font = null;
		}
	}
}
