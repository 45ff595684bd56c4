package com.raltanex.jfish.game;

import android.os.Handler;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.raltanex.jfish.game.screens.GameScreen;
import com.raltanex.jfish.game.screens.MenuScreen;
import com.raltanex.jfish.game.screens.RankScreen;
import com.raltanex.jfish.game.util.App;
import com.raltanex.jfish.game.util.Constant;
import com.raltanex.jfish.widget.GAssetManager;
import com.raltanex.jfish.widget.GConstant;

/**
 * The game: loads the settings and shared resources, builds the screens and shows the menu.
 * handler (made by AndroidLauncher) takes the messages for the Android side.
 */
public class FishGame extends Game {
	public static App app;
	public static TextureAtlas gAtlas;
	public static Handler handler;
	public static Music music;
	private static Sound[] soundUI = new Sound[3];

	public MenuScreen menuScreen;
	public GameScreen gameScreen;
	public RankScreen rankScreen;

	@Override
	public void create() {
		// The 480x800 view fills the display; what is cut off on each side is the ui offset.
		float scale = Math.max(Gdx.graphics.getWidth() / GConstant.W, Gdx.graphics.getHeight() / GConstant.H);
		Constant.uiOffset = (GConstant.W - Gdx.graphics.getWidth() / scale) / 2;
		Constant.uiOffsetY = (GConstant.H - Gdx.graphics.getHeight() / scale) / 2;
		load();
		gAtlas = GAssetManager.getGameRes("pack/jfish.atlas");
		app = new App();
		music = Gdx.audio.newMusic(Gdx.files.internal("sound/music.wav"));
		music.setLooping(true);
		if (GConstant.isMusic)
			music.play();
		soundUI[2] = Gdx.audio.newSound(Gdx.files.internal("sound/ui2.wav"));

		menuScreen = new MenuScreen(this);
		gameScreen = new GameScreen(this);
		rankScreen = new RankScreen(this);
		setScreen(menuScreen);
	}

	private static Preferences prefs() {
		return Gdx.app.getPreferences("jfish");
	}

	public void load() {
		Constant.HISCORE = prefs().getInteger("hiscore", 0);
		GConstant.isAudio = prefs().getBoolean("audio", true);
		GConstant.isMusic = prefs().getBoolean("music", true);
	}

	public static void save() {
		prefs().putInteger("hiscore", Constant.HISCORE).putBoolean("audio", GConstant.isAudio)
				.putBoolean("music", GConstant.isMusic).flush();
	}

	public static void playSoundUI(int index) {
		if (GConstant.isAudio)
			soundUI[index].play();
	}

	/** Has the launcher dismiss the progress dialog of message 3. */
	public void pDismiss() {
		handler.sendEmptyMessage(4);
	}

	/** Has the launcher open the KTPlay community. */
	public void showKTplay() {
		handler.sendEmptyMessage(6);
	}
}
