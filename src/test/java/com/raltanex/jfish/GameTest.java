/*
 * Robolectric tests through GdxHost of the whole game loop: the menu's buttons, a round from READY
 * through GAMING to FAILII, and the panel's Retry, Home and Rank buttons. They read the shared
 * state in Constant and GameScreen.state, private fields by reflection and the saved preferences.
 */
package com.raltanex.jfish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.raltanex.jfish.game.FishGame;
import com.raltanex.jfish.game.beans.Mission;
import com.raltanex.jfish.game.screens.GameScreen;
import com.raltanex.jfish.game.util.Constant;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The start, the menu and a round with its game-over panel (Retry, Home, Rank). */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

    @Test
    public void startShowsTheMenuWhoseButtonsReachTheGameAndTheRankScreen() {
        GdxHost host = GdxHost.launch();
        assertSame(host.game.menuScreen, host.game.getScreen());
        assertTrue(FishGame.music.isPlaying());
        // The middle of the screen lands on the start button.
        host.tap(240, 400);
        assertSame(host.game.gameScreen, host.game.getScreen());
        // Still READY: the tap that opened the round screen does not also start the round.
        assertEquals(Constant.State.READY, GameScreen.state);

        host = GdxHost.launch();
        // Set to the other value first, so the next assert shows the rank button setting it.
        Constant.lastScreen = Constant.LastScreen_G;
        host.tap(240, 291);
        assertSame(host.game.rankScreen, host.game.getScreen());
        assertEquals(Constant.LastScreen_M, Constant.lastScreen);
    }

    @Test
    public void aRoundScoresEndsAndShowsThePanel() {
        GdxHost host = GdxHost.launch();
        host.tap(240, 400);
        assertEquals(Constant.State.READY, GameScreen.state);
        // A tap in the play area starts the round and the hero rises.
        host.tap(240, 600);
        assertEquals(Constant.State.GAMING, GameScreen.state);
        Mission mission = ReflectionHelpers.getField(host.game.gameScreen, "mission");
        float startY = mission.hero.getiHero().getY();
        host.frames(5);
        assertTrue(mission.hero.getiHero().getY() > startY);

        // Two fish are passed, so 2 is both the score and, from no saved value, the new high
        // score.
        host.playRound();
        assertEquals(Constant.State.FAILII, GameScreen.state);
        assertEquals(2, Constant.score);
        assertEquals(2, Constant.HISCORE);
        assertEquals(2, Gdx.app.getPreferences("jfish").getInteger("hiscore"));
        // 400 is half the 800 view: the camera is back at its start once FAILII is reached.
        assertEquals(400, host.game.gameScreen.getStage().getCamera().position.y, 0);
        for (String actor : new String[] {"butHome", "butUtil", "gameOverImg", "scoreImg", "sC", "hiScoreImg", "hC",
                "tButtonBg", "butSina", "butWeiXin", "butRetry", "butShequ", "butRank"})
            assertTrue(actor, GdxHost.onStage(host.game.gameScreen, actor));
        // Score 2 has one digit, so only sC is shown.
        assertFalse(GdxHost.onStage(host.game.gameScreen, "sB"));
    }

    @Test
    public void retryPutsTheRoundBackAndItsTapDoesNotStartIt() {
        GdxHost host = GdxHost.launch();
        host.playRound();
        host.tap(host.game.gameScreen, "butRetry");
        // Retry resets at once: READY and score 0.
        assertEquals(Constant.State.READY, GameScreen.state);
        assertEquals(0, Constant.score);
        host.frames(10);
        // Ten frames later the panel is gone, and a tap then starts the new round.
        assertFalse(GdxHost.onStage(host.game.gameScreen, "butRetry"));
        host.tap(240, 600);
        assertEquals(Constant.State.GAMING, GameScreen.state);
    }

    @Test
    public void homeShowsTheMenu() {
        GdxHost host = GdxHost.launch();
        host.playRound();
        host.tap(host.game.gameScreen, "butHome");
        assertSame(host.game.menuScreen, host.game.getScreen());
    }

    @Test
    public void rankFromThePanelAndBackBuildsThePanelAgain() {
        GdxHost host = GdxHost.launch();
        host.playRound();
        host.tap(host.game.gameScreen, "butRank");
        // The value of lastScreen that the panel's rank button sets, so that butQuit returns to
        // the round screen.
        assertEquals(2, Constant.lastScreen);
        assertSame(host.game.rankScreen, host.game.getScreen());
        host.frames(20);
        host.tap(host.game.rankScreen, "butQuit");
        assertSame(host.game.gameScreen, host.game.getScreen());
        assertEquals(Constant.State.FAILII, GameScreen.state);
        Mission mission = ReflectionHelpers.getField(host.game.gameScreen, "mission");
        // Back on the round screen the hero stays hidden and the panel is built again.
        assertFalse(mission.hero.getiHero().isVisible());
        assertTrue(GdxHost.onStage(host.game.gameScreen, "butRetry"));
    }

    /** The panel adds no leading zero digits; the saved high score is loaded at the start and never falls. */
    @Test
    public void panelDigitsAndHighScore() {
        // Saved before launch, so load() reads a high score of 50.
        RuntimeEnvironment.getApplication().getSharedPreferences("jfish", 0).edit().putInt("hiscore", 50).commit();
        GdxHost host = GdxHost.launch();
        host.tap(240, 400);
        host.playUntilFail();
        assertEquals(2, Constant.score);
        // A score of 2 leaves the higher saved score of 50 as it is.
        assertEquals(50, Constant.HISCORE);
        assertEquals(50, Gdx.app.getPreferences("jfish").getInteger("hiscore"));
        // Pairs of score and high score: 123 shows sA, sB and sC; 42 shows sB and sC; 7 shows only
        // sC, and likewise for hA, hB and hC.
        int[][] cases = {{123, 45}, {42, 100}, {7, 8}};
        for (int[] c : cases) {
            Constant.score = c[0];
            Constant.HISCORE = c[1];
            // Sixty frames let the panel show the changed numbers.
            host.frames(60);
            assertEquals(c[0] >= 100, GdxHost.onStage(host.game.gameScreen, "sA"));
            assertEquals(c[0] >= 10, GdxHost.onStage(host.game.gameScreen, "sB"));
            assertTrue(GdxHost.onStage(host.game.gameScreen, "sC"));
            assertEquals(c[1] >= 100, GdxHost.onStage(host.game.gameScreen, "hA"));
            assertEquals(c[1] >= 10, GdxHost.onStage(host.game.gameScreen, "hB"));
            assertTrue(GdxHost.onStage(host.game.gameScreen, "hC"));
            // A retry and a new fail bring the panel back for the next case.
            host.tap(host.game.gameScreen, "butRetry");
            host.frames(10);
            host.playUntilFail();
        }
    }
}
