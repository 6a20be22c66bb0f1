/*
 * Drives the fleet conversation screen through a voice message, a position shared by another
 * account, navigation to it, and the navigation history. The test registers a channel, joins a
 * second account through Driver.Other, opens ConversationAty on that channel and waits until the
 * app is in it; every later step waits on the main looper for its dialog, started activity or
 * message. find picks the last shown dialog of a type from the activity's fragments.
 */
package org.cyridor.hello.chatV2;

import static org.cyridor.hello.chatV2.Driver.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cyridor.library.yun.channel.ChannelManager;
import com.google.gson.JsonObject;

import java.util.List;

import org.cyridor.hello.R;
import org.cyridor.hello.SignedIn;
import org.cyridor.hello.chat.map.MapNaviGuideActivity;
import org.cyridor.hello.fleet.FleetNavigationHistoryDialog;
import org.cyridor.hello.fleet.FleetReceivePositionDialog;
import org.cyridor.host.StandIn;
import org.cyridor.host.routes.ChannelRoutes;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The fleet conversation: talk to the fleet, receive a shared position, find it in the history. */
@RunWith(RobolectricTestRunner.class)
public class ConversationAtyTest {
    private static StandIn standIn;

    @BeforeClass
    public static void start() throws Exception {
        standIn = StandIn.start();
    }

    @After
    public void signOut() {
        Driver.signOut();
    }

    @AfterClass
    public static void stop() {
        standIn.close();
    }

    @Test
    public void talksToTheFleetAndReceivesASharedTarget() throws Exception {
        String me = Driver.signIn("13900001001").accountID;
        ChannelRoutes.Channel fleet = new ChannelRoutes.Channel();
        fleet.channelID = "21001";
        fleet.channelName = "东线车队";
        ChannelRoutes.channels.put(fleet.channelID, fleet);
        try (Driver.Other leader = new Driver.Other("13900001002", fleet.channelID)) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConversationAty.class).putExtra("channelId", fleet.channelID);
            ConversationAty conversation = Driver.open(ConversationAty.class, intent);
            // the server's move into the channel lands in the second the screen gives it, before the clock moves
            SignedIn.await(() -> ChannelManager.getInstance().getUserList(fleet.channelID) != null);
            await(() -> fleet.channelID.equals(ChannelManager.getInstance().getCurrGid()));
            // no position sheet before a position is shared
            assertNull(find(conversation, FleetReceivePositionDialog.class));

            // The first click starts recording; Driver.microphone waits for the recorder's file
            // path and writes a few bytes there, so the second click has a recording to send.
            Driver.shown(conversation.findViewById(R.id.speaker_btn)).performClick();
            Driver.microphone();
            conversation.findViewById(R.id.speaker_btn).performClick();
            // The voice must reach the other account with fromUser this user and groupID this
            // channel.
            JsonObject voice = leader.next("groupVoice");
            assertEquals(me, voice.get("fromUser").getAsString());
            assertEquals(fleet.channelID, voice.get("groupID").getAsString());

            ChannelRoutes.shareTarget(leader.account.accountID, fleet.channelID, 34.26f, 108.94f, "西安市", "北二环服务区");
            // Both the sheet and its tvAddress2 text are waited for, as the sheet can be found
            // before its text matches the shared place.
            await(() -> find(conversation, FleetReceivePositionDialog.class) != null
                    && "北二环服务区".equals(((TextView) find(conversation, FleetReceivePositionDialog.class)
                    .requireView().findViewById(R.id.tvAddress2)).getText().toString()));
            View sheet = find(conversation, FleetReceivePositionDialog.class).requireView();
            Driver.shown(sheet.findViewById(R.id.tvView));
            Driver.shown(sheet.findViewById(R.id.tvNavi)).performClick();
            // Started activities other than MapNaviGuideActivity give null so polling goes on;
            // each getNextStartedActivity call takes the intent it returns off the queue.
            Driver.awaitValue(() -> {
                Intent started = shadowOf(conversation).getNextStartedActivity();
                return started != null && started.getComponent() != null
                        && MapNaviGuideActivity.class.getName().equals(started.getComponent().getClassName()) ? started : null;
            });

            conversation.findViewById(R.id.ivHistory).performClick();
            FleetNavigationHistoryDialog history = Driver.awaitValue(() -> find(conversation, FleetNavigationHistoryDialog.class));
            RecyclerView rows = history.requireView().findViewById(R.id.rv);
            // One shared position gives one history row, whose tvArea holds the position's area
            // string.
            await(() -> rows.getChildCount() == 1);
            assertEquals("西安市", ((TextView) rows.getChildAt(0).findViewById(R.id.tvArea)).getText().toString());
        }
    }

    /** The navigation history open while the screen is re-created closes, as its channel is gone, and the app goes on. */
    @Test
    public void theHistoryClosesWhenTheScreenIsRecreated() {
        // The history for channel 21003 is shown with null as its second argument and must be gone
        // after re-creation.
        Driver.recreateClosesAll(List.of(new FleetNavigationHistoryDialog("21003", null)));
    }

    /** The newest shown dialog of the type. */
    static <T extends Fragment> T find(ConversationAty activity, Class<T> type) {
        T found = null;
        // A later match overwrites an earlier one, so the last shown fragment of the type in the
        // manager's list wins; fragments without a view are skipped, and null means none matched.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                found = type.cast(f);
            }
        }
        return found;
    }
}
