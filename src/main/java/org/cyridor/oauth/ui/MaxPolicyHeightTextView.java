/*
 * TextView whose measured height is capped by a fraction of the screen size, read once when the
 * view is constructed. In landscape the cap is a third of the shorter screen side. In any other
 * orientation it is half of the longer side.
 */
package org.cyridor.oauth.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class MaxPolicyHeightTextView extends AppCompatTextView {
    /**
     * Filled once in the constructor. Because onMeasure takes the min or max of the two, it
     * doesn't matter which side is stored as width.
     */
    int mScreenWidth = 0;
    int mScreenHeight = 0;

    public MaxPolicyHeightTextView(@NonNull Context context) {
        this(context,null);
    }

    public MaxPolicyHeightTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MaxPolicyHeightTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        windowManager.getDefaultDisplay().getSize(point);
        mScreenWidth = point.x;
        mScreenHeight = point.y;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        Configuration configuration = getResources().getConfiguration();
        // 横屏
        int height = 0;
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE ) {
            // For a 1080x1920 screen: landscape gives 1080/3 = 360 px, otherwise 1920/2 = 960 px.
            height = Math.min(mScreenWidth, mScreenHeight)/3;
        }
        // 正常模式
        else {
            height = Math.max(mScreenWidth, mScreenHeight)/2;
        }
        // The parent's height spec is discarded. AT_MOST lets shorter text stay short, while
        // longer text is measured no taller than the cap.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
    }

}
