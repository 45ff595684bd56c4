package com.raltanex.jfish.game.beans;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raltanex.jfish.game.FishGame;
import com.raltanex.jfish.game.util.Constant;
import com.raltanex.jfish.widget.GImage;

/**
 * The jumping hero: an image on the stage (acted there, drawn by GameScreen) and its velocity,
 * which Mission applies.
 */
public class Hero {
	public Vector2 velocity = new Vector2();
	private Image iHero;

	public Hero(Stage stage) {
		iHero = GImage.createImage(FishGame.gAtlas, "hero/h1.png", Constant.START_X, Constant.START_Y);
		iHero.setOrigin(Align.center);
		stage.addActor(iHero);
	}

	public Image getiHero() {
		return iHero;
	}

	/** The jump: a short stretch and back. */
	public void doAniGame() {
		iHero.clearActions();
		iHero.setScale(1);
		iHero.addAction(Actions.sequence(Actions.scaleTo(0.8f, 1.2f, 0.1f), Actions.scaleTo(1, 1, 0.1f)));
	}

	public void setHeroVisiable(boolean visible) {
		iHero.setVisible(visible);
	}
}
