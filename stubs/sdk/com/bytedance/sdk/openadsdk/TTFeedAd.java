/*
 * Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, which no registry serves). The ad
 * service is not rebuilt: once started, every request is filled with a plain placeholder ad.
 * A feed ad here is a grey box with the word "Ad", of the slot's accepted size.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

public class TTFeedAd implements TTNativeAd {
    private final Activity activity;
    private final AdSlot slot;
    private TextView adView;
    private ExpressRenderListener renderListener;

    TTFeedAd(Activity activity, AdSlot slot) {
        this.activity = activity;
        this.slot = slot;
    }

    public MediationNativeManager getMediationManager() {
        return new MediationNativeManager();
    }

    public void setExpressRenderListener(ExpressRenderListener listener) {
        renderListener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public View getAdView() {
        if (adView == null) {
            adView = new TextView(activity);
            adView.setText("Ad");
            adView.setGravity(Gravity.CENTER);
            adView.setBackgroundColor(Color.LTGRAY);
            adView.setMinimumWidth(slot.width);
            adView.setMinimumHeight(slot.height);
        }
        return adView;
    }

    public void render() {
        if (renderListener != null) {
            renderListener.onRenderSuccess(getAdView(), slot.width, slot.height, true);
        }
    }
}
