package com.raltanex.jfish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import com.ktplay.open.KTAccountManager;
import com.ktplay.open.KTLeaderboard;
import com.ktplay.open.KTUser;
import com.raltanex.jfish.game.beans.User;
import com.raltanex.jfish.game.util.SortByScore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The rank screen: loading, login, the list and quit. */
@RunWith(RobolectricTestRunner.class)
public class RankTest {

    private static <T> T rankField(GdxHost host, String name) {
        return ReflectionHelpers.getField(host.game.rankScreen, name);
    }

    private static boolean loaded(GdxHost host) {
        // Used as the sign that the rank screen has finished loading and will take taps.
        return ReflectionHelpers.<Boolean>getField(host.game.rankScreen, "isTouchAble");
    }

    private static GdxHost openRankFromMenu() throws InterruptedException {
        GdxHost host = GdxHost.launch();
        host.tap(240, 291);
        host.waitFor(() -> loaded(host));
        return host;
    }

    /** Logs in on the rank screen and quits to the menu. */
    private static GdxHost loggedInAtMenu() throws InterruptedException {
        GdxHost host = openRankFromMenu();
        host.tap(host.game.rankScreen, "butLogin");
        host.frames(20);
        host.tap(host.game.rankScreen, "butQuit");
        return host;
    }

    /** Message 3 showed the progress dialog and pDismiss() dismissed it. */
    private static boolean dialogDismissed() {
        // Both checks are needed: the latest dialog must be the ProgressDialog shown while
        // loading, and it must no longer be showing.
        return ShadowDialog.getLatestDialog() instanceof ProgressDialog && !ShadowDialog.getLatestDialog().isShowing();
    }

    private static List<String> scores(List<User> users) {
        List<String> scores = new ArrayList<>();
        for (User u : users) scores.add(u.getScore());
        return scores;
    }

    @Test
    public void loggedOutShowsTheLoginButtonAndNoList() throws InterruptedException {
        GdxHost host = openRankFromMenu();
        assertNull(ShadowDialog.getLatestDialog()); // message 3 is sent only when logged in
        assertTrue(GdxHost.onStage(host.game.rankScreen, "butLogin"));
        assertNull(rankField(host, "rankW"));
    }

    @Test
    public void loginRemovesTheButtonAndBuildsTheList() throws InterruptedException {
        GdxHost host = openRankFromMenu();
        host.tap(host.game.rankScreen, "butLogin");
        assertTrue(KTAccountManager.isLoggedIn());
        assertFalse(GdxHost.onStage(host.game.rankScreen, "butLogin"));
        assertTrue(GdxHost.onStage(host.game.rankScreen, "rankW"));
        List<User> users = rankField(host, "worldUsers");
        // The world board is still empty at launch, yet the list holds 30 entries, the first three
        // with 72, 72 and 48.
        assertEquals(30, users.size());
        assertEquals(Arrays.asList("72分", "72分", "48分"), scores(users).subList(0, 3));

        // a second visit asks for the friends board too, still empty without a score
        host.frames(20);
        host.tap(host.game.rankScreen, "butQuit");
        host.tap(240, 291);
        // The dismissed dialog and a built list together mark the end of this second, logged-in
        // load.
        host.waitFor(() -> dialogDismissed() && rankField(host, "rankW") != null);
        assertEquals(30, users.size()); // the same list, cleared and filled again
    }

    @Test
    public void aFailedLoadDismissesTheDialog() throws InterruptedException {
        GdxHost host = loggedInAtMenu();
        KTLeaderboard.offline = true;
        host.tap(240, 291);
        host.waitFor(RankTest::dialogDismissed);
        assertNull(rankField(host, "rankW"));
    }

    @Test
    public void aRoundPlayedLoggedInIsListed() throws InterruptedException {
        GdxHost host = loggedInAtMenu();
        assertSame(host.game.menuScreen, host.game.getScreen());

        host.playRound();
        synchronized (KTLeaderboard.class) { // holds the loader thread in the stand-in
            host.tap(host.game.gameScreen, "butRank");
        }
        // the answer is handed to the render thread: no list until its next frame
        for (int i = 0; host.app.getRunnables().size == 0 && rankField(host, "rankW") == null; i++) {
            if (i == 500) throw new AssertionError("timed out");
            Thread.sleep(2);
        }
        assertNull(rankField(host, "rankW"));
        host.waitFor(() -> dialogDismissed() && rankField(host, "rankW") != null);
        List<User> users = rankField(host, "worldUsers");
        // One more than the 30 of an empty board: the reported score 2 for "Player" is added.
        assertEquals(31, users.size());
        assertEquals("Player", users.get(26).getName()); // after the 26 local scores above 2
        assertEquals("2", users.get(26).getScore());
        KTUser account = KTAccountManager.currentAccount();
        assertEquals(1, account.getRank());
        assertEquals("2", account.getScore());
        assertTrue(GdxHost.onStage(host.game.rankScreen, "rankW"));
    }

    @Test
    public void sortByScoreComparesTheNumbers() {
        List<User> users = new ArrayList<>(Arrays.asList(new User("a", "8分"), new User("b", "43"), new User("c", "72分")));
        // Compares by number and not by text: as text in descending order "8分" would come before
        // "72分", but here 72, 43 and 8 come in that order, with or without the 分 suffix.
        users.sort(new SortByScore());
        assertEquals(Arrays.asList("72分", "43", "8分"), scores(users));
    }

    @Test
    public void paddingStopsAtOneHundred() throws InterruptedException {
        GdxHost host = GdxHost.launch();
        Map<String, KTUser> board = new HashMap<>();
        for (int i = 0; i < 95; i++) {
            KTUser u = new KTUser();
            u.setGameUserId("u" + i);
            u.setNickname("u" + i);
            u.setScore(String.valueOf(i));
            board.put(u.getGameUserId(), u);
        }
        // Fills the board under the id "0001_N" with 95 entries whose scores run from 0 to 94.
        ReflectionHelpers.<Map<String, Map<String, KTUser>>>getStaticField(KTLeaderboard.class, "boards").put("0001_N", board);
        host.tap(240, 291);
        host.waitFor(() -> loaded(host));
        // The 95 board entries plus the padding would go past 100, but the list stops at exactly
        // 100.
        assertEquals(100, ReflectionHelpers.<List<User>>getField(host.game.rankScreen, "worldUsers").size());
    }
}
