package org.cyridor.hello.chatV2;

import static org.cyridor.hello.chatV2.Driver.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cyridor.library.yun.channel.ChannelManager;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import org.cyridor.hello.MtApplication;
import org.cyridor.hello.R;
import org.cyridor.hello.chatV2.model.ChannelResp;
import org.cyridor.host.StandIn;
import org.cyridor.host.routes.ChannelRoutes;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        // Each screen test waits for the lobby first, so later channel changes start from a known
        // channel.
        await(() -> ChannelRoutes.LOBBY_ID.equals(ChannelManager.getInstance().getCurrGid()));

        // search, look at the channel, enter it
        choose(chat, "车友");
        DialogFragment detail = dialog(chat, "change-channel");
        detail.requireView().findViewById(R.id.btnSave).performClick();
        // The detail sheet's save button is what enters the shown channel.
        await(() -> "20901".equals(ChannelManager.getInstance().getCurrGid()));

        // the remote's favourite key stars the channel
        IntercomTest.key((byte) 0x08);
        // Favourites are kept per account; getOrDefault covers an account that has none yet.
        await(() -> ChannelRoutes.favorites.getOrDefault(me, Set.of()).contains("20901"));

        // a locked channel asks for its password; a wrong one is refused, the right one lets in
        choose(chat, "密聊");
        dialog(chat, "change-channel").requireView().findViewById(R.id.btnSave).performClick();
        // The refused password closes its sheet, and the second call goes on only once a password
        // sheet with the same tag is attached again.
        password(chat, "1234");
        password(chat, "8888");
        await(() -> "20902".equals(ChannelManager.getInstance().getCurrGid()));

        // only members may lock a channel they create
        chat.findViewById(R.id.ivSearch).performClick();
        DialogFragment search = dialog(chat, "chat-search");
        search.requireView().findViewById(R.id.btnCreate).performClick();
        DialogFragment create = Driver.awaitValue(() -> {
            // The creator sheet is a child of the search dialog, not of the activity, so the
            // dialog helper cannot find it.
            DialogFragment d = (DialogFragment) search.getChildFragmentManager().findFragmentByTag("channel-creator");
            return d != null && d.getView() != null ? d : null;
        });
        SwitchCompat lock = create.requireView().findViewById(R.id.swPassword);
        lock.setChecked(true);
        // For a non-member the switch is refused at once: it reads false right after being set,
        // and a password-alert child appears.
        assertFalse(lock.isChecked());
        Driver.awaitValue(() -> create.getChildFragmentManager().findFragmentByTag("password-alert"));
    }

    /** A gif picked and cropped as a new channel's cover is refused: saving asks for a cover and creates nothing. */
    @Test
    public void aGifCoverIsRefused() throws Exception {
        Driver.signIn("13900000902");
        // creator opens the sheet on a bare AppCompatActivity, without the chat screen.
        ChatChannelDetailDialog create = creator();
        File gif = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.gif");
        // The file holds only a GIF header, so both its content and its name mark it as a gif.
        Files.write(gif.toPath(), "GIF89a".getBytes());
        // onResult is fed directly as the crop screen's result would arrive, carrying the file
        // under the path extra.
        create.onResult(new ActivityResult(Activity.RESULT_OK, new Intent().putExtra("path", gif.getPath())));
        ((EditText) create.requireView().findViewById(R.id.etName)).setText("动图频道");
        create.requireView().findViewById(R.id.btnSave).performClick();
        // Lets the upload and create calls answer before the checks.
        Driver.idleNetwork();

        assertTrue(toasted("请上传封面"));
        assertTrue(ChannelRoutes.channels.values().stream().noneMatch(c -> "动图频道".equals(c.channelName)));
    }

    /** A cover that cannot be uploaded (its cropped file is gone) is told on the screen. */
    @Test
    public void aCoverThatCannotBeUploadedIsTold() throws Exception {
        Driver.signIn("13900000903");
        ChatChannelDetailDialog create = creator();
        File gone = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.jpg");
        // The file is never written, so the upload has nothing to read.
        create.onResult(new ActivityResult(Activity.RESULT_OK, new Intent().putExtra("path", gone.getPath())));
        ((EditText) create.requireView().findViewById(R.id.etName)).setText("路上频道");
        create.requireView().findViewById(R.id.btnSave).performClick();
        Driver.idleNetwork();

        assertTrue(toasted("图片上传失败，请稍后重试"));
    }

    /** The password, channel and management sheets shown while the screen is re-created close instead of crashing it. */
    @Test
    public void sheetsShownWhileTheScreenIsRecreatedClose() {
        // App-wide setup as a real start would do it, before the sheets are shown.
        MtApplication.initApp(RuntimeEnvironment.getApplication());
        Driver.signIn("13900000906");
        channel("20906", "车队密聊", null);
        ChannelResp.Channel channel = new ChannelResp.Channel();
        channel.channelID = "20903";
        channel.channelName = "车队密聊";
        Driver.recreateClosesAll(List.of(
                new ChannelSetPasswordDialog("20903", (c, id, password) -> { }),
                new ChatChannelDetailDialog(c -> { }, channel),
                new ChatChannelManagementDialog("20906", c -> { })));
    }

    /** The new-channel sheet, as the search's create button opens it. */
    private static ChatChannelDetailDialog creator() {
        AppCompatActivity screen = Driver.open(AppCompatActivity.class, null);
        ChatChannelDetailDialog create = new ChatChannelDetailDialog(c -> { }, null);
        create.show(screen.getSupportFragmentManager(), "channel-creator");
        // Waits until the sheet is attached with its view, so callers can use requireView at once.
        return (ChatChannelDetailDialog) dialog(screen, "channel-creator");
    }

    /** Whether the app showed the text in its own toast (among the toasts shown since the test began). */
    private static boolean toasted(String text) {
        // Toasts with no view or without jm_noticeText are skipped, so only the app's own toast
        // layout counts; the shown list spans the whole test, so an earlier toast with the text
        // matches too.
        return shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().stream().map(Toast::getView)
                .map(v -> v == null ? null : v.findViewById(R.id.jm_noticeText))
                .anyMatch(t -> t instanceof TextView && text.contentEquals(((TextView) t).getText()));
    }

    /** The owner's sheet saved as it opened keeps a channel hidden from search. */
    @Test
    public void savingTheSheetKeepsAHiddenChannelHidden() throws Exception {
        String me = Driver.signIn("13900000904").accountID;
        channel("20903", "夜行车队", null);
        // Making the signed-in account the creator is what lets the management sheet treat it as
        // owner.
        ChannelRoutes.channels.get("20903").createdMan = me;
        ChannelRoutes.channels.get("20903").hidden = true;
        UserChatActivity chat = Driver.open(UserChatActivity.class, null);
        await(() -> ChannelRoutes.LOBBY_ID.equals(ChannelManager.getInstance().getCurrGid()));

        new ChatChannelManagementDialog("20903", c -> { }).show(chat.getSupportFragmentManager(), "manage");
        DialogFragment sheet = dialog(chat, "manage");
        // Waiting for the loaded name makes sure the sheet was filled from the host, so saving
        // sends the loaded settings and not blanks.
        await(() -> "夜行车队".equals(((EditText) sheet.requireView().findViewById(R.id.etName)).getText().toString()));
        sheet.requireView().findViewById(R.id.btnSave).performClick();
        // The sheet leaving the fragment manager stands for the save being done.
        await(() -> !sheet.isAdded());
        assertTrue(ChannelRoutes.channels.get("20903").hidden);
    }

    /** The owner's sheet hands the renamed channel to the screen that opened it. */
    @Test
    public void savingTheSheetHandsTheChangedChannelBack() throws Exception {
        String me = Driver.signIn("13900000905").accountID;
        channel("20905", "夜行车队", null);
        ChannelRoutes.channels.get("20905").createdMan = me;
        UserChatActivity chat = Driver.open(UserChatActivity.class, null);
        await(() -> ChannelRoutes.LOBBY_ID.equals(ChannelManager.getInstance().getCurrGid()));
        // Holds what the sheet passes to its callback, so the test can read it after the callback
        // runs.
        AtomicReference<ChannelResp.Channel> changed = new AtomicReference<>();

        new ChatChannelManagementDialog("20905", changed::set).show(chat.getSupportFragmentManager(), "manage");
        DialogFragment sheet = dialog(chat, "manage");
        EditText name = sheet.requireView().findViewById(R.id.etName);
        await(() -> "夜行车队".equals(name.getText().toString()));
        name.setText("晨行车队");
        sheet.requireView().findViewById(R.id.btnSave).performClick();
        await(() -> !sheet.isAdded());
        assertEquals("晨行车队", changed.get().channelName);
    }

    private static void channel(String id, String name, String password) {
        ChannelRoutes.Channel c = new ChannelRoutes.Channel();
        c.channelID = id;
        c.channelName = name;
        c.password = password;
        // Seeds are owned by an account other than the test's, so only tests that overwrite
        // createdMan own their channel.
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
            // Rows are counted as child views, so the list must also be laid out before the wait
            // ends.
            return results.getChildCount() > 0;
        });
        // Always the first row, so the keyword must bring the wanted channel to the top.
        results.getChildAt(0).performClick();
    }

    private static void password(UserChatActivity chat, String password) {
        DialogFragment ask = dialog(chat, "channel-password");
        ((EditText) ask.requireView().findViewById(R.id.etPassword)).setText(password);
        ask.requireView().findViewById(R.id.btnConfirm).performClick();
        // Waits for the sheet to go, whether the password was taken or refused.
        await(() -> !ask.isAdded());
    }

    static DialogFragment dialog(FragmentActivity activity, String tag) {
        return Driver.awaitValue(() -> {
            DialogFragment d = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
            // A tag lookup can find a fragment before it is attached or has built its view;
            // returning null keeps awaitValue polling until both hold.
            return d != null && d.isAdded() && d.getView() != null ? d : null;
        });
    }
}
