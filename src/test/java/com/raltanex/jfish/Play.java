/*
 * Turns the whitespace-separated steps of -Dtaps into calls on GdxHost. After the launch and after
 * each step, it prints a report built from the game's static fields, the latest Robolectric
 * dialog, the activities started and the new log lines. The logs field carries over from one
 * report to the next, so each log line is printed at most once.
 */
package com.raltanex.jfish;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;
import com.raltanex.jfish.game.screens.GameScreen;
import com.raltanex.jfish.game.util.Constant;
import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The start command (README): runs AndroidLauncher and gives it the taps of -Dtaps, such as
 * "240,400 wait:60 240,600", in the game's 480x800 view; prints what the game shows after each.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
    /**
     * Index into ShadowLog.getLogs() of the first entry not yet examined; show() only ever raises
     * it, so entries already looked at are not printed again.
     */
    private int logs;

    @Test
    public void play() {
        String taps = System.getProperty("taps");
        // Without -Dtaps the test is skipped rather than failed, so an ordinary test run passes
        // over it.
        Assume.assumeNotNull(taps);
        GdxHost host = GdxHost.launch();
        show(host, "start");
        for (String step : taps.trim().split("\\s+")) {
            // For example "wait:60" takes the text after the five-character prefix and renders 60
            // frames; any other step must be "x,y" or the parsing throws.
            if (step.startsWith("wait:")) {
                host.frames(Integer.parseInt(step.substring(5)));
            } else {
                String[] xy = step.split(",");
                host.tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
            }
            show(host, step);
        }
    }

    private void show(GdxHost host, String step) {
        System.out.printf("%s -> screen %s, state %s, score %d, high score %d%n", step,
                host.game.getScreen().getClass().getSimpleName(), GameScreen.state, Constant.score, Constant.HISCORE);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            TextView message = dialog.findViewById(android.R.id.message);
            System.out.println("   dialog: " + (message == null ? dialog : message.getText()));
        }
        // Taking the next started activity also removes it from Robolectric's queue, so each
        // intent is printed once and the queue is empty afterwards.
        for (Intent i; (i = shadowOf(host.app).getNextStartedActivity()) != null; )
            System.out.println("   intent: " + i + " " + i.getStringExtra(Intent.EXTRA_TEXT));
        for (; logs < ShadowLog.getLogs().size(); logs++) {
            ShadowLog.LogItem item = ShadowLog.getLogs().get(logs);
            if (item.tag.matches("KTPlay|AppUnionSDK|Share"))
                System.out.println("   log: " + item.tag + ": " + item.msg);
        }
    }
}
