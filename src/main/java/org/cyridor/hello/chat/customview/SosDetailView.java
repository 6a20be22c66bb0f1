/*
 * A compound RelativeLayout that inflates sos_detail_layout into itself and shows one help
 * request, with the user's avatar, name, description and distance plus a response button. Setters
 * return this, so a caller can chain them after building the view. A tap on the response button
 * calls onClickHelp on the listener set through setListener.
 */
package org.cyridor.hello.chat.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.cyridor.library.image.ImageLoaderUtils;

import org.cyridor.hello.R;
import org.cyridor.hello.view.customview.CircleImageView;

public class SosDetailView extends RelativeLayout implements View.OnClickListener {
    /**
     * Kept for ImageLoaderUtils when setIcon is given a URL.
     */
    private final Context context;
    private final AutoSizeTextView tvBadge;// 标记
    private final AutoSizeTextView tvDescription;// 描述
    private final CircleImageView civIcon;// 用户头像
    private final AutoSizeTextView tvName;// 用户名称
    private final AutoSizeTextView tvDistance;// 用户与你的距离
    private final AutoSizeTextView tvResponse;// 响应按钮
    private ButtonClickListener listener;

    public SosDetailView(Context context) {
        this(context, null);
    }

    public SosDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SosDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.sos_detail_layout, this);

        // findViewById returns null when the inflated layout lacks an id, which is what the
        // setters' null checks guard against.
        tvBadge = findViewById(R.id.sos_detail_badge_tv);
        tvDescription = findViewById(R.id.sos_detail_description_tv);
        civIcon = findViewById(R.id.sos_detail_user_icon_civ);
        tvName = findViewById(R.id.sos_detail_user_name_tv);
        tvDistance = findViewById(R.id.sos_detail_user_distance_tv);
        tvResponse = findViewById(R.id.sos_detail_response_button_tv);

        // Only the response button is wired; if no listener is set, a tap does nothing.
        tvResponse.setOnClickListener(this);
    }

    public SosDetailView setDescription(String description) {
        if (tvDescription != null) {
            tvDescription.setText(description);
        }
        return this;
    }

    public SosDetailView setIcon(int res) {
        if (civIcon != null) {
            civIcon.setImageResource(res);
        }
        return this;
    }

    public SosDetailView setIcon(Bitmap bitmap) {
        if (civIcon != null) {
            civIcon.setImageBitmap(bitmap);
        }
        return this;
    }

    /**
     * Loading the URL is left to ImageLoaderUtils, using the stored context.
     */
    public SosDetailView setIcon(String url) {
        if (civIcon != null) {
            ImageLoaderUtils.loadImageView(context, url, civIcon);
        }
        return this;
    }

    public SosDetailView setName(String name) {
        if (tvName != null) {
            tvName.setText(name);
        }
        return this;
    }

    public SosDetailView setDistance(String distance) {
        if (tvName != null) {
            tvDistance.setText(distance);
        }
        return this;
    }

    /**
     * Can be called before or after the view is shown; onClick reads the field at tap time, so the
     * latest listener wins.
     */
    public SosDetailView setListener(ButtonClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sos_detail_response_button_tv) {
            if (listener != null) {
                listener.onClickHelp();
            }
        }
    }

    public interface ButtonClickListener {
        void onClickClose();

        void onClickHelp();
    }
}
