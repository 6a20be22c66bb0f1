/*
 * Shows a draggable overlay window through WindowManager, with an avatar and one or two lines of
 * text. The touch listener moves the window while a finger drags it, and snapToEdge then pins it
 * to the nearer side edge. A plain tap relaunches the current activity's class, and the close
 * button removes the window. After dismiss, binding and windowManager are null, so every other
 * method does nothing and show returns false; a new instance is needed to show it again.
 */
package org.cyridor.hello.chat.utils;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.cyridor.library.image.ImageLoaderUtils;

import java.util.function.Consumer;

import org.cyridor.commonlibrary.aty.ActivityCollector;
import org.cyridor.hello.databinding.FloatingWindowLayoutBinding;

/**
 * 悬浮球
 */
public class FloatingWindow {

    /**
     * Only MODE_ALLOWED counts as granted; any other mode, a missing AppOpsManager or an exception
     * all return false.
     */
    public static boolean checkFloatingWindowPermission(Context context) {
        boolean result = false;
        AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (appOpsManager != null) {
            try {
                int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, Process.myUid(), context.getPackageName());
                if (mode == AppOpsManager.MODE_ALLOWED) {
                    result = true;
                }
            } catch (Exception e) {
            }
        }
        return result;
    }


    private static final float MOVE_THRESHOLD = 1;
    private static final long MIN_UPDATE_INTERVAL = 10;
    private static final int TOP_BOTTOM_MARGIN = 50; // 上下边距
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private int screenWidth = 0;
    private int screenHeight = 0;
    private float startX, startY;
    private int initWindowX, initWindowY;
    private FloatingWindowLayoutBinding binding;
    private Consumer<Element> clickConsumer;
    private boolean isDrag = false;
    private float lastValidX, lastValidY;  // 最后一个有效的触摸点
    private long lastUpdateTime;  // 上次更新窗口位置的时间
    private GestureDetector gestureDetector;

    public FloatingWindow(Context context) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // TYPE_APPLICATION_OVERLAY is used from API 26, and TYPE_PHONE on older releases.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;

        layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                type, // 设置悬浮窗口为 TYPE_APPLICATION_OVERLAY
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
        );

        // 设置悬浮窗口的初始位置
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        layoutParams.x = 0;
        // The window starts at the left edge, with its top at half the screen height.
        layoutParams.y = ScreenInfoUtils.getScreenHeight(context) / 2;

        binding = FloatingWindowLayoutBinding.inflate(LayoutInflater.from(context));

        binding.close.setOnClickListener((view) -> {
            binding.getRoot().requestDisallowInterceptTouchEvent(true);
            dismiss();
        });
        binding.getRoot().setOnClickListener(view -> {
            binding.getRoot().requestDisallowInterceptTouchEvent(true);
            // This starts an activity of the same class as the current one; whether an existing
            // instance is reused depends on that activity's launch mode.
            Activity activity = ActivityCollector.getInstance().currentActivity();
            if (activity != null) {
                activity.startActivity(new Intent(activity, activity.getClass()));
            }
        });

        // 添加触摸监听
        binding.getRoot().setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startX = event.getRawX();
                    startY = event.getRawY();
                    initWindowX = layoutParams.x;
                    initWindowY = layoutParams.y;
                    lastValidX = startX;
                    lastValidY = startY;
                    lastUpdateTime = System.currentTimeMillis();
                    isDrag = false;
                    // Returning false lets the view's own touch handling see the press, which is
                    // what later lets a tap reach the click listener.
                    return false;

                case MotionEvent.ACTION_MOVE:
                    float currentX = event.getRawX();
                    float currentY = event.getRawY();

                    // 计算与上一个有效点的距离
                    float deltaX = currentX - lastValidX;
                    float deltaY = currentY - lastValidY;

                    // 如果移动距离超过阈值，才更新位置
                    if (Math.abs(deltaX) > MOVE_THRESHOLD || Math.abs(deltaY) > MOVE_THRESHOLD) {
                        isDrag = true;
                        long currentTime = System.currentTimeMillis();
                        if (currentTime - lastUpdateTime > MIN_UPDATE_INTERVAL) {
                            // The position is measured from the press, not added step by step, so
                            // dropped moves lose nothing. For example, a press at raw (100, 500)
                            // on a window at (0, 960), then a move to (150, 520), gives (50, 980).
                            int x = (int) (initWindowX + (currentX - startX));
                            int y = (int) (initWindowY + (currentY - startY));

                            layoutParams.x = x;
                            layoutParams.y = y;

                            windowManager.updateViewLayout(binding.getRoot(), layoutParams);

                            lastValidX = currentX;
                            lastValidY = currentY;
                            lastUpdateTime = currentTime;
                        }
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    if (isDrag) {
                        snapToEdge();
                        // Consuming the release after a drag keeps the click listener from firing;
                        // a release without a drag returns false, so it counts as a tap.
                        return true;
                    }
                    return false;
            }
            return false;
        });
    }

    private void snapToEdge() {
        int width = binding.getRoot().getWidth();
        int height = binding.getRoot().getHeight();

        // 直接吸附到边缘
        boolean isLeft = layoutParams.x + width / 2 < windowManager.getDefaultDisplay().getWidth() / 2;

        // 直接设置最终位置
        if (isLeft) {
            layoutParams.x = 0;
        } else {
            layoutParams.x = windowManager.getDefaultDisplay().getWidth() - width;
        }

        // 确保Y坐标在安全范围内
        int maxY = windowManager.getDefaultDisplay().getHeight() - height - TOP_BOTTOM_MARGIN;
        int minY = TOP_BOTTOM_MARGIN;
        layoutParams.y = Math.min(Math.max(layoutParams.y, minY), maxY);

        // 直接更新位置
        windowManager.updateViewLayout(binding.getRoot(), layoutParams);
    }

    public boolean show() {
        if (windowManager != null && binding != null) {
            windowManager.addView(binding.getRoot(), layoutParams);
            return true;
        }
        return false;
    }

    public boolean dismiss() {
        if (windowManager != null && binding != null) {
            // Nulling both fields makes a repeated dismiss return false instead of removing the
            // view twice.
            windowManager.removeView(binding.getRoot());
            binding = null;
            windowManager = null;
            return true;
        }
        return false;
    }

    public void setOnClickListener(Consumer<Element> clickActionConsumer) {
        this.clickConsumer = clickActionConsumer;
    }

    public void setAvatar(String url) {
        if (windowManager != null && binding != null) {
            ImageLoaderUtils.loadImageView(binding.getRoot().getContext(), url, binding.avatar);
        }
    }

    /**
     * textColor must be a string Color.parseColor accepts, such as #RRGGBB or #AARRGGBB.
     * subTextColor is only parsed when subText is non-empty; an empty subText hides that line.
     */
    public void setText(String text, String textColor, String subText, String subTextColor) {
        if (windowManager != null && binding != null) {
            binding.text.setTextColor(Color.parseColor(textColor));
            binding.text.setText(text);
            if (TextUtils.isEmpty(subText)) {
                binding.subText.setVisibility(View.GONE);
            } else {
                binding.subText.setVisibility(View.VISIBLE);
                binding.subText.setTextColor(Color.parseColor(subTextColor));
                binding.subText.setText(subText);
            }
        }
    }


    public enum Element {
        avatar,
        text,
        like,   // 点赞
        interrupt,  // 中断
        poke,
        close   // 关闭
    }
}
