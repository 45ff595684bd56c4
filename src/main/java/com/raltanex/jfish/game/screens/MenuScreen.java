/*
 * The menu: the first button opens the round screen on the next stage act, the second opens the
 * rank screen and marks the menu as the screen to go back to. The background and lower image are
 * drawn with the batch before the stage, which this screen draws itself.
 */
package com.raltanex.jfish.game.screens;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.raltanex.jfish.game.FishGame;
import com.raltanex.jfish.game.util.Constant;
import com.raltanex.jfish.widget.GButton;
import com.raltanex.jfish.widget.GButtonListener;
import com.raltanex.jfish.widget.GScreen;

public class MenuScreen extends GScreen {
	private FishGame game;

	public MenuScreen(FishGame game) {
		this.game = game;
	}

	@Override
	public void initRes() {
	}

	@Override
	public void initBut() {
		addGActor(new GButton(FishGame.gAtlas, "button/b1.png", 96, 358, new GButtonListener() {
			@Override
			public void setResponse() {
				// Shown at the next act, so the tap that pressed start does not also start the round.
				stage.addAction(Actions.run(new Runnable() {
					@Override
					public void run() {
						game.setScreen(game.gameScreen);
					}
				}));
			}
		}));
		addGActor(new GButton(FishGame.gAtlas, "button/b2.png", 199, 250, new GButtonListener() {
			@Override
			public void setResponse() {
				Constant.lastScreen = Constant.LastScreen_M;
				game.setScreen(game.rankScreen);
			}
		}));
	}

	@Override
	public void drawBatchBeforeStage(SpriteBatch batch) {
		batch.draw(FishGame.app.tBg, 0, 0);
		// Raised by uiOffsetY so the image sits on the part of the view the display shows.
		batch.draw(FishGame.app.tDown, 0, Constant.uiOffsetY);
	}

	@Override
	public void drawBatchAfterStage(SpriteBatch batch) {
		// Flushes first, so the buttons land on top of the background.
		super.drawBatchAfterStage(batch);
		stage.draw();
	}
}
