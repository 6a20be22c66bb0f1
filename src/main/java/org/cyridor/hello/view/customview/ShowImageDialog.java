/*
 * A dialog without a title that shows one media item from a URL, either a picture or a video, and
 * sizes itself from the screen height. onCreate inflates the layout, finds both views and sets the
 * window size. onStart, which runs each time the dialog is shown, makes one view visible by type
 * and loads the content. Any other type, or a null URL, leaves both views as the layout defines
 * them.
 */
package org.cyridor.hello.view.customview;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.cyridor.library.image.ImageLoaderUtils;

import org.cyridor.hello.R;

public class ShowImageDialog extends Dialog {
    private String dataURL;
    private ImageView iv_show_image;
    private VideoView video;
    private Context context;
    private String type;

    public ShowImageDialog(Context context, String dataURL,String type) {
        super(context);

        this.dataURL = dataURL;
        this.context = context;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, or the call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉Dialog标题
        setContentView(R.layout.dialog_show_image);

        iv_show_image = findViewById(R.id.iv_show_image);

        video = findViewById(R.id.video);
        Window mWindow = getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();

        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        // Both sides scale from the screen height: a screen 1080 px tall gives a 1728 by 864
        // window.
        lp.width = (int)(dm.heightPixels * 1.6);
        lp.height = (int)(dm.heightPixels * 0.8);

        mWindow.setAttributes(lp);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (dataURL != null) {
          // Calling equals on the constant handles a null type, which then matches neither branch.
          if("picture".equals(type)){
            ImageLoaderUtils.loadImageView(context, dataURL, iv_show_image);
            iv_show_image.setVisibility(View.VISIBLE);
            video.setVisibility(View.GONE);
          }else if("video".equals(type)){
            iv_show_image.setVisibility(View.GONE);
            video.setVisibility(View.VISIBLE);
            // The video path sets a fresh MediaController and restarts playback every time the
            // dialog starts.
            Uri uri=Uri.parse(dataURL);
            video.setMediaController(new MediaController(context));
            video.setVideoURI(uri);
            video.start();
            video.requestFocus();
          }

        }
    }

}
