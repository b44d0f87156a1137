/*
 * Exercises the news tab: the channel's web page, how its WebViewClient routes links, the reader's
 * reading-reward timer and the reward-rule dialog. Tests fetch the channel page's HTML from the
 * backend by URL, pull out its href links and hand them to the WebViewClient as if tapped, then
 * build the reader from the intent that tap started. Time passes by idling the main looper in 100
 * ms steps, and credited gold is read from the backend ledger by kind "news". Started intents are
 * consumed as they are read, so opened and started each see only what is new.
 */
package com.jf.house.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.jf.commonres.source.BaiDuChannel;
import com.jf.house.Driver;
import com.jf.house.R;
import com.jf.house.ui.activity.main.AHMainActivity;
import com.jf.house.ui.activity.news.NewGoldDialogActivity;
import com.jf.house.ui.activity.news.NewsContentActivity;
import com.jf.house.ui.activity.news.RewardDialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.news.ui.NewsListFragment;
import app.news.ui.NewsWebFragment;
import backend.State;

/** The news tab: channel pages, link routing, the reading reward and its rules, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    @Test
    public void readingAnArticleForTheRequiredTimeCreditsTheBackendsGold() {
        State.User user = Driver.login();
        long before = newsGold(user);
        AHMainActivity main = Robolectric.buildActivity(AHMainActivity.class).setup().get();
        NewsWebFragment channel = channel(main);
        // The first link on the channel page is an article.
        String article = links(fetch(shadowOf(channel.webView).getLastLoadedUrl())).get(0);
        // Returning true means the app handles the link itself, here by starting the reader.
        assertTrue(shadowOf(channel.webView).getWebViewClient().shouldOverrideUrlLoading(channel.webView, article));
        NewsContentActivity reader = Robolectric.buildActivity(NewsContentActivity.class, started(main, NewsContentActivity.class)).setup().get();
        String title = open(reader);
        // The reader has learnt the reward it will pay, so the timer can run.
        Driver.until(() -> reader.gold > 0, 10000);
        // the bar fills a step each 100 ms and waits at 120 and 240 until the page scrolls
        for (int i = 0; i < 3; i++) {
            // 13 s is 130 steps, just past a 120-step stop; the scroll then releases it, and three
            // rounds fill the bar.
            read(13);
            reader.webView.scrollBy(0, 200);
        }
        // The reward dialog's intent carries the gold credited and the article title.
        Intent dialog = started(reader, NewGoldDialogActivity.class);
        long gold = newsGold(user) - before;
        assertTrue(gold > 0);
        // The amount shown equals what the backend ledger gained.
        assertEquals(gold, dialog.getDoubleExtra("reward_gold_amount", 0), 0);
        assertEquals(title, dialog.getStringExtra("reward_news_title"));
    }

    @Test
    public void leavingAnArticleAtOnceEarnsNothing() {
        State.User user = Driver.login();
        long before = newsGold(user);
        AHMainActivity main = Robolectric.buildActivity(AHMainActivity.class).setup().get();
        NewsWebFragment channel = channel(main);
        shadowOf(channel.webView).getWebViewClient().shouldOverrideUrlLoading(channel.webView, links(fetch(shadowOf(channel.webView).getLastLoadedUrl())).get(1));
        ActivityController<NewsContentActivity> c = Robolectric.buildActivity(NewsContentActivity.class, started(main, NewsContentActivity.class)).setup();
        open(c.get());
        Driver.until(() -> c.get().gold > 0, 10000);
        c.get().onBackPressed();
        // The reader goes through pause, stop and destroy before time passes, so its timer cannot
        // run on.
        c.pause().stop().destroy();
        // 40 s is longer than the three rounds that earn a reward in the reading test.
        read(40);
        Driver.idle(500);
        assertEquals(before, newsGold(user));
        // No reward dialog was started at any point.
        assertFalse(opened(main).contains(".ui.activity.news.NewGoldDialogActivity"));
    }

    @Test
    public void theRuleDialogListsTheRulesOnceByItselfAndOnTheTitleAction() {
        Driver.login();
        AHMainActivity main = Robolectric.buildActivity(AHMainActivity.class).setup().get();
        // The fragment is taken before the tab is shown so its rule button can be used later.
        NewsListFragment news = (NewsListFragment) main.pagerAdapter.getItem(3);
        Driver.idle(1000);
        // Selecting the news tab the first time opens the rule dialog by itself.
        main.jf_ac_main_tablayout.getTabAt(3).select();
        Activity rules = Robolectric.buildActivity(RewardDialogActivity.class, started(main, RewardDialogActivity.class)).setup().get();
        RecyclerView list = rules.findViewById(R.id.rv_news_reward);
        Driver.until(() -> list.getAdapter().getItemCount() > 0, 10000);
        Driver.idle(100);
        // The first row pairs an article range with its gold per article.
        assertEquals(List.of("第1-5篇", "30金币/篇"), Driver.texts(list.getChildAt(0)));
        assertEquals(4, list.getAdapter().getItemCount());

        // Leaving and reselecting the tab must not open the rules again; only the button does.
        main.jf_ac_main_tablayout.getTabAt(0).select();
        main.jf_ac_main_tablayout.getTabAt(3).select();
        news.ruleButton.performClick();
        Driver.idle(300);
        // The dialog that opened by itself was already taken by started, so exactly one start is
        // left: the button's.
        assertEquals(List.of(".ui.activity.news.RewardDialogActivity"), opened(main));
    }

    @Test
    public void articleAndTopicLinksOpenTheReaderAndOtherLinksLoadInPlace() {
        Driver.login();
        AHMainActivity main = Robolectric.buildActivity(AHMainActivity.class).setup().get();
        NewsWebFragment channel = channel(main);
        WebView web = channel.webView;
        String page = shadowOf(web).getLastLoadedUrl();
        List<String> links = links(fetch(page)), loaded = new ArrayList<>();
        // Drains the starts so far, so only those from the links below are counted.
        opened(main);
        // The page lists articles first and ends with a topic link and then a next-page link.
        String article = links.get(0), topic = links.get(links.size() - 2), next = links.get(links.size() - 1);
        String shortDetail = Driver.backend().baseUrl() + "/news/detail/1";
        // Routing depends on length: a detail link over 80 characters opens the reader, while one
        // of 80 or fewer loads in place like an ordinary link.
        assertTrue(article.contains("detail") && article.length() > 80 && topic.contains("topic") && shortDetail.length() <= 80);
        for (String link : List.of(article, topic, next, shortDetail)) {
            assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
            loaded.add(shadowOf(web).getLastLoadedUrl());
        }
        // Article and topic links leave the web view on the channel page; the next page and the
        // short detail link are loaded into it.
        assertEquals(List.of(page, page, next, shortDetail), loaded);
        Driver.idle(100);
        List<String> read = new ArrayList<>();
        // Inserting at the front reverses the order in which starts come off the queue, so the
        // list reads article then topic.
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; )
            if (i.getComponent() != null) read.add(0, i.getComponent().getShortClassName() + " " + i.getStringExtra(BaiDuChannel.BD_NEWS_URL));
        assertEquals(List.of(".ui.activity.news.NewsContentActivity " + article, ".ui.activity.news.NewsContentActivity " + topic), read);
    }

    /** Seconds pass on the reader's clock, a frame at a time. */
    static void read(int seconds) {
        // Each step is 100 ms, so seconds × 10 steps; 13 seconds gives 130 steps.
        for (int t = 0; t < seconds * 10; t++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static long newsGold(State.User user) {
        // Sums the user's gold ledger entries whose kind is "news".
        return Driver.backend().state().goldOf(user.uid, e -> e.kind().equals("news"));
    }

    /** The app's screens started since the last look. */
    static List<String> opened(Activity a) {
        List<String> out = new ArrayList<>();
        // Intents with no component are skipped.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) if (i.getComponent() != null) out.add(i.getComponent().getShortClassName());
        return out;
    }

    static NewsWebFragment channel(AHMainActivity main) {
        // Page 3 of the main screen is the news tab.
        main.setCurrentPage(3);
        NewsListFragment news = (NewsListFragment) main.pagerAdapter.getItem(3);
        Driver.idle(1000);
        // Waits up to 20 s for the channel list, the first channel's web view and its first loaded
        // URL.
        Driver.until(() -> news.channelFragments != null && ((NewsWebFragment) news.channelFragments.get(0)).webView != null
                && shadowOf(((NewsWebFragment) news.channelFragments.get(0)).webView).getLastLoadedUrl() != null, 20000);
        return (NewsWebFragment) news.channelFragments.get(0);
    }

    /** What the web engine does with the reader's page: loads it and reports its title. */
    static String open(NewsContentActivity reader) {
        WebView web = reader.webView;
        // The non-greedy group takes the text of the first title tag only.
        Matcher m = Pattern.compile("<title>(.*?)</title>").matcher(fetch(shadowOf(web).getLastLoadedUrl()));
        assertTrue(m.find());
        // Calls the chrome client as the web engine would once the page's title is known.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, m.group(1));
        return m.group(1);
    }

    static String fetch(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // An I/O failure becomes an AssertionError, so it fails the test rather than needing a
            // throws clause.
            throw new AssertionError(e);
        }
    }

    static List<String> links(String html) {
        List<String> out = new ArrayList<>();
        // Only hrefs in single quotes are matched; double-quoted links are not collected.
        Matcher m = Pattern.compile("href='([^']*)'").matcher(html);
        while (m.find()) out.add(m.group(1));
        return out;
    }

    /** The next start of that screen (skipping others), waiting for the backend's answer. */
    static Intent started(Activity a, Class<?> screen) {
        // A one-element array lets the lambda store the intent it finds, since a lambda cannot
        // assign a local.
        Intent[] found = new Intent[1];
        Driver.until(() -> {
            // Starts of other screens are consumed and dropped while searching.
            for (Intent i; found[0] == null && (i = shadowOf(a).getNextStartedActivity()) != null; )
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) found[0] = i;
            return found[0] != null;
        }, 10000);
        return found[0];
    }
}
