package com.raltanex.jfish.widget;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Disposable;
import com.raltanex.jfish.game.util.App;

/**
 * Atlas lookups by file name and the drawing of numbers with App's digit images.
 */
public class GTextureRegion implements Disposable {

	/** The atlas holds the regions without the file extension. */
	public static TextureRegion getGTextureRegion(TextureAtlas atlas, String name) {
		return atlas.findRegion(name.substring(0, name.lastIndexOf('.')));
	}

	/** Draws num's digits left to right from (x, y), each scale times its size. */
	public static void drawTRNum(SpriteBatch batch, int num, float x, float y, float scale) {
		String digits = String.valueOf(num);
		for (int i = 0; i < digits.length(); i++) {
			TextureRegion digit = App.tNum[digits.charAt(i) - '0'];
			batch.draw(digit, x, y, digit.getRegionWidth() * scale, digit.getRegionHeight() * scale);
			x += digit.getRegionWidth() * scale;
		}
	}

	/** The regions belong to their atlas, so there is nothing of its own to free. */
	@Override
	public void dispose() {
	}
}
