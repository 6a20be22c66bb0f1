/*
 * Wraps the rank avatar item layout in a FrameLayout and colors it by rank. Each of the three
 * constructors inflates and binds the child views through init.
 */
package org.cyridor.hello.liveV2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.cyridor.hello.R;
import org.cyridor.hello.view.customview.CircleImageView;

public class UserRankLayout extends FrameLayout {

    private View viewBG;
    private View ivCrown;
    private CircleImageView civAvatar;
    private TextView tvDistance;

    public UserRankLayout(Context context) {
        super(context);
        init();
    }

    public UserRankLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UserRankLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflating with a null parent ignores the item root's own layout parameters; addView then
     * attaches it with default FrameLayout parameters.
     */
    private void init() {
        View rootView = LayoutInflater.from(getContext())
                                      .inflate(R.layout.item_live_avatar_rank, null);
        addView(rootView);
        viewBG = rootView.findViewById(R.id.viewBG);
        ivCrown = rootView.findViewById(R.id.ivCrown);
        civAvatar = rootView.findViewById(R.id.civAvatar);
        tvDistance = rootView.findViewById(R.id.tvDistance);
    }

    /**
     * Rank 1 gets the first background and a visible crown, rank 2 the second, and any other
     * value, including 0 or a negative number, the third; the crown is hidden in both of those
     * cases.
     */
    public void setRank(int rank) {
        if (rank == 1) {
            viewBG.setBackgroundResource(R.drawable.shape_15_corner_ffcd3d_solid);
            ivCrown.setVisibility(VISIBLE);
            tvDistance.setBackgroundResource(R.drawable.shape_6_corner_ffcd3d_solid);
        } else if (rank == 2) {
            viewBG.setBackgroundResource(R.drawable.shape_15_corner_b6c5ff_solid);
            ivCrown.setVisibility(GONE);
            tvDistance.setBackgroundResource(R.drawable.shape_6_corner_b6c5ff_solid);
        } else {
            viewBG.setBackgroundResource(R.drawable.shape_15_corner_ff945e_solid);
            ivCrown.setVisibility(GONE);
            tvDistance.setBackgroundResource(R.drawable.shape_6_corner_ff945e_solid);

        }
    }
}
