package org.cyridor.hello.view.customview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;

import org.cyridor.hello.view.RadioButtonDrawable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Layouts that paint their own background, placed on a screen with no background set; views sizing their own drawables. */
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

    /** A radio button given a left drawable by its setter, with none in the layout, shows it at the 20 dp default. */
    @Test
    public void aDrawableSetOnARadioButtonGetsTheDefaultSize() {
        RadioButtonDrawable button = new RadioButtonDrawable(context);
        button.setDrawableLeft(new ColorDrawable(Color.RED));
        assertEquals(button.dip2px(context, 20), button.getCompoundDrawables()[0].getBounds().width());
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
