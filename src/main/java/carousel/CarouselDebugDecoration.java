/*
 * Item decoration that draws one straight debug line across a carousel for each entry in its line
 * list. Both ends of each line are read from the carousel layout manager's field p, and the paint
 * is reconfigured on every draw.
 */
package carousel;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.a0_2;

import com.google.android.material.carousel.CarouselLayoutManager;

import colors.ColorEvaluator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CarouselDebugDecoration
    extends a0_2 {
  /**
   * Every line shares this paint. Each draw pass overwrites its stroke width and color, so the
   * constructor's settings apply only until the first draw.
   */
  public final Paint paint;
  public final List<CarouselDebugLine> debugLines;

  public CarouselDebugDecoration() {
    paint = new Paint();
    ArrayList lines = new ArrayList();
    debugLines = Collections.unmodifiableList(lines);
    paint.setStrokeWidth(5f);
    paint.setColor(Color.MAGENTA);
  }

  @Override
  public void h(
      Canvas canvas,
      RecyclerView parent) {
    // The width comes from a dimension resource on every draw, replacing the 5 pixel width set in
    // the constructor.
    paint.setStrokeWidth(parent.getResources().getDimension(2131099887));
    for (CarouselDebugLine line : debugLines) {
      line.getClass();
      paint.setColor(ColorEvaluator.blend(Color.MAGENTA, 0f, Color.BLUE));
      // J0() picks the line's direction: a line at x 0 between two values from p, or a line at y 0
      // between two other values from p.
      if (((CarouselLayoutManager) parent.getLayoutManager()).J0()) {
        canvas.drawLine(
            0f,
            ((CarouselLayoutManager) parent.getLayoutManager()).p.getPaddingEnd(),
            0f,
            ((CarouselLayoutManager) parent.getLayoutManager()).p.getEnd(),
            paint);
      } else {
        canvas.drawLine(
            ((CarouselLayoutManager) parent.getLayoutManager()).p.getStart(),
            0f,
            ((CarouselLayoutManager) parent.getLayoutManager()).p.getEndAfterPadding(),
            0f,
            paint);
      }
    }
  }
}
