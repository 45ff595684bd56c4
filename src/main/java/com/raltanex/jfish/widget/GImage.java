/*
 * Makes a positioned Image from an atlas region, the extension of the name dropped by
 * GTextureRegion.
 */
package com.raltanex.jfish.widget;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class GImage {

	public static Image createImage(TextureAtlas atlas, String name, float x, float y) {
		Image image = new Image(GTextureRegion.getGTextureRegion(atlas, name));
		image.setPosition(x, y);
		return image;
	}
}
