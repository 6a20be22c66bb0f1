/*
 * Drives the fleet-channel conversation screen and its member dialogs against the StandIn started
 * once for the class, and checks results in the ChannelRoutes and HomeRoutes collections. The
 * first test signs in, registers a channel, and joins a second account over a raw socket through
 * Driver.Other. It then goes through like, poke, online list, member card, follow and report in
 * that order, each step waiting on the main looper until a record or the next dialog appears. The
 * other tests check a card's spending label, the VIP badge span, and that the channel dialogs
 * close when their screen is re-created.
 */
package org.cyridor.hello.chatV2;

import static org.cyridor.hello.chatV2.Driver.await;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.text.Spanned;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cyridor.library.text.MyImageSpan;
import com.cyridor.library.text.RichTextUtils;
import com.cyridor.library.yun.channel.ChannelManager;
import com.cyridor.library.yun.channel.OnlineUser;
import com.cyridor.library.yun.channel.bean.CommunityUserInfo;

import java.util.List;
import java.util.Set;

import org.cyridor.hello.R;
import org.cyridor.hello.SignedIn;
import org.cyridor.hello.liveV2.LiveOnlineUserDialog;
import org.cyridor.host.Accounts;
import org.cyridor.host.StandIn;
import org.cyridor.host.routes.ChannelRoutes;
import org.cyridor.host.routes.HomeRoutes;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Who is in the channel, a member's card, following and reporting that member; liking and poking who speaks. */
@RunWith(RobolectricTestRunner.class)
public class ChatOnlineUserDialogTest {
    /**
     * The other member's voice message points at this clip; ShadowMediaPlayer is given its media
     * info below (30000 ms long, no preparation delay) so the player under Robolectric accepts it.
     */
    private static final String VOICE = "https://app-update.oss-cn-hangzhou.aliyuncs.com/voice/fleet.aac";
    /**
     * Shared by every test: started once in start and closed once in stop.
     */
    private static StandIn standIn;

    @BeforeClass
    public static void start() throws Exception {
        standIn = StandIn.start();
    }

    /**
     * After each test the screens Driver opened are destroyed and the app signed out, so nothing
     * carries into the next test.
     */
    @After
    public void signOut() {
        Driver.signOut();
    }

    @AfterClass
    public static void stop() {
        standIn.close();
    }

    @Test
    public void listsTheMembersAndFollowsAndReportsOne() throws Exception {
        // The account ID is kept to match the like and follow records later.
        String me = Driver.signIn("13900001101").accountID;
        ChannelRoutes.Channel fleet = new ChannelRoutes.Channel();
        fleet.channelID = "21101";
        fleet.channelName = "南线车队";
        // The channel is registered before the other account connects with this ID.
        ChannelRoutes.channels.put(fleet.channelID, fleet);
        // try-with-resources closes the other account's socket even when an assertion fails.
        try (Driver.Other other = new Driver.Other("13900001102", fleet.channelID)) {
            String them = other.account.accountID;
            // The screen learns its channel only from the channelId extra.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConversationAty.class).putExtra("channelId", fleet.channelID);
            ConversationAty conversation = Driver.open(ConversationAty.class, intent);
            // the server's move into the channel lands in the second the screen gives it, before the clock moves
            SignedIn.await(() -> ChannelManager.getInstance().getUserList(fleet.channelID) != null);
            // Later steps expect the app to be in this channel, not the lobby.
            await(() -> fleet.channelID.equals(ChannelManager.getInstance().getCurrGid()));

            // a member's voice message shows its card: like it, poke its sender
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VOICE), new ShadowMediaPlayer.MediaInfo(30000, 0));
            // The other member sends one groupVoice clip of 30 seconds at VOICE; the like control
            // appears only once it arrives, so the next line waits for it rather than looking it
            // up once.
            other.send("{\"opt\":\"group_msg\",\"toGroup\":\"" + fleet.channelID + "\",\"holdTime\":0,\"msgType\":\"groupVoice\","
                    + "\"msgObj\":{\"id\":\"0\",\"vt\":\"aac\",\"vu\":[{\"idx\":1,\"url\":\"" + VOICE + "\",\"vl\":30}],\"sn\":\"老王\",\"st\":0}}");
            Driver.shown(Driver.awaitValue(() -> conversation.findViewById(R.id.like))).performClick();
            // The like counts only as a record whose toID is the sender and whose accountID is
            // this user.
            await(() -> ChannelRoutes.likes.stream().anyMatch(l -> them.equals(l.get("toID")) && me.equals(l.get("accountID"))));
            Driver.shown(conversation.findViewById(R.id.poke_img)).performClick();
            // next skips other message types for up to 20 seconds, so only a poke carrying the
            // sender as toAccountID passes.
            assertEquals(them, other.next("poke").getAsJsonObject("msgObj").get("toAccountID").getAsString());

            Driver.shown(conversation.findViewById(R.id.online_list)).performClick();
            DialogFragment online = UserChatSearchDialogTest.dialog(conversation, "online");
            // The non-VIP notice must be laid out and visible for this freshly signed-in account.
            Driver.shown(online.requireView().findViewById(R.id.tvNotVip));
            RecyclerView rows = online.requireView().findViewById(R.id.rv);
            // Two accounts are in the channel, so the list settles at two rows; both are clicked
            // since which row is the other member is not fixed, and the card is then picked by
            // accountID.
            await(() -> rows.getChildCount() == 2);
            rows.getChildAt(0).performClick();
            rows.getChildAt(1).performClick();
            // Row clicks open ChatUserInfoDialogs in the online dialog's child fragment manager;
            // only one already laid out for the other account is taken.
            DialogFragment card = Driver.awaitValue(() -> {
                for (androidx.fragment.app.Fragment f : online.getChildFragmentManager().getFragments()) {
                    if (f instanceof ChatUserInfoDialog && f.getView() != null && them.equals(((ChatUserInfoDialog) f).accountID)) {
                        return (DialogFragment) f;
                    }
                }
                return null;
            });

            View follow = card.requireView().findViewById(R.id.ivFollow);
            // The card fills in later, so the click waits for the icon; success is read from
            // ChannelRoutes.follows, where a user with no follows maps to an empty set.
            await(() -> follow.getVisibility() == View.VISIBLE);
            follow.performClick();
            await(() -> ChannelRoutes.follows.getOrDefault(me, Set.of()).contains(them));

            card.requireView().findViewById(R.id.ivMore).performClick();
            // Each nested dialog is looked up by tag in the child fragment manager of the dialog
            // that opened it, and awaited until its view exists before its controls are touched.
            DialogFragment more = Driver.awaitValue(() -> (DialogFragment) card.getChildFragmentManager().findFragmentByTag("userinfo-more"));
            await(() -> more.getView() != null);
            more.requireView().findViewById(R.id.tvReport).performClick();
            DialogFragment report = Driver.awaitValue(() -> (DialogFragment) more.getChildFragmentManager().findFragmentByTag("report"));
            await(() -> report.getView() != null);
            ((RadioButton) report.requireView().findViewById(R.id.rbReportFraudulent)).setChecked(true);
            report.requireView().findViewById(R.id.btnReportConfirm).performClick();
            await(() -> ChannelRoutes.reports.stream().anyMatch(r -> them.equals(r.get("targetID"))));
            // The newest report must carry tipOffStyle "0" for the fraudulent reason chosen above.
            assertEquals("0", ChannelRoutes.reports.get(ChannelRoutes.reports.size() - 1).get("tipOffStyle"));
        }
    }

    /** A member's card shows what the member spent in units of ten thousand. */
    @Test
    public void theCardShowsTheMembersSpending() throws Exception {
        Driver.signIn("13900001103");
        // The member is only created, not signed in, since only their record is read.
        String them = Accounts.create("13900001104").accountID;
        HomeRoutes.DriverRecord record = new HomeRoutes.DriverRecord();
        // The label is expected to divide by ten thousand: 50000 / 10000 = 5.0, shown as 5.0w.
        record.totalConsume = 50000;
        HomeRoutes.records.put(them, record);
        UserChatActivity chat = Driver.open(UserChatActivity.class, null);
        new ChatUserInfoDialog(them, ChannelRoutes.LOBBY_ID).show(chat.getSupportFragmentManager(), "user-info");
        DialogFragment card = UserChatSearchDialogTest.dialog(chat, "user-info");
        TextView balance = card.requireView().findViewById(R.id.tvBalance);
        // "--" stands until the record loads, so the test waits past it before comparing.
        await(() -> !"--".equals(balance.getText().toString()));
        assertEquals("5.0w", balance.getText().toString());
    }

    /** A member's name in the online list shows the VIP badge for a VIP member who has no medals. */
    @Test
    public void aVipWithoutMedalsShowsTheVipBadge() {
        OnlineUser user = new OnlineUser();
        user.vipInfo = new CommunityUserInfo.VipInfo();
        user.vipInfo.memberLv = "1";
        // The name is formatted at size 18 for a member with memberLv "1" and no medals set;
        // exactly one image span, the VIP badge, is expected.
        Spanned name = RichTextUtils.formatUserLevels(RuntimeEnvironment.getApplication(), "老王", 18, user);
        assertEquals(1, name.getSpans(0, name.length(), MyImageSpan.class).length);
    }

    /** The channel's dialogs open while the screen is re-created close, as what they showed is gone, and the app goes on. */
    @Test
    public void theChannelDialogsCloseWhenTheScreenIsRecreated() {
        // Each dialog is shown under its class name as tag on a plain AppCompatActivity, and none
        // may be found by that tag after one re-creation.
        Driver.recreateClosesAll(List.of(
                new ChatUserInfoMoreDialog("10000001"),
                new ChatUserInfoDialog("10000001", ChannelRoutes.LOBBY_ID),
                new ChatOnlineUserDialog(ChannelRoutes.LOBBY_ID, LiveOnlineUserDialog.Type.ONLINE),
                new ChannelReportDialog("10000001"),
                new ChannelAlertDialog("near"),
                new ChatCommonAlertDialog.Builder("确认取消关注？").build(),
                new ChatBottomMoreDialog(ChannelRoutes.LOBBY_ID)));
    }
}
