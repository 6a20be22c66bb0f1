package org.cyridor.hello.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cyridor.library.oss.OssSaver;
import com.cyridor.library.profile.MtNetUtil;
import com.cyridor.library.yun.net.http.request.NetWrapper;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import org.cyridor.hello.R;
import org.cyridor.hello.SignedIn;
import org.cyridor.hello.chatV2.Driver;
import org.cyridor.hello.databinding.ItemForbiddenUserBinding;
import org.cyridor.hello.live.model.StartLiveModel;
import org.cyridor.hello.liveV2.LiveDriver;
import org.cyridor.hello.liveV2.LiveUtil;
import org.cyridor.hello.liveV2.RoadConditionListDialog;
import org.cyridor.hello.liveV2.RoadConditionListFragment;
import org.cyridor.hello.liveV2.image_text.LiveSendImagePreviewDialog;
import org.cyridor.hello.liveV2.lottery.LiveLotteryDrawSettingDialog;
import org.cyridor.hello.liveV2.lottery.LiveLotteryFansRedPocketDialog;
import org.cyridor.hello.liveV2.lottery.LiveLotteryGrabDialog;
import org.cyridor.hello.liveV2.lottery.LiveLotteryGuideDialog;
import org.cyridor.hello.liveV2.lottery.LiveLotteryPreviewDialog;
import org.cyridor.hello.liveV2.model.Option;
import org.cyridor.hello.liveV2.model.Question;
import org.cyridor.hello.liveV2.model.VoteAddReq;
import org.cyridor.hello.liveV2.vote.LiveVoteCreateDialog;
import org.cyridor.hello.liveV2.vote.LiveVoteDetailDialog;
import org.cyridor.hello.liveV2.vote.LiveVotePreviewDialog;
import org.cyridor.hello.view.ScrollableImageFragment;
import org.cyridor.host.Accounts;
import org.cyridor.host.LineServer;
import org.cyridor.host.StandIn;
import org.cyridor.host.routes.LiveRoutes;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The anchor's tools in the live room, from its "more" grid; what they send reaches the viewers. */
@RunWith(RobolectricTestRunner.class)
public class LiveAnchorHomeActivityTest {
    /**
     * Shared by every test in the class; created in start() and closed in stop().
     */
    private static StandIn standIn;
    /**
     * close() uses both screen and open, so each test sets them before it does anything else.
     */
    private ActivityController<LiveAnchorHomeActivity> screen;
    private StartLiveModel open;

    @BeforeClass
    public static void start() throws Exception {
        standIn = StandIn.start();
    }

    @AfterClass
    public static void stop() {
        standIn.close();
    }

    @After
    public void close() throws Exception {
        // Lets requests still in flight finish before the screen goes through pause, stop and
        // destroy, in that lifecycle order.
        Driver.idleNetwork();
        screen.pause().stop().destroy();
        NetWrapper.closeLive(open.getLiveID());
        // Signs out only when the chat line lists the current account as online, which is the
        // state signedInAnchorsRoom leaves.
        if (LineServer.chat.online(MtNetUtil.getInstance().getAccountID()) != null) {
            Driver.signOut();
        }
    }

    /** An anchor signed in over the chat line (so that close() signs him out), in the room he left open. */
    private void signedInAnchorsRoom() throws Exception {
        // The number is "1370000" followed by a value from 1000 to 8999, because (int)
        // (Math.random() * 8000) gives 0 to 7999. This gives each call a fresh account in all
        // likelihood, and status 1 is stored for it before the room opens.
        LiveRoutes.anchorStatus.put(Driver.signIn("1370000" + (1000 + (int) (Math.random() * 8000))).accountID, 1);
        LiveOpenReadyActivityTest.grant();
        open = LiveOpenReadyActivityTest.leftOpen();
        screen = anchorScreen(open);
    }

    /** An approved anchor's room, opened as LiveUtil.startLive opens the anchor's screen. */
    static ActivityController<LiveAnchorHomeActivity> anchorScreen(StartLiveModel open) throws Exception {
        // setup() takes the new activity through create, start and resume, so the returned screen
        // is already in the foreground.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveAnchorHomeActivity.class)
                .putExtra("pushStreamUrl", open.getPushStreamUrl())
                .putExtra("liveID", open.getLiveID())
                .putExtra("channelID", open.getLiveChannel());
        ActivityController<LiveAnchorHomeActivity> screen = Robolectric.buildActivity(LiveAnchorHomeActivity.class, intent).setup();
        LiveOpenReadyActivityTest.streaming(screen.get());
        return screen;
    }

    /** The anchor opens the "more" sheet and taps the tool of that tag. */
    static void tool(LiveAnchorHomeActivity anchor, String tag) {
        // Calls showMore directly instead of clicking, then idles so the sheet's dialog is the
        // latest one before a cell is looked up in it.
        anchor.showMore(null);
        shadowOf(Looper.getMainLooper()).idle();
        // These tests use the following tags: "2" for the draw, "3" for the vote, "5" for sending
        // pictures, "12" for the fans red packet and "23" for the mute list.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag(tag).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each poll first advances 50 ms of frames, then keeps the last matching fragment in the
     * activity's own manager (reduce((a, b) -> b)). Child fragments are not searched. The one-slot
     * array carries the match out of the lambda.
     */
    static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) throws Exception {
        Object[] found = new Object[1];
        SignedIn.await(() -> (found[0] = idleFrames() ? activity.getSupportFragmentManager().getFragments().stream()
                .filter(type::isInstance).reduce((a, b) -> b).orElse(null) : null) != null);
        return type.cast(found[0]);
    }

    /** Lets the screen draw its next frames (the pager adds its pages as it lays out). */
    private static boolean idleFrames() {
        // Advancing the looper clock runs posted and delayed work that falls due within 50 ms; it
        // always returns true so that it can lead an && chain inside await conditions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return true;
    }

    /** The row of a list in a sheet, laid out as the screen shows it. */
    static View row(RecyclerView list, int position) {
        // A list inside a sheet is not always laid out under Robolectric, so it is measured at
        // exactly 1080 wide and at most 1920 high, then laid out. findViewHolderForAdapterPosition
        // gives null for a position that is not among the laid-out rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theAnchorPutsAVoteToTheViewers() throws Exception {
        AnchorAuthActivityTest.anchor(1);
        LiveOpenReadyActivityTest.grant();
        open = LiveOpenReadyActivityTest.leftOpen();
        screen = anchorScreen(open);
        LiveAnchorHomeActivity anchor = screen.get();
        try (Driver.Other viewer = new Driver.Other("1390000" + (1000 + (int) (Math.random() * 8000)), open.getLiveChannel())) {
            // Tag "3" opens the vote preview, whose btnGo leads on to the create sheet. Row 0 of
            // the create list holds the question and row 1 holds the first option.
            tool(anchor, "3");
            shown(anchor, LiveVotePreviewDialog.class).getBinding().btnGo.performClick();
            LiveVoteCreateDialog create = shown(anchor, LiveVoteCreateDialog.class);
            ((EditText) row(create.getBinding().rv, 0).findViewById(R.id.etContent)).setText("前方堵车吗?");
            ((EditText) row(create.getBinding().rv, 1).findViewById(R.id.etText)).setText("堵");
            create.getBinding().btnGo.performClick();
            LiveVoteDetailDialog detail = shown(anchor, LiveVoteDetailDialog.class);
            // The detail fills in after its request, so each poll runs frames before checking that
            // the question text has arrived.
            SignedIn.await(() -> idleFrames() && "前方堵车吗?".equals(detail.getBinding().tvContent.getText().toString()));
            row(detail.getBinding().rv, 0).findViewById(R.id.tvVote).performClick();
            // Tapping the first row's vote button sends a doVote message on the chat line; the
            // viewer reads it and checks the title, the option text and the displayTime exactly as
            // they were sent.
            JsonObject vote = viewer.next("doVote").getAsJsonObject("msgObj");
            assertEquals("前方堵车吗?", vote.get("votetitle").getAsString());
            assertEquals("堵", vote.getAsJsonArray("optionList").get(0).getAsJsonObject().get("content").getAsString());
            assertEquals(15, vote.get("displayTime").getAsInt());
            detail.dismiss();
        }
    }

    /** Holds each request to these paths until the test lets one through (gate.release()), 5 s at most; returns the paths' own answers. */
    private static Map<String, Function<StandIn.Request, StandIn.Answer>> slow(Semaphore gate, String... paths) {
        // For each suffix, the first route key that ends with it is wrapped (get() throws if none
        // matches), and the original handler is kept in the returned map. Permits are not tied to
        // a path, so whichever gated request is waiting takes the next one. ROUTES is static, so
        // callers must put the returned handlers back or the wrapping carries into later tests.
        Map<String, Function<StandIn.Request, StandIn.Answer>> served = new HashMap<>();
        for (String end : paths) {
            String path = StandIn.ROUTES.keySet().stream().filter(k -> k.endsWith(end)).findFirst().get();
            Function<StandIn.Request, StandIn.Answer> answer = StandIn.ROUTES.get(path);
            served.put(path, answer);
            StandIn.ROUTES.put(path, r -> {
                try {
                    // A wait that times out after 5 s still answers, so a test that never releases
                    // the gate gets slow replies instead of hanging forever.
                    gate.tryAcquire(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag and still answers the request.
                    Thread.currentThread().interrupt();
                }
                return answer.apply(r);
            });
        }
        return served;
    }

    /** On a slow network the vote sheets go on while the list, the vote and its results are on their way, and show each when it comes. */
    @Test
    public void theVoteSheetsGoOnWhileTheServerIsSlow() throws Exception {
        signedInAnchorsRoom();
        // a vote whose one option is out with the viewers, and a viewer who has not answered it
        Option option = new Option();
        option.setContent("堵");
        Question question = new Question();
        question.setContent("前方堵车吗?");
        question.setOptions(new ArrayList<>(List.of(option)));
        VoteAddReq req = new VoteAddReq();
        req.setLiveID(open.getLiveID());
        req.setQuestionList(List.of(question));
        LiveRoutes.Vote vote = LiveRoutes.votes.get(NetWrapper.addVote(req).getRESULT().getId());
        vote.options.get(0).put("status", "voting");
        Accounts.Account viewer = Accounts.create("1390000" + (1000 + (int) (Math.random() * 8000)));
        vote.live.viewers.add(viewer.accountID);
        // Starting with zero permits means every gated request waits until release() or the 5 s
        // timeout.
        Semaphore gate = new Semaphore(0);
        Map<String, Function<StandIn.Request, StandIn.Answer>> served = slow(gate, "api/vote/list", "api/vote/detail", "api/vote/record/list");
        try {
            tool(screen.get(), "3");
            LiveVotePreviewDialog preview = shown(screen.get(), LiveVotePreviewDialog.class);
            // The list request is held, so the preview is still empty; each release() below lets
            // through the next waiting request, which is first the list, then the detail, then the
            // record poll.
            assertEquals(0, preview.getBinding().rv.getAdapter().getItemCount());
            gate.release();
            SignedIn.await(() -> preview.getBinding().rv.getAdapter().getItemCount() == 1);
            row(preview.getBinding().rv, 0).performClick();
            LiveVoteDetailDialog detail = LiveDriver.dialog(screen.get(), LiveVoteDetailDialog.class);
            // The question text stays empty until the detail answer is let through by the next
            // release.
            assertEquals("", detail.getBinding().tvContent.getText().toString());
            gate.release();
            SignedIn.await(() -> "前方堵车吗?".equals(detail.getBinding().tvContent.getText().toString()));
            // the results' first poll is on its way: the option shows who has not answered once it comes
            TextView unvoted = row(detail.getBinding().rv, 0).findViewById(R.id.tvUncommitted);
            assertEquals("", unvoted.getText().toString());
            gate.release();
            // The row is looked up again on every poll rather than reusing the unvoted view, so a
            // row that is rebound when the results arrive is still found.
            SignedIn.await(() -> ((TextView) row(detail.getBinding().rv, 0).findViewById(R.id.tvUncommitted)).getText().toString().contains(viewer.nickName));
        } finally {
            // Puts the original handlers back even if an assertion failed.
            StandIn.ROUTES.putAll(served);
        }
    }

    /** The anchor adds options and types in a row the list reused for the last one: that option alone takes the text. */
    @Test
    public void anOptionTypedInARowTheListReusedTakesTheTextAlone() throws Exception {
        signedInAnchorsRoom();
        // Opens the detail directly with id 0, then 60 taps add 60 empty options, so row 59 is the
        // last one. Typing there must set only item 59's content, and exactly one non-null content
        // shows that the reused row did not also write into an earlier option.
        LiveVoteDetailDialog.newInstance(0).show(screen.get().getSupportFragmentManager(), "");
        LiveVoteDetailDialog detail = shown(screen.get(), LiveVoteDetailDialog.class);
        for (int i = 0; i < 60; i++) detail.getBinding().tvAdd.performClick();
        idleFrames();
        EditText field = row(detail.getBinding().rv, 59).findViewById(R.id.etText);
        field.requestFocus();
        field.setText("堵");
        assertEquals("堵", detail.mAdapter.getData().get(59).getContent());
        assertEquals(1, detail.mAdapter.getData().stream().filter(o -> o.getContent() != null).count());
    }

    /** The sheet of the road conditions the viewers shared, opened and closed, leaves none of its pages behind in the screen. */
    @Test
    public void theRoadConditionsSheetLeavesNoPageBehindOnceClosed() throws Exception {
        signedInAnchorsRoom();
        LiveAnchorHomeActivity anchor = screen.get();
        // The media button opens the road-condition sheet; after dismiss and a few frames, none of
        // its page fragments may remain among the activity's top-level fragments.
        anchor.findViewById(R.id.rlReceiveMedia).performClick();
        shown(anchor, RoadConditionListDialog.class).dismiss();
        idleFrames();
        assertTrue(anchor.getSupportFragmentManager().getFragments().stream().noneMatch(RoadConditionListFragment.class::isInstance));
    }

    /** The guide to sending pictures, shown the first time and closed, leaves none of its pages behind in the screen. */
    @Test
    public void theSendingGuideLeavesNoPageBehindOnceClosed() throws Exception {
        signedInAnchorsRoom();
        // The picture tips have not been marked as known here, so tag "5" shows the guide first;
        // the slow-picture test calls iKnowLotteryTips("sendImage") so that the same tag opens the
        // sheet directly.
        tool(screen.get(), "5");
        shown(screen.get(), LiveLotteryGuideDialog.class).dismiss();
        idleFrames();
        assertTrue(screen.get().getSupportFragmentManager().getFragments().stream().noneMatch(ScrollableImageFragment.class::isInstance));
    }

    /** On a slow network the sheet of the pictures the anchor sent goes on while its list is on the way, and shows it when it comes. */
    @Test
    public void theSentPicturesSheetGoesOnWhileTheServerIsSlow() throws Exception {
        signedInAnchorsRoom();
        LiveUtil.iKnowLotteryTips(screen.get(), "sendImage");
        // One picture is sent through the API and must succeed with ERRORCODE "0", so once the
        // history request is let through, the sheet's count reads "1次"; until then tvTimes stays
        // empty.
        assertEquals("0", NetWrapper.sendImage(open.getLiveID(), "", "前方五百米施工", 5).ERRORCODE);
        Semaphore gate = new Semaphore(0);
        Map<String, Function<StandIn.Request, StandIn.Answer>> served = slow(gate, "api/live/listSendImageHistory");
        try {
            tool(screen.get(), "5");
            LiveSendImagePreviewDialog sheet = shown(screen.get(), LiveSendImagePreviewDialog.class);
            assertEquals("", sheet.getBinding().tvTimes.getText().toString());
            gate.release();
            SignedIn.await(() -> "1次".equals(sheet.getBinding().tvTimes.getText().toString()));
        } finally {
            StandIn.ROUTES.putAll(served);
        }
    }

    @Test
    public void aFansRedPacketIsRefusedWithoutMoneyAndPaidFromTheAllowance() throws Exception {
        Accounts.Account me = AnchorAuthActivityTest.anchor(1);
        LiveOpenReadyActivityTest.grant();
        open = LiveOpenReadyActivityTest.leftOpen();
        screen = anchorScreen(open);
        LiveAnchorHomeActivity anchor = screen.get();
        // Marks the red-packet tips as known so that tag "12" goes straight to the preview.
        LiveUtil.iKnowLotteryTips(anchor, "redPocket");
        try (Driver.Other viewer = new Driver.Other("1390000" + (1000 + (int) (Math.random() * 8000)), open.getLiveChannel())) {
            tool(anchor, "12");
            shown(anchor, LiveLotteryPreviewDialog.class).getBinding().btnGo.performClick();
            LiveLotteryFansRedPocketDialog packet = shown(anchor, LiveLotteryFansRedPocketDialog.class);
            // The amount is 50 and the count is 5. The first pay tap is refused for the unchecked
            // agreement, and the second for the missing allowance while the sheet stays open.
            // After an allowance of 80 the payment goes through and leaves 80 − 50 = 30, and
            // viewers receive bonusRedPocketStart with totalNum 5.
            packet.getBinding().etPrice.setText("50");
            packet.getBinding().etRedPacket.setText("5");
            packet.getBinding().llPay.performClick();
            assertEquals("请先阅读并同意《星途出行红包规则》", SignedIn.lastToast());
            packet.getBinding().cbAgreement.setChecked(true);
            packet.getBinding().llPay.performClick();
            SignedIn.await(() -> "余额不足".equals(SignedIn.lastToast()));
            assertTrue(packet.isAdded());

            LiveRoutes.allowance.put(me.accountID, 80);
            packet.getBinding().llPay.performClick();
            SignedIn.await(() -> "发送成功".equals(SignedIn.lastToast()));
            assertEquals(30, (int) LiveRoutes.allowance.get(me.accountID));
            JsonObject start = viewer.next("bonusRedPocketStart").getAsJsonObject("msgObj");
            assertEquals(5, start.get("totalNum").getAsInt());
        }
    }

    @Test
    public void theAnchorsDrawPicksAViewerInTheRoomAndShowsTheWinner() throws Exception {
        Accounts.Account me = AnchorAuthActivityTest.anchor(1);
        LiveOpenReadyActivityTest.grant();
        open = LiveOpenReadyActivityTest.leftOpen();
        screen = anchorScreen(open);
        LiveAnchorHomeActivity anchor = screen.get();
        LiveUtil.iKnowLotteryTips(anchor, "draw");
        LiveRoutes.Live live = LiveRoutes.lives.get(open.getLiveID());
        // the anchor's screen is in its own room, and so is a viewer (as enterLiving records it)
        SignedIn.await(() -> live.viewers.contains(me.accountID));
        try (Driver.Other viewer = new Driver.Other("1390000" + (1000 + (int) (Math.random() * 8000)), open.getLiveChannel())) {
            // The viewer is put into the live's viewer set by hand, so the set holds both the
            // anchor and this viewer, and the winner checked below is the viewer.
            live.viewers.add(viewer.account.accountID);
            tool(anchor, "2");
            shown(anchor, LiveLotteryPreviewDialog.class).getBinding().btnGo.performClick();
            LiveLotteryDrawSettingDialog draw = shown(anchor, LiveLotteryDrawSettingDialog.class);
            draw.binding.tvSelfProvide.performClick();
            draw.binding.etName.setText("保温杯");
            draw.binding.rbOlineChannel.performClick();
            draw.binding.cbAgreement.setChecked(true);
            draw.binding.btnGo.performClick();
            LiveLotteryGrabDialog result = shown(anchor, LiveLotteryGrabDialog.class);
            assertEquals("恭喜 " + viewer.account.nickName + " 抽中 保温杯", result.binding.tvTips.getText().toString());
        }
    }

    /** The anchor opens the draw and sends it while the server is slow: the screen goes on, and the draw lands once it answers. */
    @Test
    public void theAnchorsDrawGoesOnOnASlowNetwork() throws Exception {
        signedInAnchorsRoom();
        LiveAnchorHomeActivity anchor = screen.get();
        LiveUtil.iKnowLotteryTips(anchor, "draw");
        Semaphore gate = new Semaphore(0);
        // All three requests the draw depends on are held, so the preview's refresh layout is
        // still showing, the balance is still empty and no result sheet exists; release(3) then
        // lets all three through at once.
        Map<String, Function<StandIn.Request, StandIn.Answer>> served = slow(gate, "api/bonus/drawRecord/list", "api/anchor/allowance/get", "api/bonus/add");
        try {
            tool(anchor, "2");
            LiveLotteryPreviewDialog preview = shown(anchor, LiveLotteryPreviewDialog.class);
            preview.getBinding().btnGo.performClick();
            LiveLotteryDrawSettingDialog draw = shown(anchor, LiveLotteryDrawSettingDialog.class);
            draw.binding.tvSelfProvide.performClick();
            draw.binding.etName.setText("保温杯");
            draw.binding.cbAgreement.setChecked(true);
            draw.binding.btnGo.performClick();
            // Runs the work posted by the click before the checks that nothing has arrived yet.
            shadowOf(Looper.getMainLooper()).idle();
            // the list, the balance and the draw are all still on their way
            assertEquals(View.VISIBLE, preview.getBinding().refreshLayout.getVisibility());
            assertEquals("", draw.binding.tvBalance.getText().toString());
            assertTrue(anchor.getSupportFragmentManager().getFragments().stream().noneMatch(LiveLotteryGrabDialog.class::isInstance));
            gate.release(3);
            shown(anchor, LiveLotteryGrabDialog.class);
        } finally {
            StandIn.ROUTES.putAll(served);
        }
    }

    @Test
    public void theCountOfMediaTheViewersShareArrivesOnTheChatLine() throws Exception {
        signedInAnchorsRoom();
        // Replaces the default uncaught-exception handler so that a crash on any thread, including
        // the one handling the chat line, is collected rather than lost; the old handler is put
        // back in finally.
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            // a viewer shared a road-condition clip with the room: the server tells the room the new count
            String viewer = Accounts.create("1390000" + (1000 + (int) (Math.random() * 8000))).accountID;
            // A room message of type userSharedMedia with totalCount 3 and msgTime in seconds
            // (milliseconds / 1000); the screen must show "3" and no crash may have been
            // collected.
            LineServer.chat.pushToGroup(open.getLiveChannel(), "{\"opt\":\"group_msg\",\"fromUser\":\"" + viewer
                    + "\",\"groupID\":\"" + open.getLiveChannel() + "\",\"msgType\":\"userSharedMedia\",\"msgTime\":"
                    + System.currentTimeMillis() / 1000 + ",\"msgID\":\"m1\",\"msgObj\":{\"totalCount\":3}}");
            TextView count = screen.get().findViewById(R.id.tvReceiveMedia);
            SignedIn.await(() -> "3".equals(count.getText().toString()));
            Driver.idleNetwork();
            assertEquals(List.of(), crashes);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void theAnchorMutesAViewerFromHisMessage() throws Exception {
        signedInAnchorsRoom();
        LiveAnchorHomeActivity anchor = screen.get();
        try (Driver.Other viewer = new Driver.Other("1390000" + (1000 + (int) (Math.random() * 8000)), open.getLiveChannel())) {
            // The viewer sends one text message, 超车了, to the room. Tapping its row in the anchor's
            // chat opens the mute sheet; level 3 with a reason must be recorded on the server
            // together with the muted message's text.
            viewer.send("{\"opt\":\"group_msg\",\"toGroup\":\"" + open.getLiveChannel() + "\",\"holdTime\":0,\"msgType\":\"groupText\","
                    + "\"msgObj\":{\"text\":\"超车了\",\"sn\":\"" + viewer.account.nickName + "\",\"sh\":\"\"}}");
            RecyclerView chat = anchor.findViewById(R.id.chat_recyclerview);
            SignedIn.await(() -> chat.getAdapter().getItemCount() == 1);
            row(chat, 0).performClick();
            UserForbiddenFragment mute = shown(anchor, UserForbiddenFragment.class);
            mute.getBinding().levelNum3.performClick();
            mute.getBinding().reasonDetailEt.setText("骂人");
            mute.getBinding().commit.performClick();
            SignedIn.await(() -> "禁言成功".equals(SignedIn.lastToast()));
            Map<String, Object> muted = LiveRoutes.lives.get(open.getLiveID()).muted.get(0);
            assertEquals(viewer.account.accountID, muted.get("accountID"));
            assertEquals(3, muted.get("level"));
            assertEquals("超车了", ((Map<?, ?>) muted.get("content")).get("msg"));
            // the mute list (禁言名单) shows him and undoes the mute
            tool(anchor, "23");
            // The mute list (tag "23") must show level 3 as "3级 1小时". The cancel button is checked
            // for a real size, not just its presence, before tapping it, and the server record's
            // effective flag must then drop to 0.
            RecyclerView list = shown(anchor, ForbiddenListFragment.class).binding.rvEvents;
            SignedIn.await(() -> list.getAdapter().getItemCount() == 1);
            ItemForbiddenUserBinding item = ItemForbiddenUserBinding.bind(row(list, 0));
            assertEquals(viewer.account.nickName, item.forbiddenItemNickname.getText().toString());
            assertEquals("3级 1小时", item.forbiddenItemLevel.getText() + " " + item.forbiddenItemLevelTime.getText());
            assertTrue(item.forbiddenItemCancel.getWidth() > 0 && item.forbiddenItemCancel.getHeight() > 0);
            item.forbiddenItemCancel.performClick();
            SignedIn.await(() -> list.getAdapter().getItemCount() == 0);
            assertEquals(0, muted.get("effective"));
        }
    }

    /** The anchor undoes a mute while the server is slow: the screen goes on, and the row goes once it answers. */
    @Test
    public void theAnchorUndoesAMuteOnASlowNetwork() throws Exception {
        signedInAnchorsRoom();
        // Mutes account 10000001 at level 3 through the API, so the list opens with one row before
        // the undo request is held.
        NetWrapper.forbiddenUser(open.getLiveID(), "10000001", 3, "骂人", null);
        tool(screen.get(), "23");
        RecyclerView list = shown(screen.get(), ForbiddenListFragment.class).binding.rvEvents;
        SignedIn.await(() -> list.getAdapter().getItemCount() == 1);
        Semaphore gate = new Semaphore(0);
        Map<String, Function<StandIn.Request, StandIn.Answer>> served = slow(gate, "live/unForbiddenUser");
        try {
            ItemForbiddenUserBinding.bind(row(list, 0)).forbiddenItemCancel.performClick();
            // The undo request is held, so the server still has the mute in effect (effective 1)
            // and the row stays until release() lets the request through.
            assertEquals(1, LiveRoutes.lives.get(open.getLiveID()).muted.get(0).get("effective"));
            gate.release();
            SignedIn.await(() -> list.getAdapter().getItemCount() == 0);
        } finally {
            StandIn.ROUTES.putAll(served);
        }
    }

    /** More mutes than a page (100) holds: loading more adds the rest under the first page. */
    @Test
    public void theMuteListLoadsItsNextPageUnderTheFirst() throws Exception {
        signedInAnchorsRoom();
        // This adds 101 mutes with ids 1 to 101 for accounts 10000001 to 10000101, all in effect;
        // the first page shows 100 of them, and loading more must add the last one to make 101
        // rather than replace the page.
        for (int i = 0; i < 101; i++) {
            LiveRoutes.lives.get(open.getLiveID()).muted.add(Map.of("id", i + 1, "accountID", String.valueOf(10000001 + i),
                    "level", 3, "createTime", System.currentTimeMillis() / 1000, "effective", 1));
        }
        tool(screen.get(), "23");
        ForbiddenListFragment mutes = shown(screen.get(), ForbiddenListFragment.class);
        SignedIn.await(() -> mutes.binding.rvEvents.getAdapter().getItemCount() == 100);
        mutes.binding.refresh.autoLoadMore();
        assertEquals(101, mutes.binding.rvEvents.getAdapter().getItemCount());
    }

    @Test
    public void theAnchorTurnsAViewersVoiceIntoText() throws Exception {
        signedInAnchorsRoom();
        RecyclerView voices = screen.get().findViewById(R.id.voice_recyclerview);
        try (Driver.Other viewer = new Driver.Other("1390000" + (1000 + (int) (Math.random() * 8000)), open.getLiveChannel())) {
            // the viewer's clip, stored in the bucket as the app stores the voices it sends
            File clip = File.createTempFile("voice", ".aac");
            // The clip is 1234 zero bytes uploaded with the app's voice saver, and its URL goes
            // into the groupVoice message; the text expected after the long-press carries the same
            // byte count, 1234.
            Files.write(clip.toPath(), new byte[1234]);
            String url = OssSaver.getInstance().syncVoice(clip.getPath(), "voice");
            viewer.send("{\"opt\":\"group_msg\",\"toGroup\":\"" + open.getLiveChannel() + "\",\"holdTime\":0,\"msgType\":\"groupVoice\","
                    + "\"msgObj\":{\"id\":\"0\",\"vt\":\"aac\",\"vu\":[{\"idx\":1,\"url\":\"" + url + "\",\"vl\":3}],\"sn\":\"老王\",\"st\":0}}");
            // Waits until the adapter holds the voice and the layout manager has placed position
            // 0, then returns that row.
            View row = Driver.awaitValue(() -> voices.getAdapter().getItemCount() == 1 ? voices.getLayoutManager().findViewByPosition(0) : null);
            Driver.shown(row.findViewById(R.id.rl_voice_view)).performLongClick();
            Driver.idleNetwork();
            // the recogniser's answer (the stand-in tells the clip's length) shows under the voice
            TextView text = (TextView) Driver.shown(row.findViewById(R.id.transformedText));
            assertEquals("一段1234字节的语音", text.getText().toString());
        }
    }
}
