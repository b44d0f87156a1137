/*
 * Tests friend invitations, the apprentice rewards of the older invite centre and the weekly
 * ranking by logging several users in on separate simulated devices. loginOn switches device by
 * writing or deleting the device-id file, removes the saved token, and sets or clears
 * invitation_uid so that a new user is linked to an inviter. Tests then log back in on
 * master.deviceId to act as the inviter. Pages are awaited with Driver.until, and the shared
 * backend State st is read for balances, cards and ledger entries. apprentices holds the State
 * lock while it builds its page, so the page is drawn before any answer arrives.
 */
package com.jf.house.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jf.commonlibs.utils.DataHelper;
import com.jf.commonres.source.CommonArr;
import com.jf.house.Driver;
import com.jf.house.R;
import com.jf.house.ui.activity.invite.AHApprenticeMsgActivity;
import com.jf.house.ui.activity.invite.AHInviteFriendActivity;
import com.jf.house.ui.activity.invite.AHInviteProfitActivity;
import com.jf.house.ui.activity.invite.AHMyApprenActivity;
import com.jf.house.ui.activity.invite.AHNewInviteActivity;
import com.jf.house.ui.activity.invite.AHNewInviteShareActivity;
import com.jf.house.ui.activity.mine.AHBountyWeekActivity;
import com.jf.house.ui.fragment.AHMyApprenFragment;
import com.jf.house.ui.widgets.InviteFriendSuccessDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.time.Clock;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import backend.State;

/** Inviting friends (the group reward), the older centre's apprentice rewards and the weekly ranking, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {
    /**
     * JUnit creates a new instance for each test, so st is looked up again for every test.
     */
    private final State st = Driver.backend().state();

    /** The app opened on another device: logs in as the user who owns that device (a new user when deviceId is null). */
    private static State.User loginOn(String deviceId, long invitedBy) {
        Context ctx = RuntimeEnvironment.getApplication();
        File id = new File(ctx.getFilesDir(), CommonArr.DEVICE_ID_FILE);
        try {
            // Deleting the id file makes the next login register a new user. Writing an id logs in
            // as the user who owns that device.
            if (deviceId == null) Files.deleteIfExists(id.toPath());
            else Files.writeString(id.toPath(), deviceId);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // The token is removed so the previous user's session does not carry over into this login.
        DataHelper.removeSF(ctx, "token");
        // an invitation link stores the inviter's uid before the first login
        if (invitedBy != 0) DataHelper.setStringSF(ctx, "invitation_uid", String.valueOf(invitedBy));
        else DataHelper.removeSF(ctx, "invitation_uid");
        return Driver.login();
    }

    private static String text(View root, int id) {
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    @Test
    public void invitedUsersShowInTheInvitersGroupAndTheGroupRewardIsCreditedOnce() {
        State.User master = Driver.login();
        master.weixin = true;
        // The uids are compared as sets, so the order in which the backend or the page lists the
        // apprentices does not matter.
        Set<Long> invited = new java.util.HashSet<>();
        for (int i = 0; i < 5; i++) invited.add(loginOn(null, master.uid).uid);
        assertEquals(invited, st.apprentices(master.uid).stream().map(a -> a.uid).collect(Collectors.toSet()));
        // Logging in again on master.deviceId returns to the inviter, whose page is tested next.
        loginOn(master.deviceId, 0);

        AHNewInviteActivity page = Robolectric.buildActivity(AHNewInviteActivity.class).setup().get();
        Driver.until(() -> page.groups.size() == 5, 10000);
        assertEquals(invited, page.groups.stream().map(g -> g.uid).collect(Collectors.toSet()));
        assertEquals("领取奖励", page.jfNewInviteTxtBtn.getText().toString());

        page.jfNewInviteTxtBtn.performClick();
        Driver.until(() -> ShadowDialog.getLatestDialog() instanceof InviteFriendSuccessDialog, 10000);
        Driver.idle(100);
        List<String> shown = Driver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The shown texts are passed as the failure message so that a mismatch prints what the
        // dialog held.
        assertTrue(shown.toString(), shown.contains("¥8.00"));
        assertEquals(8.0, master.balance, 1e-9);
        // One claim pays 8.00 into the balance and creates exactly one card for master.
        assertEquals(1, st.cards.stream().filter(c -> c.uid == master.uid).count());

        page.jfNewInviteTxtBtn.performClick();
        // The toast asks for five more friends, so the claimed group no longer counts toward the
        // next reward.
        Driver.until(() -> "邀请满5位好友才能领取，还差5位".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // Only one ledger entry has a ref starting with "group:", so the second tap paid nothing.
        assertEquals(1, st.entries(master.uid, e -> e.ref() != null && e.ref().startsWith("group:")).size());
        assertEquals(8.0, master.balance, 1e-9);
    }

    @Test
    public void withoutTheNoviceTaskTheInvitePageSendsTheUserToIt() {
        Driver.login();
        AHNewInviteActivity page = Robolectric.buildActivity(AHNewInviteActivity.class).setup().get();
        // A non-null qrUrl means the page has finished loading, so the button can act on its data.
        Driver.until(() -> page.qrUrl != null, 10000);
        page.jfNewInviteTxtBtn.performClick();
        Driver.idle(100);
        assertEquals("请先完成新人任务", ShadowToast.getTextOfLatestToast());
        assertEquals("com.jf.house.ui.activity.mine.AHNewUserPageActivity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void thePosterIsSavedWithTheStoragePermissionAndSharedToWeChat() {
        State.User u = Driver.login();
        u.weixin = true;
        AHNewInviteActivity page = Robolectric.buildActivity(AHNewInviteActivity.class).setup().get();
        Driver.until(() -> page.qrUrl != null, 10000);
        page.jfNewInviteTxtBtn.performClick();
        Driver.idle(100);
        assertTrue(page.shareDialog.isShowing());
        page.haibaoShareView.performClick();
        AHNewInviteShareActivity share = Driver.<AHNewInviteShareActivity>follow(page).get();
        Driver.idle(200);
        // The share screen receives the page's QR image URL as its imagePath.
        assertEquals(page.qrUrl, share.imagePath);

        share.dialogInviteShareImgSave.performClick();
        // Saving asks for the storage permission. Driver.allowAsked must report that request
        // before the save can finish.
        assertTrue(Driver.allowAsked(share));
        Driver.until(share::isFinishing, 10000);
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());

        // The first share screen has finished, so a new one is built from the same intent to try
        // the second share target.
        AHNewInviteShareActivity again = Robolectric.buildActivity(AHNewInviteShareActivity.class, share.getIntent()).setup().get();
        Driver.idle(200);
        again.dialogInviteShareImgWx.performClick();
        Driver.until(again::isFinishing, 10000);
        assertEquals("分享完成", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Opens the apprentices page and returns its list once it shows the one apprentice. The page hands its data to its
     * tabs as they are drawn; a phone draws them long before the network answers, so the backend waits until then.
     */
    private RecyclerView apprentices() {
        AHMyApprenActivity page;
        // The lock is held only while the page is built and drawn. The backend can answer once it
        // is released.
        synchronized (st) {
            page = Robolectric.buildActivity(AHMyApprenActivity.class).setup().get();
            Driver.idle(100);
        }
        // Item 0 of the page's adapter is the first tab, which holds the apprentice list.
        AHMyApprenFragment tab = (AHMyApprenFragment) page.inviteAdapter.getItem(0);
        Driver.until(() -> tab.apprentices != null && tab.apprentices.size() == 1, 10000);
        Driver.idle(100);
        return tab.jfFgApprenRecycle;
    }

    @Test
    public void anApprenticeRewardIsReceivedOnce() {
        State.User master = Driver.login();
        State.User apprentice = loginOn(null, master.uid);
        // Setting the apprentice's weixin flag lets the first apprentice task be claimed.
        apprentice.weixin = true;
        loginOn(master.deviceId, 0);

        RecyclerView rows = apprentices();
        assertEquals(apprentice.nick, text(rows.getChildAt(0), 2131297114));
        // Tapping the row expands it and shows its rv_apprentice_task list.
        rows.getChildAt(0).performClick();
        Driver.idle(200);
        RecyclerView tasks = rows.getChildAt(0).findViewById(R.id.rv_apprentice_task);
        assertEquals("立即领取", text(tasks.getChildAt(0), R.id.tv_go));
        tasks.getChildAt(0).findViewById(R.id.tv_go).performClick();
        Driver.until(() -> "已完成".equals(text(tasks.getChildAt(0), R.id.tv_go)), 10000);
        // After the claim, the row shows +1.00元 and master's balance is 1.0.
        assertEquals("+1.00元", text(rows.getChildAt(0), 2131297113));
        assertEquals(1.0, master.balance, 1e-9);

        tasks.getChildAt(0).findViewById(R.id.tv_go).performClick();
        Driver.idle(500);
        // The page is rebuilt so that the state comes back from the backend, not from the
        // already-updated row.
        RecyclerView rows2 = apprentices();
        rows2.getChildAt(0).performClick();
        Driver.idle(200);
        assertEquals("已领取", text(((RecyclerView) rows2.getChildAt(0).findViewById(R.id.rv_apprentice_task)).getChildAt(0), R.id.tv_go));
        // Exactly one "invite" ledger entry exists after the second tap.
        assertEquals(1, st.entries(master.uid, e -> e.kind().equals("invite")).size());
        assertEquals(1.0, master.balance, 1e-9);
    }

    @Test
    public void theOlderCentreShowsTheApprenticesTheProfitAndTheMessages() {
        State.User master = Driver.login();
        State.User apprentice = loginOn(null, master.uid);
        // The apprentice reward is credited straight into the ledger: 2 yuan of kind "invite" with
        // a ref naming the apprentice, plus a message.
        st.money(master, 2, "invite", "invite:1:" + apprentice.uid + ":2", "徒弟" + apprentice.nick + "完成累计签到3天");
        loginOn(master.deviceId, 0);

        AHInviteFriendActivity home = Robolectric.buildActivity(AHInviteFriendActivity.class).setup().get();
        Driver.until(() -> "2.00".equals(home.jfAcInviteNum3.getText().toString()), 10000);
        // Num1 shows the single apprentice, and the message dot is visible because an unread
        // message exists.
        assertEquals("1", home.jfAcInviteNum1.getText().toString());
        assertEquals(View.VISIBLE, home.jfAcInviteMessageDot.getVisibility());

        home.jfAcInviteGridLayout3.performClick(); // the income tile opens the income details too
        // follow takes up the launch from the income tile, so the next follow finds the screen
        // opened by tile 4.
        assertNotNull(Driver.<AHInviteProfitActivity>follow(home));
        Driver.idle(100);
        home.jfAcInviteGridLayout4.performClick();
        AHInviteProfitActivity profit = Driver.<AHInviteProfitActivity>follow(home).get();
        Driver.until(() -> profit.lvContent.getChildCount() == 1, 10000);
        assertEquals("2.00", profit.tvTotal.getText().toString());
        // The row shows the amount with a plus sign, the apprentice's nick, and the message
        // prefixed with a dash.
        assertTrue(Driver.texts(profit.lvContent).containsAll(List.of("+￥2.00元", apprentice.nick, "-徒弟" + apprentice.nick + "完成累计签到3天")));

        Driver.idle(100);
        home.jfAcInviteMessage.performClick();
        AHApprenticeMsgActivity messages = Driver.<AHApprenticeMsgActivity>follow(home).get();
        Driver.until(() -> messages.lvContent.getChildCount() == 1, 10000);
        assertTrue(Driver.texts(messages.lvContent).contains(apprentice.nick + "通过你的邀请加入了，快去看看吧"));
        Driver.idle(100);
        home.findViewById(R.id.iv_invite_back).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void theRankingListsUsersByTheWeeksGold() {
        State.User low = loginOn(null, 0), high = loginOn(null, 0), me = loginOn(null, 0);
        // The clock runs seven days behind while low earns 900,000,000 gold, so those gold fall
        // into the previous week and stay off this week's list.
        st.clock = Clock.offset(Clock.systemDefaultZone(), Duration.ofDays(-7));
        st.gold(low, 900_000_000, "news", null, "上周阅读");
        st.clock = Clock.systemDefaultZone();
        // The page shows 10,000 gold as one yuan. So 3,000,000 gold reads as 300.00元, 9,000,000 as
        // 900.00元 and 5,000,000 as 500.00元.
        st.gold(low, 3_000_000, "news", null, "阅读");
        st.gold(high, 9_000_000, "game", null, "试玩");
        st.gold(me, 5_000_000, "video", null, "看视频");

        AHBountyWeekActivity page = Robolectric.buildActivity(AHBountyWeekActivity.class).setup().get();
        Driver.until(() -> !page.rankList.isEmpty(), 10000);
        Driver.idle(200);
        List<String> names = new ArrayList<>(), money = new ArrayList<>();
        for (int i = 0; i < page.itemRecyclerView.getChildCount(); i++) {
            names.add(text(page.itemRecyclerView.getChildAt(i), R.id.tv_name));
            money.add(text(page.itemRecyclerView.getChildAt(i), R.id.tv_first));
        }
        // The list can hold other users too. Filtering to the three test users keeps their
        // relative order, which must be high, me, low.
        List<String> mine = names.stream().filter(n -> List.of(low.nick, high.nick, me.nick).contains(n)).toList();
        assertEquals(List.of(high.nick, me.nick, low.nick), mine);
        assertEquals("900.00元", money.get(names.indexOf(high.nick)));
        assertEquals("300.00元", money.get(names.indexOf(low.nick)));
        // The user's own rank is their 1-based place in the list.
        assertEquals(String.valueOf(names.indexOf(me.nick) + 1), page.jfWeekTvTopNum.getText().toString());
        assertEquals("500.00元", page.jfWeekTvMoneryNum.getText().toString());
        assertFalse(page.rewardList.isEmpty());
    }
}
