/*
 * Builds a white splash view with a centred 100×100 dp logo and later detaches it. getSplashView
 * must run before onCloseSplash, because closing removes whichever view the last getSplashView
 * call stored.
 */
package org.cyridor.hello.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.cyridor.library.image.ImageLoaderUtils;

import io.dcloud.feature.sdk.Interface.IDCUniMPAppSplashView;

import java.io.File;

import org.cyridor.hello.R;
import org.cyridor.hello.util.ViewHelper;

public class MySplashView implements IDCUniMPAppSplashView {
    /**
     * Holds the view returned by the most recent getSplashView call, so onCloseSplash removes that
     * exact instance.
     */
    RelativeLayout splashView;
    @Override
    public View getSplashView(Context context, String uniMPAppid, String uniMPVersion,String appName) {
        splashView=new RelativeLayout(context);
        splashView.setBackgroundColor(Color.WHITE);
        // The path appends the app id and ".jpg" directly to the cache directory path. When no
        // file exists there, the bundled application icon is shown instead.
        String localLogoPath = context.getCacheDir() + uniMPAppid+".jpg";
        File imgLogo = new File(localLogoPath);
        final ImageView ad_img_top = new ImageView(context);
        ad_img_top.setId(View.generateViewId());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewHelper.dp2px(context,100), ViewHelper.dp2px(context,100));
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        if (imgLogo.exists()) {
            ImageLoaderUtils.loadImageView(context, localLogoPath, ad_img_top);
        } else {
            ad_img_top.setBackground(ContextCompat.getDrawable(context, R.drawable.application_icon));
        }
        splashView.addView(ad_img_top,params);
        return splashView;
    }

    @Override
    public void onCloseSplash(ViewGroup container) {
        if(container!=null){
            container.removeView(splashView);
        }
    }
}
