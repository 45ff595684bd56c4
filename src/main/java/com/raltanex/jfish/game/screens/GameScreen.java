/*
 * Runs the play screen of a libGDX game: it scrolls a three-tile background as the camera climbs,
 * lets a Mission draw and update the level, and turns taps into a READY-to-GAMING start and hero
 * jumps. Once the shared state reaches FAILII, it builds score digit images and slides in a
 * game-over panel of images and buttons through scene2d actions. The static state field is shared
 * with other classes and gates drawing, input and the share buttons. initRes loads FishGame.gAtlas
 * when it is still null, and initBut and drawErJiFail read that atlas.
 */
package com.raltanex.jfish.game.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.raltanex.jfish.game.FishGame;
import com.raltanex.jfish.game.beans.Mission;
import com.raltanex.jfish.game.util.App;
import com.raltanex.jfish.game.util.Constant;
import com.raltanex.jfish.game.util.Share;
import com.raltanex.jfish.widget.GAssetManager;
import com.raltanex.jfish.widget.GButton;
import com.raltanex.jfish.widget.GButtonListener;
import com.raltanex.jfish.widget.GConstant;
import com.raltanex.jfish.widget.GImage;
import com.raltanex.jfish.widget.GScreen;
import com.raltanex.jfish.widget.GTextureRegion;

public class GameScreen extends GScreen {
	private FishGame game;
	private TextureRegion tBg, tBg1, tBg2, tBg3;// 背景图
	private TextureRegion tDown;
	private TextureRegion tTap[], tNum[];

	private GButton butShequ, butRank, butUtil, butMusic, butAbout, butSound,
			butRetry, butHome, butSina, butWeiXin; // 主要按钮
	private Image tButtonBg;
	/**
	 * Each panel control has a start position (no suffix), where it waits while hidden and returns
	 * to in doButDisappear, and a destination (suffix D) that addButAni moves it to over aniTime.
	 */
	private float shequX = 388 - Constant.uiOffset;
	private float shequY = -82;
	private float shequXD = 388 - Constant.uiOffset;
	private float shequYD = Constant.uiOffsetY + 10;
	private float utilX = 388 - Constant.uiOffset;
	private float utilY = 882;
	private float utilXD = 388 - Constant.uiOffset;
	private float utilYD = 708 - Constant.uiOffsetY;
	/**
	 * The music, sound and about buttons stack down from the util button in steps of 92 (82 plus a
	 * 10 gap): musicY is utilYD - 92, soundY is utilYD - 184 and aboutY is utilYD - 276.
	 */
	private float musicY = utilYD - 82 - 10;
	private float soundY = musicY - 82 - 10;
	private float aboutY = soundY - 82 - 10;
	private float rankX = Constant.uiOffset + 10;
	private float rankY = -82;
	private float rankXD = Constant.uiOffset + 10;
	private float rankYD = Constant.uiOffsetY + 10;
	private float sinaX = 96, sinaY = 800;
	private float sinaXD = 96, sinaYD = 358.5f - Constant.uiOffsetY;
	private float bgButX = 0, bgButY = 800;
	private float bgButXD = 0, bgButYD = 352 - Constant.uiOffsetY;
	private float weixinX = 303, weixinY = 800;
	private float weixinXD = 303, weixinYD = 358.5f - Constant.uiOffsetY;
	private float retryX = 96, retryY = -84;
	/**
	 * The destination x equals the start x, so retry only slides vertically.
	 */
	private float retryXD = retryX, retryYD = 180.5f;
	private float homeX = Constant.uiOffset + 10;
	private float homeY = 882;
	private float homeXD = Constant.uiOffset + 10;
	/**
	 * Home ends on the same row as util.
	 */
	private float homeYD = utilYD;

	private Image gameOverImg, scoreImg, hiScoreImg;
	private float gameOverX = 114, gameOverY = 800;
	/**
	 * Panel rows chain down from utilYD: gameOverYD = utilYD - 72, scoreYD = gameOverYD - 53,
	 * scoreNumYD = scoreYD - 27, hScoreYD = scoreNumYD - 55 and hScoreNumYD = hScoreYD - 27.
	 */
	private float gameOverXD = 114, gameOverYD = utilYD - 10 - 62;

	private Image sA, sB, sC, hA, hB, hC;

	private float scoreX = 185, scoreY = 800;
	private float scoreXD = 185, scoreYD = gameOverYD - 10 - 28 - 15;

	/**
	 * Horizontal step between digit images in drawErJiFail, also used to shift the running score
	 * left in drawOtherCamera.
	 */
	private float spaceNum = 20f;
	private float scoreNumX = 211, scoreNumY = 800;
	private float scoreNumYD = scoreYD - 5 - 22;

	private float hScoreX = 185, hScoreY = 800;
	private float hScoreXD = 185, hScoreYD = scoreNumYD - 5 - 28 - 22;

	private float hScoreNumX = 211, hScoreNumY = 800;
	private float hScoreNumYD = hScoreYD - 5 - 22;

	/**
	 * Static, so other classes can read and set it; show resets it to READY, update moves READY to
	 * GAMING on a tap, and FAILII makes update build the game-over panel.
	 */
	public static Constant.State state;
	/**
	 * Restored by update on the first tap while the state is PAUSE.
	 */
	private Constant.State stateBak;

	/* 动画 */
	private Animation<TextureRegion> aniTap;

	/* 背景的坐标 */
	private int bl1Y;
	private int bl2Y;
	private int bl3Y;

	/**
	 * Each flag is cleared when its share button starts a share, so later presses do nothing until
	 * something sets it back to true; being static, it outlives this screen instance.
	 */
	public static boolean isWeiXinTouchable = true, isSinaTouchable = true;

	private Mission mission;
	private OrthographicCamera uiCamera;
	/**
	 * Set by the retry button so that update does not turn READY into GAMING during the tap being
	 * handled; update clears it at the end of that touch handling.
	 */
	private boolean isRetryTouched = false;
	/**
	 * True while the music, sound and about sub-buttons are open; it picks show or hide in the
	 * util listener and decides whether drawBatchAfterStage draws them.
	 */
	private boolean isButUtilTouched = false;
	private TextureRegion[] trdSound, trdMusic;

	/**
	 * Slide time in seconds for the panel; the util sub-buttons use half of it, 0.15 s.
	 */
	private float aniTime = 0.3f;

	// 动画用
	private float timeForTap = 0;

	/**
	 * Keeps drawErJiFail to one run per FAILII; retry, home and rank clear it so the next failure
	 * builds the panel again.
	 */
	private boolean hasSet = false;

	/**
	 * Stacks the three scrolling tiles 800 apart at 0, 800 and 1600, the same layout drawErJiFail
	 * restores.
	 */
	public GameScreen(FishGame game) {
		this.game = game;
		bl1Y = 0;
		bl2Y = bl1Y + 800;
		bl3Y = bl2Y + 800;
	}

	@Override
	public void show() {
		super.show();
		uiCamera = new OrthographicCamera();
		// uiCamera stays fixed at the screen size, unlike the camera that update compares with the
		// tile positions, so drawOtherCamera can place the score in screen space.
		uiCamera.setToOrtho(false, GConstant.W, GConstant.H);

		// Each time the screen is shown, play waits in READY for a first tap.
		state = Constant.State.READY;
	}

	@Override
	public void initRes() {
		// The atlas is kept in a static field, so it is loaded only on the first call and reused
		// afterwards.
		if (FishGame.gAtlas == null)
			FishGame.gAtlas = GAssetManager
					.getGameRes("pack/jfish.atlas");

		tDown = FishGame.app.tDown;

		tTap = FishGame.app.tTap;
		// Frame duration is ten times the delta of the frame on which initRes runs, so the tap
		// animation speed depends on that frame's timing.
		aniTap = new Animation<TextureRegion>(Gdx.graphics.getDeltaTime() * 10, tTap);
		aniTap.setPlayMode(Animation.PlayMode.LOOP);

		// All four tile fields share one region; they differ only in where drawBatchBeforeStage
		// draws them.
		tBg = FishGame.app.tBg;
		tBg1 = FishGame.app.tBg;
		tBg2 = FishGame.app.tBg;
		tBg3 = FishGame.app.tBg;

		tNum = App.tNum;

		// Panel images are created at their start positions and join the stage only in addButAni.
		gameOverImg = GImage.createImage(FishGame.gAtlas, "ui/u8.png",
				gameOverX, gameOverY);
		scoreImg = GImage.createImage(FishGame.gAtlas, "ui/u10.png", scoreX,
				scoreY);
		hiScoreImg = GImage.createImage(FishGame.gAtlas, "ui/u9.png",
				hScoreX, hScoreY);
		tButtonBg = GImage.createImage(FishGame.gAtlas, "ui/u7.png",
				bgButX, bgButY);
		game.load();

	}

	@Override
	public void initBut() {
		// Resets the mission, closes the util sub-menu if it is open, and slides the panel out;
		// isRetryTouched keeps this tap from also starting play.
		butRetry = new GButton(FishGame.gAtlas, "button/b1.png", retryX,
				retryY, new GButtonListener() {

					@Override
					public void setResponse() {
						isRetryTouched = true;
						hasSet = false;
						if (mission != null) {
							mission.reset();
						}
						if (isButUtilTouched)
							doUtilButDisappear();
						doButDisappear();
					}
				});
		butHome = new GButton(FishGame.gAtlas, "button/b10.png", homeX, homeY,
				new GButtonListener() {

					@Override
					public void setResponse() {
						doButDisappear();
						hasSet = false;
						game.setScreen(game.menuScreen);
					}
				});
		butShequ = new GButton(FishGame.gAtlas, "button/b3.png", shequX,
				shequY, new GButtonListener() {

					@Override
					public void setResponse() {
						game.showKTplay();
						Share.showKTplay();
					}
				});
		// Records this screen as the one to return to and saves before switching to the rank
		// screen.
		butRank = new GButton(FishGame.gAtlas, "button/b2.png", rankX, rankY,
				new GButtonListener() {

					@Override
					public void setResponse() {
						doButDisappear();
						hasSet = false;
						Constant.lastScreen = Constant.LastScreen_G;
						FishGame.save();
						game.setScreen(game.rankScreen);
					}
				});
		isButUtilTouched = false;
		butUtil = new GButton(FishGame.gAtlas, "button/b4.png", utilX, utilY,
				new GButtonListener() {

					@Override
					public void setResponse() {
						if (!isButUtilTouched)
							doUtilButShow();
						else
							doUtilButDisappear();
					}
				});

		// The initial icon follows the saved audio flag: b7 when audio is on, b8 when off, the
		// same order as trdSound[0] and trdSound[1] that the listener swaps between.
		String soundString;
		if (GConstant.isAudio)
			soundString = "button/b7.png";
		else
			soundString = "button/b8.png";

		trdSound = new TextureRegion[2];
		// Loads b7 then b8, so index 0 is the icon for audio on and index 1 the icon for audio
		// off.
		for (int i = 0; i < trdSound.length; i++) {
			TextureRegion textureRegion = GTextureRegion.getGTextureRegion(
					FishGame.gAtlas, "button/b" + (i + 7) + ".png");
			trdSound[i] = new TextureRegion(textureRegion);
		}

		// The three sub-buttons start at util's destination, the spot doUtilButShow slides them
		// out from.
		butSound = new GButton(FishGame.gAtlas, soundString, utilXD, utilYD,
				new GButtonListener() {

					@Override
					public void setResponse() {
						// Flips the flag, swaps the icon to match and saves right away.
						GConstant.isAudio = !GConstant.isAudio;
						if (GConstant.isAudio) {
							butSound.setTextureRegion(trdSound[0]);
						} else
							butSound.setTextureRegion(trdSound[1]);
						FishGame.save();
					}
				});

		String bgmString;
		if (GConstant.isMusic)
			bgmString = "button/b5.png";
		else
			bgmString = "button/b6.png";
		trdMusic = new TextureRegion[2];
		for (int i = 0; i < trdMusic.length; i++) {
			TextureRegion textureRegion = GTextureRegion.getGTextureRegion(
					FishGame.gAtlas, "button/b" + (i + 5) + ".png");
			trdMusic[i] = new TextureRegion(textureRegion);
		}
		butMusic = new GButton(FishGame.gAtlas, bgmString, utilXD, utilYD,
				new GButtonListener() {

					@Override
					public void setResponse() {
						// Turning music on starts playback; turning it off pauses only if music is
						// playing.
						GConstant.isMusic = !GConstant.isMusic;
						if (GConstant.isMusic) {
							butMusic.setTextureRegion(trdMusic[0]);
							FishGame.music.play();
						} else {
							butMusic.setTextureRegion(trdMusic[1]);
							if (FishGame.music.isPlaying())
								FishGame.music.pause();
						}
						FishGame.save();
					}
				});
		butAbout = new GButton(FishGame.gAtlas, "button/b9.png", utilXD,
				utilYD, new GButtonListener() {

					@Override
					public void setResponse() {
						// Hands the about action to the platform handler as message 1.
						FishGame.handler.sendEmptyMessage(1);
					}
				});
		butSina = new GButton(FishGame.gAtlas, "button/b11.png", sinaX, sinaY,
				new GButtonListener() {

					@Override
					public void setResponse() {
						// Ignored while paused or while this button's touchable flag is cleared.
						if (state != Constant.State.PAUSE && isSinaTouchable) {
							isSinaTouchable = false;
							Share.tdEvent(Share.TDTYPE.C_SINA);
							Share.shareToSina();
						}
					}
				});
		butWeiXin = new GButton(FishGame.gAtlas, "button/b12.png", weixinX,
				weixinY, new GButtonListener() {

					@Override
					public void setResponse() {
						if (state != Constant.State.PAUSE && isWeiXinTouchable) {
							isWeiXinTouchable = false;
							Share.tdEvent(Share.TDTYPE.C_WEICHAT);
							Share.shareToWeChat();
						}
					}
				});

		// Mission is given this screen's stage and the scrolling camera.
		mission = new Mission(stage, camera);
	}

	/**
	 * Opens the sub-menu: clears leftover actions, slides music, sound and about to their stacked
	 * rows at utilX in 0.15 s, and adds them to the stage.
	 */
	private void doUtilButShow() {

		isButUtilTouched = true;
		MoveToAction moveToAction = Actions.moveTo(utilX, musicY, aniTime / 2);
		// clearActions drops a pending fade-out from an earlier close so it cannot run alongside
		// the new slide.
		butMusic.clearActions();
		butMusic.addAction(moveToAction);
		moveToAction = Actions.moveTo(utilX, soundY, aniTime / 2);
		butSound.clearActions();
		butSound.addAction(moveToAction);
		moveToAction = Actions.moveTo(utilX, aboutY, aniTime / 2);
		butAbout.clearActions();
		butAbout.addAction(moveToAction);

		addGActor(butMusic);
		addGActor(butSound);
		addGActor(butAbout);
	}

	/**
	 * Closes the sub-menu by queuing a slide back to util's start with a fade, then taking the
	 * three buttons off the stage root; clearing the flag first also stops drawBatchAfterStage
	 * from drawing them.
	 */
	private void doUtilButDisappear() {

		isButUtilTouched = false;
		MoveToAction moveToAction;
		moveToAction = Actions.moveTo(utilX, utilY, aniTime / 2);
		AlphaAction alphaAction = Actions.fadeOut(aniTime / 2);
		ParallelAction parallelAction = Actions.parallel(moveToAction,
				alphaAction);
		butMusic.addAction(parallelAction);

		moveToAction = Actions.moveTo(utilX, utilY, aniTime / 2);
		alphaAction = Actions.fadeOut(aniTime / 2);
		parallelAction = Actions.parallel(moveToAction, alphaAction);
		butSound.addAction(parallelAction);

		moveToAction = Actions.moveTo(utilX, utilY, aniTime / 2);
		alphaAction = Actions.fadeOut(aniTime / 2);
		parallelAction = Actions.parallel(moveToAction, alphaAction);
		butAbout.addAction(parallelAction);

		getStage().getRoot().removeActor(butMusic);
		getStage().getRoot().removeActor(butSound);
		getStage().getRoot().removeActor(butAbout);
	}

	/**
	 * Slides every panel piece from start to destination over aniTime and adds it to the stage;
	 * digit images keep the x set in drawErJiFail and move only in y.
	 */
	private void addButAni() {
		MoveToAction moveToActionHome = Actions.moveTo(homeXD, homeYD, aniTime);
		butHome.addAction(moveToActionHome);
		MoveToAction moveToActionU = Actions.moveTo(utilXD, utilYD, aniTime);
		butUtil.addAction(moveToActionU);
		MoveToAction moveToActionBgBut = Actions
				.moveTo(bgButXD, bgButYD, aniTime);
		tButtonBg.addAction(moveToActionBgBut);
		MoveToAction moveToActionSina = Actions
				.moveTo(sinaXD, sinaYD, aniTime);
		butSina.addAction(moveToActionSina);
		MoveToAction moveToActionWeixin = Actions.moveTo(weixinXD, weixinYD,
				aniTime);
		butWeiXin.addAction(moveToActionWeixin);
		MoveToAction moveToActionGO = Actions.moveTo(gameOverXD, gameOverYD,
				aniTime);
		gameOverImg.addAction(moveToActionGO);
		MoveToAction moveToActionScore = Actions.moveTo(scoreXD, scoreYD,
				aniTime);
		scoreImg.addAction(moveToActionScore);
		MoveToAction moveToActionNA = Actions.moveTo(sA.getX(), scoreNumYD,
				aniTime);
		MoveToAction moveToActionNB = Actions.moveTo(sB.getX(), scoreNumYD,
				aniTime);
		MoveToAction moveToActionNC = Actions.moveTo(sC.getX(), scoreNumYD,
				aniTime);
		sA.addAction(moveToActionNA);
		sB.addAction(moveToActionNB);
		sC.addAction(moveToActionNC);
		MoveToAction moveToActionHScore = Actions.moveTo(hScoreXD, hScoreYD,
				aniTime);
		hiScoreImg.addAction(moveToActionHScore);
		MoveToAction moveToActionHNA = Actions.moveTo(hA.getX(), hScoreNumYD,
				aniTime);
		MoveToAction moveToActionHNB = Actions.moveTo(hB.getX(), hScoreNumYD,
				aniTime);
		MoveToAction moveToActionHNC = Actions.moveTo(hC.getX(), hScoreNumYD,
				aniTime);
		hA.addAction(moveToActionHNA);
		hB.addAction(moveToActionHNB);
		hC.addAction(moveToActionHNC);
		MoveToAction moveToActionR = Actions.moveTo(rankXD, rankYD, aniTime);
		butRank.addAction(moveToActionR);
		MoveToAction moveToActionS = Actions
				.moveTo(shequXD, shequYD, aniTime);
		butShequ.addAction(moveToActionS);
		MoveToAction moveToActionRe = Actions.moveTo(retryXD, retryYD,
				aniTime);
		butRetry.addAction(moveToActionRe);

		addGActor(butHome);
		addGActor(butUtil);
		addGActor(gameOverImg);
		addGActor(scoreImg);
		// Only as many score digits as the number has are added: 123 adds sA, sB and sC, 42 adds
		// sB and sC, and 7 adds only sC; the high score follows the same rule.
		if (Constant.score >= 100) {
			System.out.println("> 100");
			addGActor(sA);
		}
		if (Constant.score > 9)
			addGActor(sB);
		addGActor(sC);
		addGActor(hiScoreImg);
		if (Constant.HISCORE >= 100)
			addGActor(hA);
		if (Constant.HISCORE > 9)
			addGActor(hB);
		addGActor(hC);
		addGActor(tButtonBg);
		addGActor(butSina);
		addGActor(butWeiXin);
		addGActor(butRetry);
		addGActor(butShequ);
		addGActor(butRank);

		// After the panel is queued, the platform handler gets message 5.
		FishGame.handler.sendEmptyMessage(5);
	}

	/**
	 * Slides every panel piece back to its start in 0.1 s; removal runs in a sequence after
	 * butRank's move, and every move here takes the same 0.1 s, so removal comes after the slide.
	 */
	private void doButDisappear() {
		MoveToAction moveToAction;
		moveToAction = Actions.moveTo(homeX, homeY, 0.1f);
		butHome.addAction(moveToAction);
		moveToAction = Actions.moveTo(utilX, utilY, 0.1f);
		butUtil.addAction(moveToAction);

		moveToAction = Actions.moveTo(gameOverX, gameOverY, 0.1f);
		gameOverImg.addAction(moveToAction);
		moveToAction = Actions.moveTo(scoreX, scoreY, 0.1f);
		scoreImg.addAction(moveToAction);

		moveToAction = Actions.moveTo(hScoreX, hScoreY, 0.1f);
		hiScoreImg.addAction(moveToAction);

		moveToAction = Actions.moveTo(bgButX, bgButY, 0.1f);
		tButtonBg.addAction(moveToAction);
		moveToAction = Actions.moveTo(sinaX, sinaY, 0.1f);
		butSina.addAction(moveToAction);
		moveToAction = Actions.moveTo(weixinX, weixinY, 0.1f);
		butWeiXin.addAction(moveToAction);
		moveToAction = Actions.moveTo(retryX, retryY, 0.1f);
		butRetry.addAction(moveToAction);
		moveToAction = Actions.moveTo(shequX, shequY, 0.1f);
		butShequ.addAction(moveToAction);
		moveToAction = Actions.moveTo(rankX, rankY, 0.1f);
		// 按钮移出后再从舞台移除
		Action endAction = Actions.run(new Runnable() {

			@Override
			public void run() {
				removeGActor(butHome);
				removeGActor(butUtil);
				removeGActor(gameOverImg);
				removeGActor(scoreImg);
				// Digit images are removed here even when addButAni skipped them for short
				// numbers.
				removeGActor(sA);
				removeGActor(sB);
				removeGActor(sC);
				removeGActor(hiScoreImg);
				removeGActor(hA);
				removeGActor(hB);
				removeGActor(hC);
				removeGActor(tButtonBg);
				removeGActor(butSina);
				removeGActor(butWeiXin);
				removeGActor(butRetry);
				removeGActor(butShequ);
				removeGActor(butRank);
			}
		});
		SequenceAction sequenceAction = Actions.sequence(moveToAction,
				endAction);
		butRank.addAction(sequenceAction);
	}

	@Override
	public void drawBatchBeforeStage(SpriteBatch batch) {
		// The three tiles use the positions update cycles; tBg3 stays fixed at 0 and tDown is
		// drawn at uiOffsetY.
		batch.draw(tBg, 0, bl1Y);
		batch.draw(tBg1, 0, bl2Y);
		batch.draw(tBg2, 0, bl3Y);
		batch.draw(tBg3, 0, 0);
		batch.draw(tDown, 0, Constant.uiOffsetY);

		// The mission draws under the stage actors in every state listed here.
		if (state == Constant.State.GAMING || state == Constant.State.FAIL
				|| state == Constant.State.SUCCESS
				|| state == Constant.State.FAILII
				|| state == Constant.State.ANI
				|| state == Constant.State.READY
				|| state == Constant.State.PAUSE)
			if (mission != null)
				mission.doDraw(batch);
	}

	@Override
	public void drawBatchAfterStage(SpriteBatch batch) {

		// The tap hint shows while play waits to start or is paused.
		if (state == Constant.State.READY || state == Constant.State.PAUSE)
			drawTap(batch);

		// The hero is drawn after the stage, so it sits above the stage actors.
		if (state == Constant.State.GAMING || state == Constant.State.FAIL
				|| state == Constant.State.SUCCESS
				|| state == Constant.State.READY
				|| state == Constant.State.FAILII
				|| state == Constant.State.ANI
				|| state == Constant.State.PAUSE)
			if (mission.hero != null)
				if (mission.hero.getiHero().isVisible())
					mission.hero.getiHero().draw(batch, 1);

		// In FAILII the panel is also drawn by hand each frame; the digit branches match those in
		// addButAni, so a score of 42 draws sB and sC.
		if (state == Constant.State.FAILII) {

			butHome.draw(batch, 1);
			butUtil.draw(batch, 1);
			gameOverImg.draw(batch, 1);
			scoreImg.draw(batch, 1);
			if (Constant.score < 10) {
				sC.draw(batch, 1);
			} else if (Constant.score >= 10 && Constant.score < 100) {
				sB.draw(batch, 1);
				sC.draw(batch, 1);
			} else {
				sA.draw(batch, 1);
				sB.draw(batch, 1);
				sC.draw(batch, 1);
			}
			hiScoreImg.draw(batch, 1);
			if (Constant.HISCORE < 10) {
				hC.draw(batch, 1);
			} else if (Constant.HISCORE >= 10 && Constant.HISCORE < 100) {
				hB.draw(batch, 1);
				hC.draw(batch, 1);
			} else {
				hA.draw(batch, 1);
				hB.draw(batch, 1);
				hC.draw(batch, 1);
			}
			butRetry.draw(batch, 1);
			butRank.draw(batch, 1);
			butShequ.draw(batch, 1);
			tButtonBg.draw(batch, 1);
			butWeiXin.draw(batch, 1);
			butSina.draw(batch, 1);

			if (isButUtilTouched) {
				butAbout.draw(batch, 1);
				butMusic.draw(batch, 1);
				butSound.draw(batch, 1);
			}
		}

		if (state == Constant.State.PAUSE) {
			drawPause(batch);
		}
	}

	@Override
	public void drawOtherCamera(SpriteBatch batch) {
		// Switches to the fixed uiCamera; end and begin flush the sprites already queued so they
		// keep the scrolling projection.
		batch.setProjectionMatrix(uiCamera.combined);
		batch.end();
		batch.begin();

		if (state == Constant.State.GAMING) {
			// Places the running score with x at half the width minus half a digit's width (int
			// division) minus spaceNum, e.g. width 480 and a 30-pixel digit give 240 - 15 - 20 =
			// 205; y lies (50 + uiOffsetY) scaled by yRate below the top.
			GTextureRegion.drawTRNum(batch, Constant.score,
					(GConstant.W / 2.0f - tNum[0].getRegionWidth() / 2 - spaceNum),
					GConstant.H - (50.0f + Constant.uiOffsetY)
							* GConstant.yRate, 1);
			batch.end();
			batch.begin();
		}
	}

	private void drawTap(SpriteBatch batch) {
		// The hint's clock advances only while drawTap runs, so the animation resumes where it
		// stopped.
		timeForTap += Gdx.graphics.getDeltaTime();
		batch.draw(aniTap.getKeyFrame(timeForTap), 133f, 391f);
	}

	/**
	 * 显示分数等信息
	 */
	private void drawErJiFail() {

		// Splits the score into place values for the three digit images, e.g. 123 gives a=1, b=2,
		// c=3 and 7 gives a=0, b=0, c=7. From 1000 on, only the last three digits are shown.
		int a = (Constant.score / 100) % 10;
		int b = (Constant.score / 10) % 10;
		int c = Constant.score % 10;

		sA = GImage.createImage(FishGame.gAtlas, "num/n" + a + ".png",
				scoreNumX, scoreNumY);
		// With no hundreds digit, sB moves left to 220.5 so two digits sit around 231; otherwise
		// sB sits at 231, after sA at 211.
		if (a == 0)
			sB = GImage.createImage(FishGame.gAtlas, "num/n" + b + ".png",
					220.5f, scoreNumY);
		else
			sB = GImage.createImage(FishGame.gAtlas, "num/n" + b + ".png",
					231.0f, scoreNumY);
		sC = GImage.createImage(FishGame.gAtlas, "num/n" + c + ".png",
				scoreNumX, scoreNumY);
		// sC goes to 231 when it is the only digit, to 240.5 after sB at 220.5, or to sB.getX() +
		// 20 = 251 for three digits.
		if (a == 0 && b == 0)
			sC.setPosition(231.0f, scoreNumY);
		else if (a == 0 && b != 0)
			sC.setPosition(240.5f, scoreNumY);
		else
			sC.setPosition(sB.getX() + spaceNum, scoreNumY);

		// High score digits use the same layout; in the three-digit case hC is placed at
		// hScoreNumX + 2 * spaceNum = 251.
		a = (Constant.HISCORE / 100) % 10;
		b = (Constant.HISCORE / 10) % 10;
		c = Constant.HISCORE % 10;

		hA = GImage.createImage(FishGame.gAtlas, "num/n" + a + ".png",
				hScoreNumX, hScoreNumY);
		if (a == 0)
			hB = GImage.createImage(FishGame.gAtlas, "num/n" + b + ".png",
					220.5f, hScoreNumY);
		else
			hB = GImage.createImage(FishGame.gAtlas, "num/n" + b + ".png",
					231.0f, hScoreNumY);
		if (a == 0 && b == 0)
			hC = GImage.createImage(FishGame.gAtlas, "num/n" + c + ".png",
					231.0f, hScoreNumY);
		else if (a == 0 && b != 0)
			hC = GImage.createImage(FishGame.gAtlas, "num/n" + c + ".png",
					240.5f, hScoreNumY);
		else
			hC = GImage.createImage(FishGame.gAtlas, "num/n" + c + ".png",
					hScoreNumX + spaceNum + spaceNum, hScoreNumY);
		// The panel animation starts only after the digits exist, because addButAni reads their x;
		// then the tiles return to their start layout.
		addButAni();
		bl1Y = 0;
		bl2Y = bl1Y + 800;
		bl3Y = bl2Y + 800;
	}

	private void drawPause(SpriteBatch batch) {
	}

	@Override
	public void update() {
		// 背景循环滚动
		if (camera.position.y >= bl1Y + 400) {
			bl2Y = bl1Y + 800;
			bl3Y = bl2Y + 800;
		}
		if (camera.position.y >= bl2Y + 400)
			bl1Y = bl3Y + 800;
		if (camera.position.y >= bl3Y + 400)
			bl2Y = bl1Y + 800;

		if (mission != null)
			mission.update();

		// A tap while paused only restores the saved state and skips the rest. In READY it starts
		// play, and because the GAMING check follows, the same tap also makes the hero jump.
		if (Gdx.input.justTouched()) {
			if (state == Constant.State.PAUSE) {
				state = stateBak;
				return;
			}
			if (state == Constant.State.READY && isRetryTouched == false) {
				state = Constant.State.GAMING;
			}

			if (state == Constant.State.GAMING) {
				if (mission.hero != null) {
					// The jump replaces the whole velocity, dropping any horizontal speed and the
					// current fall.
					mission.hero.velocity.set(0, Constant.HERO_JUMP_IMPULSE);
					mission.hero.doAniGame();
					FishGame.playSoundUI(2);
				}
			}

			if (isRetryTouched) {
				isRetryTouched = false;

			}

		}

		if (state == Constant.State.FAILII) {
			if (hasSet == false) {
				hasSet = true;
				drawErJiFail();
			}

		}

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void hide() {

	}

	/**
	 * Reloads the game data and hides the hero when a mission exists.
	 */
	public void back() {
		game.load();
		if (mission != null) {
			mission.hero.setHeroVisiable(false);
		}

	}

	/**
	 * The base screen cleanup runs before the mission's, and the mission step is skipped when
	 * initBut never created one.
	 */
	@Override
	public void dispose() {
		super.dispose();
		if (mission != null) {
			mission.gc();
		}
	}

}
