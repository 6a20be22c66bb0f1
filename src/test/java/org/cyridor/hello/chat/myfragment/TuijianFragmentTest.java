/*
 * Tests the short-video feed TuijianFragment and its Tiktok3Adapter against StandIn's routes. The
 * first two tests put one report into FoundationRoutes and host the fragment in a bare
 * FragmentActivity. clipPage then waits until the single clip's page is laid out and its like
 * count reads 0. The first test taps the heart and expects a count of 1, with the signed-in
 * account recorded in OldRoutes.likes. The second withdraws the clip before tapping and expects
 * the heart to become clickable again. The third binds one page holder to two clips in turn while
 * holding back the first clip's count answer, and checks the late answer does not overwrite the
 * second clip's count.
 */
package org.cyridor.hello.chat.myfragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.function.Function;

import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.hello.MtApplication;
import org.cyridor.hello.R;
import org.cyridor.hello.SignedIn;
import org.cyridor.hello.chat.adapter.Tiktok3Adapter;
import org.cyridor.hello.chat.model.MainVideoInfo;
import org.cyridor.host.Accounts;
import org.cyridor.host.StandIn;
import org.cyridor.host.routes.FoundationRoutes;
import org.cyridor.host.routes.OldRoutes;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The old short-video feed shows the clips drivers reported, and a tap on the heart likes one. */
@RunWith(RobolectricTestRunner.class)
public class TuijianFragmentTest {
    /**
     * Started once for the class and closed after all tests; the tests share its route tables.
     */
    private static StandIn standIn;

    @BeforeClass
    public static void start() throws Exception {
        standIn = StandIn.start();
    }

    @AfterClass
    public static void stop() {
        standIn.close();
    }

    @Test
    public void showsAReportedClipAndLikesIt() throws Exception {
        MtApplication.initApp(RuntimeEnvironment.getApplication());
        // only this test's clips
        FoundationRoutes.reports.clear();
        // The clip's author, distinct from the account that likes it.
        Accounts.Account driver = Accounts.create("13900000652");
        // the driver's dashcam clip, stored and reported to the media server
        FoundationRoutes.objects.put("video/feed-1.mp4", new byte[16]);
        FoundationRoutes.reports.add("{\"au\":\"" + driver.accountID + "\",\"pt\":11,\"ok\":\"video/feed-1.mp4\","
                + "\"ft\":\"mp4\",\"vl\":15,\"st\":" + (System.currentTimeMillis() / 1000 - 60)
                + ",\"gps\":[{\"T\":1,\"N\":30.2,\"E\":120.1,\"V\":35,\"A\":0,\"D\":0}]}");
        // Kept so the like can be checked against this account's id in OldRoutes.likes.
        Accounts.Account me = SignedIn.as("13900000651");

        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        TuijianFragment feed = new TuijianFragment();
        // commitNow attaches the fragment and creates its view at once, so clipPage can look up
        // the pager straight away.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        try {
            likeTheClip(feed, me);
        } finally {
            // stops the danmaku task and releases the player
            host.pause().stop().destroy();
        }
    }

    /** A like of a clip withdrawn meanwhile fails: the heart can be tapped again. */
    @Test
    public void aFailedLikeLeavesTheHeartTappable() throws Exception {
        MtApplication.initApp(RuntimeEnvironment.getApplication());
        FoundationRoutes.reports.clear();
        Accounts.Account driver = Accounts.create("13900000654");
        FoundationRoutes.objects.put("video/feed-2.mp4", new byte[16]);
        // This report carries no gps array, unlike the first test's.
        FoundationRoutes.reports.add("{\"au\":\"" + driver.accountID + "\",\"pt\":11,\"ok\":\"video/feed-2.mp4\","
                + "\"ft\":\"mp4\",\"vl\":15,\"st\":" + (System.currentTimeMillis() / 1000 - 60) + "}");
        SignedIn.as("13900000653");

        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        TuijianFragment feed = new TuijianFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        try {
            View page = clipPage(feed);
            // the driver withdraws the clip
            FoundationRoutes.reports.clear();

            View heart = page.findViewById(R.id.rl_like);
            heart.performClick();
            // Passes only once the heart is clickable again after the like fails.
            SignedIn.await(heart::isClickable);
        } finally {
            host.pause().stop().destroy();
        }
    }

    /** A page rebound to another clip while the first clip's counts still load keeps the second clip's counts. */
    @Test
    public void aReboundPageKeepsItsNewClipsCounts() throws Exception {
        MtApplication.initApp(RuntimeEnvironment.getApplication());
        SignedIn.as("13900000655");
        // Clip 9002 already has two likes, so its count should read 2 once loaded.
        OldRoutes.likes.put(9002L, Set.of("a", "b"));
        String counts = "POST car.backend.example/api/video/getMediaZan";
        // The original handler is kept: the wrapper delegates to it, and finally puts it back.
        Function<StandIn.Request, StandIn.Answer> served = StandIn.ROUTES.get(counts);
        CountDownLatch slow = new CountDownLatch(1);
        CountDownLatch answered = new CountDownLatch(1);
        // the first clip's counts come late
        StandIn.ROUTES.put(counts, r -> {
            if (r.json().get("mid").getAsLong() == 9001L) {
                try {
                    slow.await();
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
                answered.countDown();
            }
            return served.apply(r);
        });
        try {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            // Two clip details with mids 9001 and 9002, parsed from JSON.
            Tiktok3Adapter adapter = new Tiktok3Adapter(GsonUtils.jsonToList("[{\"mid\":9001},{\"mid\":9002}]", MainVideoInfo.MainVideoDetail.class), host);
            FrameLayout parent = host.findViewById(android.R.id.content);
            // A single holder bound first to position 0 and then to position 1 reproduces a
            // recycled page whose first load is still pending.
            Tiktok3Adapter.ViewHolder page = adapter.onCreateViewHolder(parent, 0);
            parent.addView(page.itemView);
            adapter.onBindViewHolder(page, 0);
            adapter.onBindViewHolder(page, 1);
            // 9002's count is shown while 9001's request is still held back.
            SignedIn.await(() -> "2".equals(page.mTvLikeCount.getText().toString()));
            slow.countDown();
            // answered only shows the held request has been released. The sleep and the looper
            // idle give its late result time to be posted and run before the check.
            answered.await();
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("2", page.mTvLikeCount.getText().toString());
        } finally {
            // Restores the original route so later tests see the unchanged count handler.
            StandIn.ROUTES.put(counts, served);
        }
    }

    private static void likeTheClip(TuijianFragment feed, Accounts.Account me) throws InterruptedException {
        View page = clipPage(feed);
        TextView likes = page.findViewById(R.id.tv_like_count);
        // a clip filmed on purpose is shown without its author
        assertEquals("匿名用户", ((TextView) page.findViewById(R.id.tv_remind_title)).getText().toString());

        page.findViewById(R.id.rl_like).performClick();
        // Polls until the like count updates from 0 to 1.
        SignedIn.await(() -> "1".equals(likes.getText().toString()));
        // The reported clip's likes are kept under id 1, and only the signed-in account is in the
        // set.
        assertEquals(Set.of(me.accountID), OldRoutes.likes.get(1L));
    }

    /** The feed's one clip, laid out on a phone's screen, once its like count (0) has loaded. */
    private static View clipPage(TuijianFragment feed) throws InterruptedException {
        ViewPager2 pager = feed.getView().findViewById(R.id.viewpager2);
        // Waits until the pager's adapter exists and holds exactly one clip.
        SignedIn.await(() -> pager.getAdapter() != null && pager.getAdapter().getItemCount() == 1);
        // ViewPager2's first child is its inner RecyclerView. Measuring and laying it out at
        // 1080×1920 by hand gives it a first page as child 0.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        pages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pages.layout(0, 0, 1080, 1920);
        View page = pages.getChildAt(0);
        // The page is returned only after its count has loaded as 0, so a later change to 1 comes
        // from the tap.
        SignedIn.await(() -> "0".equals(((TextView) page.findViewById(R.id.tv_like_count)).getText().toString()));
        return page;
    }
}
