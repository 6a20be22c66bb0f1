package org.cyridor.hello.community;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.cyridor.library.yun.net.http.request.NetWrapper;

import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.hello.R;
import org.cyridor.hello.chat.myadapter.BaseRecyclerAdapter;
import org.cyridor.hello.community.model.PostListResp;
import org.cyridor.hello.community.model.PostRefreshViewModel;
import org.cyridor.hello.home.HomeActivity;
import org.cyridor.hello.imchat.MainActivityWeb;
import org.cyridor.hello.util.adv.AdvUtil;
import org.cyridor.host.StandIn;
import org.cyridor.host.routes.CommunityRoutes;
import org.cyridor.host.routes.LiveRoutes;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The home screen's community feed: posts newest first, a page of 16 and then the rest, a post opened. */
@RunWith(RobolectricTestRunner.class)
public class CommunityListFragmentTest {
    private static StandIn standIn;

    @BeforeClass
    public static void start() throws Exception {
        standIn = StandIn.start();
    }

    @AfterClass
    public static void stop() {
        standIn.close();
    }

    private static void postAs(String mobile, String text) {
        CommunitySession.signIn(mobile);
        String answer = NetWrapper.createPosting("", text, "chat", 1, "[]", "[]", "不显示位置", "0", null);
        // Code "0" means the post was accepted; anything else fails here, so an empty feed later
        // is not blamed on the list.
        assertEquals("0", JsonUtils.getResult(answer).code);
    }

    /** The feed's "all" tab as the home screen's pager shows it. */
    private static CommunityListFragment showFeed(AppCompatActivity home) {
        CommunityListFragment feed = new CommunityListFragment();
        Bundle params = new Bundle();
        params.putString("name", "all");
        feed.setArguments(params);
        // Set as the pager does for its current page.
        feed.setMenuVisibility(true);
        // commitNow attaches the fragment synchronously, so getBinding is usable in the wait that
        // follows.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        CommunitySession.await(() -> feed.getBinding().rv.getAdapter().getItemCount() > 0);
        return feed;
    }

    @Test
    public void theFeedShowsTheNewestPostFirstAndOpensIt() {
        postAs("13900000821", "服务区有热水");
        // Posted last, so it is the one expected first; the author's nickname comes from the last
        // four digits of the mobile, giving 司机0822.
        postAs("13900000822", "前方收费站排队");
        // The reader is a third account, neither author.
        CommunitySession.signIn("13900000823");
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = showFeed(home).getBinding().rv;

        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals("前方收费站排队", ((TextView) first.itemView.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("司机0822", ((TextView) first.itemView.findViewById(R.id.tvNickname)).getText().toString());
        first.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivityWeb.class.getName(), opened.getComponent().getClassName());
        // The opened page must name the post at index 0 of the host's list, the one the first row
        // shows.
        assertEquals("/squareInfoDetails?id=" + CommunityRoutes.posts.get(0)._id, opened.getStringExtra("action"));
    }

    @Test
    public void aFullPageLoadsMoreAndARefreshStartsOver() {
        // Cleared so that exactly these 17 posts count, whatever earlier tests left.
        CommunityRoutes.posts.clear();
        for (int i = 1; i <= 17; i++) {
            postAs("13900000824", "第" + i + "条");
        }
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CommunityListFragment feed = showFeed(home);
        // 17 posts, of which the first page shows 16.
        assertEquals(16, feed.getBinding().rv.getAdapter().getItemCount());

        // Called with the count already shown; the one post left brings the list to 17.
        feed.loadData(16);
        CommunitySession.await(() -> feed.getBinding().rv.getAdapter().getItemCount() > 16);
        assertEquals(17, feed.getBinding().rv.getAdapter().getItemCount());

        postAs("13900000824", "第18条");
        // Setting the post type on the activity-scoped view model is what starts the refresh; with
        // 18 posts the list is back to one page of 16, not 17 or 18.
        new ViewModelProvider(home).get(PostRefreshViewModel.class).setPostType("all");
        shadowOf(Looper.getMainLooper()).idle();
        CommunitySession.await(() -> feed.getBinding().rv.getAdapter().getItemCount() > 0);
        assertEquals(16, feed.getBinding().rv.getAdapter().getItemCount());
    }

    /** The community feed as the user meets it: the home screen, once its post types are loaded, shows the "all" feed. */
    @Test
    public void theHomeScreenShowsTheFeed() {
        // One post per ad interval, so the row at adWaterfall - 1 exists (with an interval of 5,
        // the fifth row, index 4).
        for (int i = 0; i < LiveRoutes.adWaterfall; i++) {
            postAs("13900000827", "高速口有交警");
        }
        CommunitySession.signIn("13900000828");
        AdvUtil.start(); // the ad SDK, as the web tab (ImMainActivity) starts it
        ActivityController<HomeActivity> home = CommunitySession.home();
        try {
            // The feed is a child of the home fragment; get() fails if none is there.
            CommunityListFragment feed = (CommunityListFragment) CommunitySession.homeFragment(home).getChildFragmentManager()
                    .getFragments().stream().filter(f -> f instanceof CommunityListFragment).findFirst().get();
            CommunitySession.await(() -> feed.getBinding().rv.getAdapter() != null && feed.getBinding().rv.getAdapter().getItemCount() > 0);
            // The first row must be the host's first post.
            assertEquals(CommunityRoutes.posts.get(0)._id, ((PostListResp.Post) ((BaseRecyclerAdapter<?>) feed.getBinding().rv.getAdapter()).get(0))._id);
            // the operator's setting puts an ad after every few posts
            RecyclerView list = feed.getBinding().rv;
            list.scrollToPosition(LiveRoutes.adWaterfall - 1);
            CommunitySession.await(() -> {
                RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(LiveRoutes.adWaterfall - 1);
                FrameLayout ad = row == null ? null : row.itemView.findViewById(R.id.flAdv);
                // The slot must be shown and hold exactly one child view, the placed ad.
                return ad != null && ad.getVisibility() == View.VISIBLE && ad.getChildCount() == 1;
            });
        } finally {
            // Runs even when a check fails, so the home screen does not carry into later tests.
            home.pause().stop().destroy();
        }
    }
}
