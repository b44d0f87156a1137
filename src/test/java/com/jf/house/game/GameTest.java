/*
 * Drives the game screens and compares what they show with the backend's State: game plays, gold
 * entries, games and task starts. find searches a view tree depth-first for a text equal to the
 * one given, and tap clicks the match. play idles briefly and then advances the main looper by the
 * given seconds. started drains the queue of started activities until an intent for the wanted
 * class appears; intents for other screens are consumed on the way. names renders every row of a
 * list's adapter, and gameGold reads a user's "minigame" gold from the backend.
 */
package com.jf.house.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jf.house.Driver;
import com.jf.house.R;
import com.jf.house.ui.activity.AHH5DuoYouWebInfoActivity;
import com.jf.house.ui.activity.AHH5WebInfoActivity;
import com.jf.house.ui.activity.main.AHGameActivity;
import com.jf.house.ui.activity.main.AHMainActivity;
import com.jf.house.ui.activity.main.AHPartakeListActivity;
import com.jf.house.ui.activity.makemoney.AHSearchGameActivity;
import com.jf.house.ui.activity.news.NewGoldDialogActivity;
import com.jf.house.ui.fragment.AHNewGameListFragment;
import com.jf.house.ui.fragment.AHNewMakeMoneyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.State;

/** Mini games, the try-play game lists, search, task pages and the joined list, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

    @Test
    public void endingAGameAfterPlayCreditsTheBackendsGoldAndShowsTheDialog() {
        State.User user = Driver.login();
        long before = gameGold(user);
        AHMainActivity main = Robolectric.buildActivity(AHMainActivity.class).setup().get();
        // Page 1 of the main pager is the tab that lists the mini games.
        main.setCurrentPage(1);
        Driver.idle(1000);
        View games = main.pagerAdapter.getItem(1).getView();
        tap(games, "贪吃蛇");
        play(150);
        tap(games, "关闭");
        Intent dialog = started(main, NewGoldDialogActivity.class);
        // reduce((a, b) -> b) keeps the last play this user recorded.
        State.GamePlay last = Driver.backend().state().gamePlays.stream().filter(p -> p.uid == user.uid).reduce((a, b) -> b).get();
        assertEquals("贪吃蛇", last.gameName);
        // 150 seconds of looper time are recorded as a play time of 150.
        assertEquals(150, last.playTime);
        assertTrue(last.gold > 0);
        assertEquals(last.gold, gameGold(user) - before);
        // The reward dialog is given the same gold the backend credited for that play.
        assertEquals(last.gold, dialog.getDoubleExtra("reward_gold_amount", 0), 0);

        // the home page's games screen clears the SDK's callbacks when it closes; the tab still pays when shown again
        main.setCurrentPage(0);
        Driver.idle(500);
        main.findViewById(R.id.tv_h5_game).performClick();
        // The games screen is built from its started intent and run through pause, stop and
        // destroy, so its closing happens before the tab is used again.
        Robolectric.buildActivity(AHGameActivity.class, started(main, AHGameActivity.class)).setup().pause().stop().destroy();
        main.setCurrentPage(1);
        tap(games, "贪吃蛇");
        play(150);
        tap(games, "关闭");
        started(main, NewGoldDialogActivity.class);
        assertEquals(2, Driver.backend().state().gamePlays.stream().filter(p -> p.uid == user.uid && p.gold > 0).count());
        // Two paid plays of the same length must add twice the first play's gold.
        assertEquals(2 * last.gold, gameGold(user) - before);
    }

    @Test
    public void aPlayUnderTwoMinutesIsToldAndEarnsNothing() {
        State.User user = Driver.login();
        long before = gameGold(user);
        Activity game = Robolectric.buildActivity(AHGameActivity.class).setup().get();
        tap(game.getWindow().getDecorView(), "2048");
        // 100 seconds is below the two-minute minimum.
        play(100);
        tap(game.getWindow().getDecorView(), "关闭");
        // The wait ends only when the backend holds this play with an end set.
        Driver.until(() -> Driver.backend().state().gamePlays.stream().anyMatch(p -> p.uid == user.uid && p.playTime == 100 && p.end != null), 10000);
        Driver.idle(300);
        assertEquals("试玩时间不足2分钟，无法获得奖励，请多玩一下吧~", ShadowToast.getTextOfLatestToast());
        assertEquals(before, gameGold(user));
        // opened drains the whole queue of started screens, and the reward dialog must not be
        // among them.
        assertFalse(opened(game).contains(NewGoldDialogActivity.class.getName()));
    }

    @Test
    public void aGameTabListsTheBackendsGamesAndATapOpensItsTaskPage() {
        Driver.login();
        AHMainActivity main = Robolectric.buildActivity(AHMainActivity.class).setup().get();
        main.setCurrentPage(2);
        Driver.idle(500);
        AHNewMakeMoneyFragment money = (AHNewMakeMoneyFragment) main.pagerAdapter.getItem(2);
        // Tab index 2 of the make-money page holds the game list fragment at the same index.
        money.tablayout.getTabAt(2).select();
        AHNewGameListFragment tab = (AHNewGameListFragment) money.fragments.get(2);
        Driver.until(() -> tab.lvGameList.getChildCount() > 0, 10000);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < tab.lvGameList.getChildCount(); i++) shown.add(((TextView) tab.lvGameList.getChildAt(i).findViewById(R.id.tv_app_name)).getText().toString());
        // The list must show the category "1" games in the backend's order.
        List<State.Game> games = Driver.backend().state().games.stream().filter(g -> g.category().equals("1")).toList();
        assertEquals(games.stream().map(State.Game::adname).toList(), shown);
        // Position 1 opens the second game, whose adid must travel in the intent and name the
        // loaded page.
        shadowOf(tab.lvGameList).performItemClick(1);
        Intent page = started(main, AHH5WebInfoActivity.class);
        assertEquals(games.get(1).adid(), page.getStringExtra("adid"));
        AHH5WebInfoActivity web = Robolectric.buildActivity(AHH5WebInfoActivity.class, page).setup().get();
        assertTrue(shadowOf(web.webView).getLastLoadedUrl().endsWith("/game_" + games.get(1).adid() + ".html"));
    }

    @Test
    public void aSearchShowsTheMatchingGamesAndAnEmptySearchSendsNothing() {
        Driver.login();
        AHMainActivity main = Robolectric.buildActivity(AHMainActivity.class).setup().get();
        main.setCurrentPage(2);
        AHNewMakeMoneyFragment money = (AHNewMakeMoneyFragment) main.pagerAdapter.getItem(2);
        // tvSearch's current child holds the rotating hint, and the wait lasts until its text is
        // not empty.
        Driver.until(() -> money.tvSearch != null && ((TextView) money.tvSearch.getCurrentView()).length() > 0, 10000);
        String hint = ((TextView) money.tvSearch.getCurrentView()).getText().toString();
        money.tvSearch.performClick();
        Activity search = Robolectric.buildActivity(AHSearchGameActivity.class, started(main, AHSearchGameActivity.class)).setup().get();
        ListView list = search.findViewById(R.id.sv_list);
        Driver.until(() -> list.getAdapter() != null, 10000);
        // Before any search, the result list holds only the hinted game.
        assertEquals(List.of(hint), names(list, R.id.tv_app_name));
        assertEquals(6, ((ViewGroup) search.findViewById(R.id.flow_layout)).getChildCount());

        ((TextView) search.findViewById(R.id.et_search)).setText("仙侠");
        search.findViewById(R.id.tv_search).performClick();
        // The keyword 仙侠 matches only 仙侠奇缘.
        Driver.until(() -> names(list, R.id.tv_app_name).equals(List.of("仙侠奇缘")), 10000);
        search.findViewById(R.id.iv_del).performClick();
        Driver.idle(100);
        search.findViewById(R.id.tv_search).performClick();
        // iv_del has emptied the field; the search then shows an empty toast text and keeps the
        // earlier result.
        Driver.idle(500);
        assertEquals("", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("仙侠奇缘"), names(list, R.id.tv_app_name));
    }

    @Test
    public void aStartedTaskAppearsInTheJoinedList() {
        State.User user = Driver.login();
        // Games from source 1 use the DuoYou page, which is opened here with that game's page url.
        State.Game game = Driver.backend().state().games.stream().filter(g -> g.source() == 1).findFirst().get();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AHH5DuoYouWebInfoActivity.class)
                .putExtra("url", Driver.backend().baseUrl() + "/files/game_" + game.adid() + ".html").putExtra("adid", game.adid());
        AHH5WebInfoActivity page = Robolectric.buildActivity(AHH5DuoYouWebInfoActivity.class, intent).setup().get();
        Driver.pageStarted(page.webView);
        // the task page's script asks whether the game is installed, which starts the task
        ((AHH5WebInfoActivity.JsInterface) shadowOf(page.webView).getJavascriptInterface("android")).CheckInstall("com.demo.game");
        Driver.until(() -> Driver.backend().state().taskStarts.stream().anyMatch(t -> t.uid() == user.uid), 10000);

        Activity joined = Robolectric.buildActivity(AHPartakeListActivity.class).setup().get();
        // The list and its adapter appear only after the backend answers, so both are waited for.
        Driver.until(() -> joined.findViewById(R.id.lv_list) != null && ((ListView) joined.findViewById(R.id.lv_list)).getAdapter() != null, 10000);
        ListView list = joined.findViewById(R.id.lv_list);
        assertEquals(List.of(game.adname()), names(list, R.id.tvGameName));
    }

    static long gameGold(State.User user) {
        // Gold is summed over this user's backend entries of kind "minigame", so other kinds of
        // gold are excluded.
        return Driver.backend().state().goldOf(user.uid, e -> e.kind().equals("minigame"));
    }

    /** Seconds pass while the game is open. */
    static void play(int seconds) {
        Driver.idle(300);
        // idleFor advances the main looper's clock and runs the tasks that fall due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static List<String> opened(Activity a) {
        List<String> out = new ArrayList<>();
        // Intents without a component, such as implicit actions, are skipped.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) if (i.getComponent() != null) out.add(i.getComponent().getClassName());
        return out;
    }

    static List<String> names(ListView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            out.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString());
        return out;
    }

    /** The next start of that screen (skipping others), waiting for the backend's answer. */
    static Intent started(Activity a, Class<?> screen) {
        // A one-element array lets the lambda store what it found.
        Intent[] found = new Intent[1];
        Driver.until(() -> {
            // The drain stops once a match is found; intents it passed over are gone from the
            // queue.
            for (Intent i; found[0] == null && (i = shadowOf(a).getNextStartedActivity()) != null; )
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) found[0] = i;
            return found[0] != null;
        }, 10000);
        return found[0];
    }

    static void tap(View root, String text) {
        View v = find(root, text);
        assertTrue("no " + text, v != null);
        v.performClick();
    }

    static View find(View v, String text) {
        // contentEquals compares characters, so styled text also matches; the first match in
        // pre-order wins.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
