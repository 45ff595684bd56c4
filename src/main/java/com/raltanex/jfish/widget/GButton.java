package com.raltanex.jfish.widget;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * An atlas image that answers a touch. The listener runs on touch down, in the frame of the tap,
 * before the screen's update() sees Gdx.input.justTouched().
 */
public class GButton extends Image {

	public GButton(TextureAtlas atlas, String name, float x, float y, final GButtonListener listener) {
		super(GTextureRegion.getGTextureRegion(atlas, name));
		setPosition(x, y);
		addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				listener.setResponse();
				return true;
			}
		});
	}

	public void setTextureRegion(TextureRegion region) {
		setDrawable(new TextureRegionDrawable(region));
	}
}
