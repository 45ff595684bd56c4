package com.raltanex.jfish;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.ktplay.open.KTAccountManager;
import com.ktplay.open.KTLeaderboard;
import com.raltanex.jfish.game.FishGame;
import com.raltanex.jfish.game.android.AndroidLauncher;
import com.raltanex.jfish.game.screens.GameScreen;
import com.raltanex.jfish.game.util.Constant;
import com.raltanex.jfish.widget.GScreen;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.Map;
import java.util.function.BooleanSupplier;
import javax.microedition.khronos.opengles.GL10;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/** Does under Robolectric what a phone's display and GL thread do for AndroidLauncher. */
public final class GdxHost {

    /** A do-nothing GL: the Renderer's GL10 and libGDX's GL20 (shaders always compile and link). */
    static final Object GL = Proxy.newProxyInstance(GdxHost.class.getClassLoader(),
            new Class<?>[] {GL10.class, GL20.class}, (proxy, m, a) -> {
        switch (m.getName()) {
            case "glGetString": return "OpenGL ES 2.0";
            case "glCreateShader": case "glCreateProgram": return 1;
            case "glGetShaderiv": case "glGetProgramiv":
                int p = (int) a[1];
                ((IntBuffer) a[2]).put(0, p == GL20.GL_COMPILE_STATUS || p == GL20.GL_LINK_STATUS ? 1 : 0);
                return null;
        }
        Class<?> r = m.getReturnType();
        return r == int.class ? 0 : r == boolean.class ? false : null;
    });

    public final AndroidApplication app;
    public final FishGame game;
    private final AndroidGraphics graphics;
    private final View view;

    private GdxHost(AndroidApplication app) {
        this.app = app;
        this.graphics = (AndroidGraphics) app.getGraphics();
        this.view = graphics.getView();
        this.game = (FishGame) app.getApplicationListener();
    }

    /** Starts AndroidLauncher with src/main/assets, creates the surface and renders one frame. */
    public static GdxHost launch() {
        MathUtils.random.setSeed(1);
        ReflectionHelpers.setStaticField(KTAccountManager.class, "account", null);
        ReflectionHelpers.<Map<?, ?>>getStaticField(KTLeaderboard.class, "boards").clear();
        KTLeaderboard.offline = false;
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
        GdxHost host = new GdxHost(Robolectric.buildActivity(AndroidLauncher.class).setup().get());
        host.app.getAssets().addAssetPath(new File("target/assets.zip").getAbsolutePath());
        host.graphics.onSurfaceCreated((GL10) GL, null);
        host.graphics.setGL20((GL20) GL);
        host.graphics.onSurfaceChanged((GL10) GL, host.view.getWidth(), host.view.getHeight());
        host.frame();
        return host;
    }

    /** One frame of 1/60 s on the "GL thread" (here: this thread), then the main looper's messages. */
    public void frame() {
        ReflectionHelpers.setField(graphics, "lastFrameTime", System.nanoTime() - 1_000_000_000L / 60);
        graphics.onDrawFrame((GL10) GL);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void frames(int n) {
        for (int i = 0; i < n; i++) frame();
    }

    /** From the menu: starts a round, plays it to its end and lets the game-over panel slide in. */
    public void playRound() {
        tap(240, 400);
        playUntilFail();
        frames(60);
    }

    /** Taps every 20 frames until the round ends (FAIL); FAILII and the panel follow. */
    public void playUntilFail() {
        for (int i = 0; GameScreen.state != Constant.State.FAIL; i++) {
            if (i == 2000) throw new AssertionError("the round does not end");
            if (i % 20 == 0) tap(240, 600); else frame();
        }
    }

    /** Renders frames until the condition holds (the rank screen loads on a thread of its own). */
    public void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; !condition.getAsBoolean(); i++) {
            if (i == 500) throw new AssertionError("timed out");
            Thread.sleep(2);
            frame();
        }
    }

    /** Whether a screen's private actor is on a stage. */
    public static boolean onStage(Object screen, String actor) {
        return ReflectionHelpers.<Actor>getField(screen, actor).getStage() != null;
    }

    /** A tap on the centre of a screen's private actor. */
    public void tap(Object screen, String actor) {
        Actor a = ReflectionHelpers.getField(screen, actor);
        tap(a.getX() + a.getWidth() / 2, a.getY() + a.getHeight() / 2);
    }

    /** A tap at (x, y) in the game's 480x800 view: down and up, each handled in a frame. */
    public void tap(float x, float y) {
        Vector2 p = ((GScreen) game.getScreen()).getStage().stageToScreenCoordinates(new Vector2(x, y));
        touch(MotionEvent.ACTION_DOWN, p.x, p.y);
        frame();
        touch(MotionEvent.ACTION_UP, p.x, p.y);
        frame();
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }
}
