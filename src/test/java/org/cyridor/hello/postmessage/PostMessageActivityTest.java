/*
 * Drives the post screen the way the home screen's post button opens it, then checks what the
 * server routes recorded. Each test signs in under its own phone number. `open()` clicks the home
 * fragment's post button and builds a `PostMessageActivity` from the intent that click started.
 * `post()` clicks the send button and drains the main looper. The `StandIn` runs once for the
 * whole class, so `CommunityRoutes.posts` and `CommunityRoutes.types` are shared by all tests. For
 * that reason the tests read index 0 as the post just made, and compare post counts instead of
 * expecting fixed totals.
 */
package org.cyridor.hello.postmessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.cyridor.library.oss.OssSaver;
import com.google.android.flexbox.FlexboxLayout;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.cyridor.hello.R;
import org.cyridor.hello.community.CommunitySession;
import org.cyridor.hello.home.HomeActivity;
import org.cyridor.host.Accounts;
import org.cyridor.host.StandIn;
import org.cyridor.host.routes.CommunityRoutes;
import org.cyridor.host.routes.FoundationRoutes;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Posting from the home screen's post button: text, a picture, a type, and what is refused. */
@RunWith(RobolectricTestRunner.class)
public class PostMessageActivityTest {
    /**
     * Shared by every test: started once before the first test and closed once after the last, so
     * the routes' lists carry over between tests.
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

    /** The post screen as the home screen's post button opens it: with the post types the home screen loaded. */
    private static PostMessageActivity open() {
        // The home screen comes from `CommunitySession`, so the post types it loaded travel in the
        // intent the post button builds.
        ActivityController<HomeActivity> home = CommunitySession.home();
        CommunitySession.homeFragment(home).binding.ivPost.performClick();
        // The post screen is started for a result, so its intent is taken from the for-result
        // queue, not from the plain started-activity queue.
        Intent intent = shadowOf(home.get()).getNextStartedActivityForResult().intent;
        // The home activity is torn down before the post screen is built, so only the post screen
        // stays live.
        home.pause().stop().destroy();
        assertEquals(PostMessageActivity.class.getName(), intent.getComponent().getClassName());
        // `setup()` runs create, start and resume; idling afterwards lets posted work, such as
        // filling the type chips, finish before the test touches the views.
        PostMessageActivity activity = Robolectric.buildActivity(PostMessageActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void post(PostMessageActivity activity) {
        // Idling after the click lets the refusal toasts, the progress dialog and the request
        // start before the caller asserts.
        activity.findViewById(R.id.ivPost).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPostWithAPictureAndATopicReachesTheFeed() throws Exception {
        // A separate number per test lets the created post be matched to this account through
        // `accountID`.
        Accounts.Account me = CommunitySession.signIn("13900000811");
        PostMessageActivity activity = open();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "jam.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 64x48 JPEG is written to the cache dir, so the upload has actual bytes to
            // store.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LocalMedia picked = LocalMedia.create();
        picked.setPath(photo.getPath());
        picked.setRealPath(photo.getPath());
        picked.setMimeType("image/jpeg");
        ArrayList<LocalMedia> selection = new ArrayList<>();
        selection.add(picked);
        // The picker's result is handed straight to the fragment in `frameLayout0` with request
        // code 120, wrapped the way `PictureSelector` packs a selection.
        activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout0)
                .onActivityResult(120, Activity.RESULT_OK, PictureSelector.putIntentResult(selection));

        ((EditText) activity.findViewById(R.id.input)).setText("#前方拥堵# 三车道只开一条");
        ((FlexboxLayout) activity.findViewById(R.id.flexboxLayout)).getChildAt(0).performClick();
        // The first chip in the flexbox is the first post type; the assertions below expect it to
        // be "road".
        post(activity);
        // The screen finishes only after the upload and the post request succeed, so waiting on
        // `isFinishing` waits for both.
        CommunitySession.await(activity::isFinishing);

        ShadowActivity result = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        // The result intent carries code 0 and action 888 on success.
        assertEquals(0, result.getResultIntent().getIntExtra("code", -1));
        assertEquals(888, result.getResultIntent().getIntExtra("action", 0));
        CommunityRoutes.Post created = CommunityRoutes.posts.get(0);
        assertEquals(me.accountID, created.accountID);
        assertEquals("#前方拥堵# 三车道只开一条", created.description);
        assertEquals("road", created.type);
        // The topic list holds just the `#...#` span taken from the text.
        assertEquals(List.of("#前方拥堵#"), created.topic);
        assertEquals("pic", created.file.get(0).get("style"));
        // `picUrl` is the bucket URL, one separator, then the object key; cutting
        // `BUCKET_URL.length() + 1` characters leaves the key, and finding it in
        // `FoundationRoutes.objects` shows the picture was stored.
        String stored = created.file.get(0).get("picUrl").substring(OssSaver.BUCKET_URL.length() + 1);
        assertNotNull(FoundationRoutes.objects.get(stored));
    }

    @Test
    public void aPostIsRefusedWithoutTextOrType() {
        CommunitySession.signIn("13900000812");
        // A count taken before, since other tests in this class add posts too.
        int before = CommunityRoutes.posts.size();
        PostMessageActivity activity = open();

        // With empty text the refusal is a plain toast.
        post(activity);
        assertEquals("请填写您的心情后再发布吧", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.input)).setText("今天跑高速");
        post(activity);
        // A missing type is reported through a custom toast view, so its text is read from
        // `jm_noticeText`.
        TextView notice = ShadowToast.getLatestToast().getView().findViewById(R.id.jm_noticeText);
        assertEquals("请选择一个帖子类型", notice.getText().toString());

        assertFalse(activity.isFinishing());
        // Neither refusal sent a post: the count is unchanged.
        assertEquals(before, CommunityRoutes.posts.size());
    }

    @Test
    public void aPostTheServerRefusesCanBeSentAgain() {
        CommunitySession.signIn("13900000813");
        PostMessageActivity activity = open();
        PostMessageFragment screen = (PostMessageFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout0);
        ((EditText) activity.findViewById(R.id.input)).setText("服务区满了");
        ((FlexboxLayout) activity.findViewById(R.id.flexboxLayout)).getChildAt(0).performClick();
        // Type 0 is swapped for a "road" type built with other arguments, which the server refuses
        // with "no such post type: road"; the `finally` block puts the original back so later
        // posts and tests see it.
        Map<String, Object> road = CommunityRoutes.types.get(0);
        CommunityRoutes.types.set(0, CommunityRoutes.type("road", "路况", 1, 0));
        try {
            post(activity);
            // `isPosting` drops back to false when the request ends, whether it failed or
            // succeeded.
            CommunitySession.await(() -> !screen.isPosting);
        } finally {
            CommunityRoutes.types.set(0, road);
        }
        assertFalse(activity.isFinishing());
        // After the refusal the progress dialog is closed, and the screen stays open with its
        // input.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        TextView notice = ShadowToast.getLatestToast().getView().findViewById(R.id.jm_noticeText);
        assertEquals("no such post type: road", notice.getText().toString());

        // The second send, with the type restored, reuses the kept text and chosen type and
        // succeeds.
        post(activity);
        CommunitySession.await(activity::isFinishing);
        assertEquals("服务区满了", CommunityRoutes.posts.get(0).description);
    }
}
