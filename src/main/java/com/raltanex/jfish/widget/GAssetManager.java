/*
 * Loads an atlas the first time its path is asked for and gives back the same one on each later
 * call.
 */
package com.raltanex.jfish.widget;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * Loads each atlas once per path.
 */
public class GAssetManager {
	private static final ObjectMap<String, TextureAtlas> atlases = new ObjectMap<String, TextureAtlas>();

	public static TextureAtlas getGameRes(String path) {
		TextureAtlas atlas = atlases.get(path);
		// A path not yet in the map is loaded and kept.
		if (atlas == null) {
			atlas = new TextureAtlas(Gdx.files.internal(path));
			atlases.put(path, atlas);
		}
		return atlas;
	}
}
