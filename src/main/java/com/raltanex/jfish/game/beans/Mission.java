/*
 * Runs one round: update() makes fish rows above the camera, drops those below it, pulls the hero
 * down, moves the camera up after it, scores and detects the end, while doDraw draws the fish. The
 * state lives in GameScreen.state and moves READY, GAMING, FAIL, FAILII; only GAMING and FAIL move
 * anything here. reset() puts hero, camera, fish and score back for a new round.
 */
package com.raltanex.jfish.game.beans;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.ktplay.open.KTAccountManager;
import com.ktplay.open.KTLeaderboard;
import com.raltanex.jfish.game.FishGame;
import com.raltanex.jfish.game.screens.GameScreen;
import com.raltanex.jfish.game.util.Constant;
import com.raltanex.jfish.widget.GConstant;

/**
 * A round: moves the hero, makes the fish that cross above it, counts those it rises past and
 * ends the round when it touches one or falls out of the view.
 */
public class Mission {
	/**
	 * Vertical gap between rows: the first row is at START_Y + 400, the next at START_Y + 700.
	 */
	private static final float ITEM_SPACE = 300;
	/**
	 * Seconds the camera shakes after a fail before the panel state.
	 */
	private static final float FAIL_TIME = 0.5f;

	public Hero hero;
	private OrthographicCamera camera;
	private Array<Item> items = new Array<Item>();
	private float nextItemY;
	private float failTime;

	/**
	 * One fish: its image, lower-left corner, horizontal speed whose sign is its direction, and
	 * whether it has scored yet.
	 */
	private static class Item {
		TextureRegion region;
		float x, y, speed;
		boolean passed;
	}

	public Mission(Stage stage, OrthographicCamera camera) {
		this.camera = camera;
		hero = new Hero(stage);
		// Needs the camera and hero set above.
		reset();
	}

	public void reset() {
		hero.velocity.setZero();
		hero.getiHero().setPosition(Constant.START_X, Constant.START_Y);
		hero.setHeroVisiable(true);
		camera.position.set(GConstant.W / 2, GConstant.H / 2, 0);
		items.clear();
		nextItemY = Constant.START_Y + 400;
		Constant.score = 0;
		GameScreen.state = Constant.State.READY;
	}

	public void update() {
		float delta = Gdx.graphics.getDeltaTime();
		// Fish are made a view ahead of the camera and dropped once below it.
		while (nextItemY < camera.position.y + GConstant.H * 1.5f) {
			items.add(newItem(nextItemY));
			nextItemY += ITEM_SPACE;
		}
		// Rows are added in rising y, so the lowest is always first and the loop can stop at the
		// first one still in view.
		while (items.size > 0 && items.first().y + items.first().region.getRegionHeight() < camera.position.y - GConstant.H / 2)
			items.removeIndex(0);

		if (GameScreen.state == Constant.State.GAMING) {
			Image iHero = hero.getiHero();
			// Gravity changes the speed by G each frame; the jump that GameScreen gives is undone
			// over time.
			hero.velocity.add(0, Constant.G);
			iHero.moveBy(0, hero.velocity.y * delta);
			// The camera follows the hero up, never down.
			if (iHero.getY() > camera.position.y)
				camera.position.y = iHero.getY();
			for (Item item : items) {
				float w = item.region.getRegionWidth(), h = item.region.getRegionHeight();
				item.x += item.speed * delta;
				// A fish that leaves one side comes back just outside the other, so the row never
				// empties.
				if (item.speed > 0 && item.x > GConstant.W)
					item.x = -w;
				else if (item.speed < 0 && item.x < -w)
					item.x = GConstant.W;
				// Box overlap of fish and hero ends the round at once; the return leaves the rest
				// of the fish unmoved this frame.
				if (item.x < iHero.getX() + iHero.getWidth() && item.x + w > iHero.getX()
						&& item.y < iHero.getY() + iHero.getHeight() && item.y + h > iHero.getY()) {
					fail();
					return;
				}
				// A fish scores once, when the hero's bottom rises above its top.
				if (!item.passed && iHero.getY() > item.y + h) {
					item.passed = true;
					Constant.score++;
				}
			}
			// Out of the view below: the camera never falls, so the hero drops away from it.
			if (iHero.getY() + iHero.getHeight() < camera.position.y - GConstant.H / 2)
				fail();
		} else if (GameScreen.state == Constant.State.FAIL) {
			// A short shake, then the camera back at its start for the game-over panel.
			failTime += delta;
			// Each frame the view jumps to one side or the other by the shake offset.
			camera.position.x = GConstant.W / 2 + (MathUtils.randomBoolean() ? Constant.shakeOffsetHero : -Constant.shakeOffsetHero);
			if (failTime >= FAIL_TIME) {
				camera.position.set(GConstant.W / 2, GConstant.H / 2, 0);
				GameScreen.state = Constant.State.FAILII;
			}
		}
	}

	/**
	 * Ends the round, keeping a new high score in the preferences and reporting the score to the
	 * leaderboard when signed in.
	 */
	private void fail() {
		GameScreen.state = Constant.State.FAIL;
		failTime = 0;
		if (Constant.score > Constant.HISCORE) {
			Constant.HISCORE = Constant.score;
			FishGame.save();
		}
		if (KTAccountManager.isLoggedIn())
			KTLeaderboard.reportScore(Constant.score, "0001_N");
	}

	/**
	 * Starts the fish just outside the side it moves in from.
	 */
	private Item newItem(float y) {
		TextureRegion[] fish = {FishGame.app.tFish1, FishGame.app.tFish2, FishGame.app.tFish3, FishGame.app.tFish4};
		Item item = new Item();
		item.region = fish[MathUtils.random(Constant.BIGI, Constant.BIGIV)];
		item.y = y;
		// A random kind: FAST 240, SLOW 80, any other 150 pixels a second.
		switch (Constant.ItemType.values()[MathUtils.random(Constant.ItemType.values().length - 1)]) {
		case FAST:
			item.speed = 240;
			break;
		case SLOW:
			item.speed = 80;
			break;
		default:
			item.speed = 150;
		}
		if (MathUtils.randomBoolean()) {
			item.speed = -item.speed;
			item.x = GConstant.W;
		} else
			item.x = -item.region.getRegionWidth();
		return item;
	}

	public void doDraw(SpriteBatch batch) {
		for (Item item : items)
			batch.draw(item.region, item.x, item.y);
	}

	/**
	 * Takes the hero off the stage as well as the fish.
	 */
	public void gc() {
		items.clear();
		hero.getiHero().remove();
	}
}
