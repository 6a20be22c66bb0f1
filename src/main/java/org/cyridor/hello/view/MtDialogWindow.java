package org.cyridor.hello.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A floating window added straight to the WindowManager and shown or hidden through a Handler. By
 * default it holds a gray layout with one centered TextView.
 */
public class MtDialogWindow extends LinearLayout{
    /**
     * Show the view or text notification for a short period of time.
     * @see #setDuration
     */
    public static final int LENGTH_SHORT = 2000;

    /**
     * Show the view or text notification for a long period of time.
     * @see #setDuration
     */
    public static final int LENGTH_LONG = 3500;

    /**
     * The no-argument Handler binds to the looper of the constructing thread, so show and hide
     * always run on that thread.
     */
    private final Handler mHandler = new Handler();

    private int mDuration = LENGTH_SHORT;
    private int mGravity;
    private int mX, mY;
    private float mHorizontalMargin;
    private float mVerticalMargin;

    private View mView;
    private View mNextView;

    private final WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
    private WindowManager mWM;
    private LinearLayout mLayout;

    private TextView tv;

    public MtDialogWindow(Context context) {
        super(context);
        init(context);
        mGravity = Gravity.CENTER;
        mLayout = new LinearLayout(context);
        tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        mLayout.setBackgroundColor(Color.GRAY);
        // The text view is half the screen width wide and a tenth of it tall; on a 1080 px wide
        // screen that is 540 by 108 px.
        mLayout.addView(tv,context.getResources().getDisplayMetrics().widthPixels/2,context.getResources().getDisplayMetrics().widthPixels/10);
        mNextView = mLayout;
        // This replaces the LENGTH_SHORT default, so a new window auto-hides after 5000 ms unless
        // setDuration is called.
        mDuration = 5 * 1000;
    }
    /**
     * Set the view to show, taking its size from its layout params if it has any.
     * @param mNextView The new view.
     */
    public void setView(View mNextView) {
        this.mNextView = mNextView;
        // The size is copied only when the view has layout params; otherwise the window keeps
        // WRAP_CONTENT or the size from an earlier call.
        if (mNextView.getLayoutParams() != null) {
            mParams.width = mNextView.getLayoutParams().width;
            mParams.height = mNextView.getLayoutParams().height;
        }
    }
    /**
     *设置text
     * @param text
     */
    public void setText(String text){
        tv.setText(text);
    }

    /**
     * Return the View.
     */
    public View getView() {
        return mNextView;
    }
    /**
     * 设置文本控件的宽度
     */
    public void setParmas(int width){
        // This assumes the first child of mLayout is the text view. The value is in pixels and
        // only affects the default layout, not a view passed to setView.
        mLayout.getChildAt(0).getLayoutParams().width = width;
    }
    /**
     * Set how long to show the view for.
     * @see #LENGTH_SHORT
     * @see #LENGTH_LONG
     */
    public void setDuration(int duration) {
        mDuration = duration;
    }

    /**
     * Return the duration.
     * @see #setDuration
     */
    public int getDuration() {
        return mDuration;
    }

    /**
     * Set the margins of the view.
     *
     * @param horizontalMargin The horizontal margin, in percentage of the
     *        container width, between the container's edges and the
     *        notification
     * @param verticalMargin The vertical margin, in percentage of the
     *        container height, between the container's edges and the
     *        notification
     */
    public void setMargin(float horizontalMargin, float verticalMargin) {
        mHorizontalMargin = horizontalMargin;
        mVerticalMargin = verticalMargin;
    }

    /**
     * Return the horizontal margin.
     */
    public float getHorizontalMargin() {
        return mHorizontalMargin;
    }

    /**
     * Return the vertical margin.
     */
    public float getVerticalMargin() {
        return mVerticalMargin;
    }

    /**
     * Set the location at which the notification should appear on the screen.
     * @see android.view.Gravity
     * @see #getGravity
     */
    public void setGravity(int gravity, int xOffset, int yOffset) {
        mGravity = gravity;
        mX = xOffset;
        mY = yOffset;
    }

    /**
     * Sets the location of the view
     *
     * @param gravity the new gravity
     */
    @Override
    public void setGravity(int gravity) {
        mGravity = gravity;
    }

    /**
     * Get the location at which the notification should appear on the screen.
     * @see android.view.Gravity
     * @see #setGravity
     */
    @Override
    public int getGravity() {
        return mGravity;
    }

    /**
     * Return the X offset in pixels to apply to the gravity's location.
     */
    public int getXOffset() {
        return mX;
    }

    /**
     * Return the Y offset in pixels to apply to the gravity's location.
     */
    public int getYOffset() {
        return mY;
    }

    /**
     * Show the view for the specified duration.
     */
    public void show() {
        // The show runs first, then the hide is scheduled mDuration ms later. A zero or negative
        // duration keeps the window up until hide() is called.
        mHandler.post(mShow);
        if (mDuration > 0) {
            mHandler.postDelayed(mHide, mDuration);
        }
    }

    /**
     * Cancels only a pending auto-hide, not a queued show, so the window stays until hide() is
     * called.
     */
    public void removePost(){
        if(mHide != null){
            mHandler.removeCallbacks(mHide);
        }
    }
    /**
     * Close the view if it's showing, or don't show it if it isn't showing yet.
     * You do not normally have to call this.  Normally view will disappear on
     * their own after the appropriate duration.
     */
    public void hide() {
        // Posted rather than run directly, so it runs after any show already queued.
        mHandler.post(mHide);
    }

    private final Runnable mShow = new Runnable() {
        public void run() {
            handleShow();
        }
    };

    private final Runnable mHide = new Runnable() {
        public void run() {
            handleHide();
        }
    };

    private void init(Context context) {
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        mParams.format = PixelFormat.RGBA_8888;
        // The window never takes focus, and touches outside it go to the windows behind.
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // Uses the application context so the WindowManager does not depend on the lifetime of one
        // activity.
        mWM = (WindowManager)context.getApplicationContext().getSystemService(
                Context.WINDOW_SERVICE);
    }

    private void handleShow() {
        Log.i("mirrtalk","+++");
        // Showing the same view again does nothing. Because handleHide clears mView, show after
        // hide adds the view again.
        if (mView != mNextView) {
            // remove the old view if necessary
            handleHide();
            mView = mNextView;
            int gravity = mGravity;
            mParams.gravity = gravity;
            // With fill gravity, a weight of 1 lets the window stretch along that axis.
            if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK)
                    == Gravity.FILL_HORIZONTAL) {
                mParams.horizontalWeight = 1.0f;
            }
            if ((gravity & Gravity.VERTICAL_GRAVITY_MASK)
                    == Gravity.FILL_VERTICAL) {
                mParams.verticalWeight = 1.0f;
            }
            mParams.x = mX;
            mParams.y = mY;
            mParams.verticalMargin = mVerticalMargin;
            mParams.horizontalMargin = mHorizontalMargin;
            // A view can have only one parent, so it must be detached before it is added.
            if (mView.getParent() != null) {
                mWM.removeView(mView);
            }
            mWM.addView(mView, mParams);
        }
    }

    private void handleHide() {
        if (mView != null) {
            // only remove the view if it has actually been added
            if (mView.getParent() != null) {
                Log.i("mirrtalk","//////");
                mWM.removeView(mView);
            }
            // Cleared even when the view was never attached, so the next show adds it again.
            mView = null;
        }
    }

}
