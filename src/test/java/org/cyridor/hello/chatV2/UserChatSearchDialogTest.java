package org.cyridor.hello.chatV2;

import static org.cyridor.hello.chatV2.Driver.await;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cyridor.library.yun.channel.ChannelManager;

import java.util.Set;

import org.cyridor.hello.R;
import org.cyridor.host.StandIn;
import org.cyridor.host.routes.ChannelRoutes;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Find a channel by name and join it, favour it, and enter a locked channel with its password. */
@RunWith(RobolectricTestRunner.class)
public class UserChatSearchDialogTest {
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
    public void searchJoinFavourAndUnlock() throws Exception {
        String me = Driver.signIn("13900000901").accountID;
        channel("20901", "高速车友会", null);
        channel("20902", "车队密聊", "8888");
        UserChatActivity chat = Driver.open(UserChatActivity.class, null);
        await(() -> ChannelRoutes.LOBBY_ID.equals(ChannelManager.getInstance().getCurrGid()));

        // search, look at the channel, enter it
        choose(chat, "车友");
        DialogFragment detail = dialog(chat, "change-channel");
        detail.requireView().findViewById(R.id.btnSave).performClick();
        await(() -> "20901".equals(ChannelManager.getInstance().getCurrGid()));

        // the remote's favourite key stars the channel
        IntercomTest.key((byte) 0x08);
        await(() -> ChannelRoutes.favorites.getOrDefault(me, Set.of()).contains("20901"));

        // a locked channel asks for its password; a wrong one is refused, the right one lets in
        choose(chat, "密聊");
        dialog(chat, "change-channel").requireView().findViewById(R.id.btnSave).performClick();
        password(chat, "1234");
        password(chat, "8888");
        await(() -> "20902".equals(ChannelManager.getInstance().getCurrGid()));

        // only members may lock a channel they create
        chat.findViewById(R.id.ivSearch).performClick();
        DialogFragment search = dialog(chat, "chat-search");
        search.requireView().findViewById(R.id.btnCreate).performClick();
        DialogFragment create = Driver.awaitValue(() -> {
            DialogFragment d = (DialogFragment) search.getChildFragmentManager().findFragmentByTag("channel-creator");
            return d != null && d.getView() != null ? d : null;
        });
        SwitchCompat lock = create.requireView().findViewById(R.id.swPassword);
        lock.setChecked(true);
        assertFalse(lock.isChecked());
        Driver.awaitValue(() -> create.getChildFragmentManager().findFragmentByTag("password-alert"));
    }

    /** The owner's sheet saved as it opened keeps a channel hidden from search. */
    @Test
    public void savingTheSheetKeepsAHiddenChannelHidden() throws Exception {
        String me = Driver.signIn("13900000903").accountID;
        channel("20903", "夜行车队", null);
        ChannelRoutes.channels.get("20903").createdMan = me;
        ChannelRoutes.channels.get("20903").hidden = true;
        UserChatActivity chat = Driver.open(UserChatActivity.class, null);
        await(() -> ChannelRoutes.LOBBY_ID.equals(ChannelManager.getInstance().getCurrGid()));

        new ChatChannelManagementDialog("20903", c -> { }).show(chat.getSupportFragmentManager(), "manage");
        DialogFragment sheet = dialog(chat, "manage");
        await(() -> "夜行车队".equals(((EditText) sheet.requireView().findViewById(R.id.etName)).getText().toString()));
        sheet.requireView().findViewById(R.id.btnSave).performClick();
        await(() -> !sheet.isAdded());
        assertTrue(ChannelRoutes.channels.get("20903").hidden);
    }

    private static void channel(String id, String name, String password) {
        ChannelRoutes.Channel c = new ChannelRoutes.Channel();
        c.channelID = id;
        c.channelName = name;
        c.password = password;
        c.createdMan = "10009999";
        ChannelRoutes.channels.put(id, c);
    }

    private static void choose(UserChatActivity chat, String keyword) {
        chat.findViewById(R.id.ivSearch).performClick();
        DialogFragment search = dialog(chat, "chat-search");
        ((EditText) search.requireView().findViewById(R.id.etSearch)).setText(keyword);
        RecyclerView results = search.requireView().findViewById(R.id.rv);
        // the dialog's own loads (own channels, favourites, recommended) each hide the results when they land: search again, as a user would
        await(() -> {
            if (results.getVisibility() != View.VISIBLE) {
                search.requireView().findViewById(R.id.tvSearch).performClick();
            }
            return results.getChildCount() > 0;
        });
        results.getChildAt(0).performClick();
    }

    private static void password(UserChatActivity chat, String password) {
        DialogFragment ask = dialog(chat, "channel-password");
        ((EditText) ask.requireView().findViewById(R.id.etPassword)).setText(password);
        ask.requireView().findViewById(R.id.btnConfirm).performClick();
        await(() -> !ask.isAdded());
    }

    static DialogFragment dialog(FragmentActivity activity, String tag) {
        return Driver.awaitValue(() -> {
            DialogFragment d = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
            return d != null && d.isAdded() && d.getView() != null ? d : null;
        });
    }
}
