/*
 * Robolectric tests of the panel buttons that reach Android: each starts at the game-over panel
 * through GdxHost, taps buttons by field name and checks what Android got, by dialogs, started
 * intents, the log and the saved preferences. Reflection reads private fields such as button
 * images and the played sounds.
 */
package com.raltanex.jfish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.raltanex.jfish.game.FishGame;
import com.raltanex.jfish.game.util.Constant;
import com.raltanex.jfish.widget.GButton;
import com.raltanex.jfish.widget.GConstant;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/** The game-over panel's Android side: settings, About, community, shares and the app wall. */
@RunWith(RobolectricTestRunner.class)
public class AndroidSideTest {

    /**
     * GameTest shows that playRound leaves the game at the panel, in FAILII, with a score of 2.
     */
    private static GdxHost atPanel() {
        GdxHost host = GdxHost.launch();
        host.playRound();
        return host;
    }

    /**
     * The region now shown by a button, read from its drawable, to tell its on image from its off
     * image.
     */
    private static TextureRegion image(GdxHost host, String button) {
        return ((TextureRegionDrawable) ReflectionHelpers.<GButton>getField(host.game.gameScreen, button).getDrawable()).getRegion();
    }

    /**
     * Counts every sound played so far, from the list in the shadow of the sound pool.
     */
    private static int soundsPlayed() {
        Object soundPool = ReflectionHelpers.getField(Gdx.audio, "soundPool");
        return ReflectionHelpers.<List<?>>getField(Shadow.extract(soundPool), "playedSounds").size();
    }

    @Test
    public void utilOpensAndClosesTheColumn() {
        GdxHost host = atPanel();
        String[] column = {"butMusic", "butSound", "butAbout"};
        host.tap(host.game.gameScreen, "butUtil");
        for (String b : column) assertTrue(b, GdxHost.onStage(host.game.gameScreen, b));
        // Frames pass between the opening and closing taps of butUtil.
        host.frames(15);
        host.tap(host.game.gameScreen, "butUtil");
        for (String b : column) assertFalse(b, GdxHost.onStage(host.game.gameScreen, b));
    }

    @Test
    public void togglesFlipSaveAndAreRestoredAtTheNextStart() {
        GdxHost host = atPanel();
        // The round's sounds; with sound off, later taps must not add to this count.
        int jumps = soundsPlayed();
        assertTrue(jumps > 0);
        host.tap(host.game.gameScreen, "butUtil");
        host.frames(15);
        host.tap(host.game.gameScreen, "butMusic");
        host.tap(host.game.gameScreen, "butSound");
        assertFalse(GConstant.isMusic);
        assertFalse(FishGame.music.isPlaying());
        // Index 1 of trdMusic and trdSound is the image shown while the setting is off.
        assertSame(ReflectionHelpers.<TextureRegion[]>getField(host.game.gameScreen, "trdMusic")[1], image(host, "butMusic"));
        assertFalse(GConstant.isAudio);
        assertSame(ReflectionHelpers.<TextureRegion[]>getField(host.game.gameScreen, "trdSound")[1], image(host, "butSound"));

        host.tap(host.game.gameScreen, "butRetry");
        host.frames(10);
        // Taps in the play area: the first starts the round, as GameTest shows; the count must not
        // change.
        host.tap(240, 600);
        host.tap(240, 600);
        assertEquals(jumps, soundsPlayed()); // sound 2 is silent while off

        // A new launch reads both settings back from the preferences before music starts.
        host = GdxHost.launch();
        assertFalse(GConstant.isMusic);
        assertFalse(GConstant.isAudio);
        assertFalse(FishGame.music.isPlaying());
        host.playRound();
        // The panel of the new launch shows the off images, by their atlas names.
        assertEquals("button/b6", ((AtlasRegion) image(host, "butMusic")).name);
        assertEquals("button/b8", ((AtlasRegion) image(host, "butSound")).name);
        host.tap(host.game.gameScreen, "butUtil");
        host.frames(15);
        host.tap(host.game.gameScreen, "butMusic");
        // Turning music back on plays it again and shows trdMusic[0].
        assertTrue(FishGame.music.isPlaying());
        assertSame(ReflectionHelpers.<TextureRegion[]>getField(host.game.gameScreen, "trdMusic")[0], image(host, "butMusic"));
    }

    @Test
    public void aboutShowsTheAboutText() {
        GdxHost host = atPanel();
        host.tap(host.game.gameScreen, "butUtil");
        host.frames(15);
        host.tap(host.game.gameScreen, "butAbout");
        // The About button leads to message 1, whose dialog holds Constant.ABOUTSTR.
        assertEquals(Constant.ABOUTSTR, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void communityOpensOncePerTap() {
        GdxHost host = atPanel();
        host.tap(host.game.gameScreen, "butShequ");
        // Each tap opens the community once, one log line under the KTPlay tag per tap.
        assertEquals(1, ShadowLog.getLogsForTag("KTPlay").size());
        host.tap(host.game.gameScreen, "butShequ");
        assertEquals(2, ShadowLog.getLogsForTag("KTPlay").size());
        assertEquals("event C_KTPLAY", ShadowLog.getLogsForTag("Share").get(1).msg);
    }

    @Test
    public void eachShareSendsItsIntentAndALaterTapSharesAgain() {
        // The share text holds 2 because the round scored 2.
        GdxHost host = atPanel();
        String[][] cases = {{"butSina", "com.sina.weibo", "event C_SINA"}, {"butWeiXin", "com.tencent.mm", "event C_WEICHAT"}};
        for (String[] c : cases) {
            for (int i = 0; i < 2; i++) {
                // Each button is tapped twice: the second share works because share() makes the
                // buttons touchable again after the first.
                host.tap(host.game.gameScreen, c[0]);
                Intent intent = shadowOf(host.app).getNextStartedActivity();
                assertEquals(Intent.ACTION_SEND, intent.getAction());
                assertEquals(c[1], intent.getPackage());
                assertEquals("I scored 2! " + Constant.APP_URL, intent.getStringExtra(Intent.EXTRA_TEXT));
                // One tap starts one activity.
                assertNull(shadowOf(host.app).getNextStartedActivity());
            }
            List<ShadowLog.LogItem> events = ShadowLog.getLogsForTag("Share");
            // The last analytics event is the one of that button.
            assertEquals(c[2], events.get(events.size() - 1).msg);
        }
    }

    @Test
    public void thePanelShowsTheAppWallOnce() {
        atPanel();
        // Reaching the panel logs one line under the AppUnionSDK tag.
        assertEquals(1, ShadowLog.getLogsForTag("AppUnionSDK").size());
    }
}
