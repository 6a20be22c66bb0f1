package org.cyridor.hello.view.customview;

import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Layouts that paint their own background, placed on a screen with no background set. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomLayoutDrawTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** The grid layout draws its lines: with 7 lines across 800 px, one runs at x = 100. */
    @Test
    public void theGridLayoutDrawsItsLines() {
        assertNotEquals(0, draw(new GridCustomBackgroundLayout(context)).getPixel(100, 50));
    }

    /** The trapezoid layout paints its shape. */
    @Test
    public void theTrapezoidLayoutPaintsItsShape() {
        assertNotEquals(0, draw(new TrapezoidLinearLayout(context, null)).getPixel(50, 50));
    }

    /** The dashed board paints its fill: with no badge, the middle of the board is filled. */
    @Test
    public void theDashedBoardPaintsItsFill() {
        assertNotEquals(0, draw(new DashBoardWithBadge(context)).getPixel(400, 400));
    }

    /** Lays the view out as the only child of an 800 x 800 px screen and draws that screen. */
    private Bitmap draw(View view) {
        FrameLayout screen = new FrameLayout(context);
        screen.addView(view, new FrameLayout.LayoutParams(800, 800));
        screen.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 800, 800);
        Bitmap bitmap = Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        return bitmap;
    }
}
