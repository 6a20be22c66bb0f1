/*
 * Hosts the post-message screen: onCreate forwards the launching intent's extras to a
 * PostMessageFragment placed in frameLayout0 and wires two toolbar buttons. The back button
 * returns at once with code 1. The post button asks the activity-scoped PostViewModel to post, and
 * the screen closes only when that model's data becomes 2, returning code 0 plus the type value
 * held by the SeleteTypeInfo singleton. Both results carry the redirect extra and action 888.
 */
package org.cyridor.hello.postmessage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.baidu.mapapi.model.LatLng;
import com.jaeger.library.StatusBarUtil;

import java.io.IOException;

import org.cyridor.commonlibrary.aty.BaseCompatActivity;
import org.cyridor.hello.R;

public class PostMessageActivity extends BaseCompatActivity {

    /**
     * Request code that ImageSelectedAdapter passes when it opens the gallery, so the result can
     * be told apart from other requests.
     */
    public static final int REQUEST_CODE_CHOOSE_POSTMESSAGE = 0x000078;

    ImageView ivBack;
    ImageView ivPost;
    String redirect;
    PostViewModel postViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_message_outer);

        // Lays content under a transparent status bar; the light-status-bar flag below then
        // switches its icons to dark so they stay readable.
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        WindowInsetsControllerCompat windowInsetsController = ViewCompat.getWindowInsetsController(getWindow().getDecorView());
        if (windowInsetsController != null) {
            windowInsetsController.setAppearanceLightStatusBars(true);
        }

        // Expects the activity to be started with extras; the same bundle becomes the fragment's
        // arguments, and redirect is echoed back in both results.
        Bundle arguments = getIntent().getExtras();
        redirect = arguments.getString("redirect");
        Fragment fragment = new PostMessageFragment();
        fragment.setArguments(arguments);

        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.frameLayout0, fragment);
        // Allowing state loss lets the commit go through even after state has been saved, at the
        // cost of the transaction possibly not being restored.
        transaction.commitAllowingStateLoss();

        findViewById(R.id.ivBack).setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("code", 1);
            intent.putExtra("redirect", redirect);
            intent.putExtra("action", 888);
            setResult(Activity.RESULT_OK, intent);
            finish();
        });

        // postViewModel is assigned further down, but this lambda only reads it on click, after
        // onCreate has finished.
        findViewById(R.id.ivPost).setOnClickListener(v -> {
            postViewModel.post(1);
        });


        // Scoped to this activity, so any of its fragments asking with the activity get this same
        // instance.
        postViewModel = ViewModelProviders.of(this).get(PostViewModel.class);
        postViewModel.getData().observe(this, data -> {
            if (data == 2) {
                Intent intent = new Intent();
                intent.putExtra("code", 0);
                intent.putExtra("redirect", redirect);
                intent.putExtra("action", 888);
                intent.putExtra("postType",SeleteTypeInfo.getInstance().getValue());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

    }

    /**
     * Returns a frame picked by the retriever from the video at videoPath, or null when reading
     * fails; the retriever is released in finally whether or not a frame was read.
     */
    public Bitmap getVideoThumbnail(String videoPath) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = null;
        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(videoPath);
            bitmap = retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                if (retriever != null) {
                    retriever.release();
                }
            } catch (RuntimeException | IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    public void getAddress(LatLng point) {
    }

}
