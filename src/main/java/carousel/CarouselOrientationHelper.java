/*
 * Answers start, end and padding queries for a carousel by switching on its mode. Mode 0 and every
 * other mode each read different layout-manager values, and some cases return a fixed 0.
 */
package carousel;

import androidx.recyclerview.widget.d0_2;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselOrientationHelper {
  public CarouselLayoutManager layoutManager;
  public final int orientation;
  public int mode;

  /**
   * The stored orientation is the inverse of the argument, while mode keeps the argument. Passing
   * 1 gives orientation 0 and mode 1; passing 0 gives orientation 1 and mode 0.
   */
  public CarouselOrientationHelper(CarouselLayoutManager layoutManager, int orientation) {
    this(orientation == 1 ? 0 : 1);
    mode = orientation;
    this.layoutManager = layoutManager;
  }

  /**
   * This constructor leaves the layout manager null and mode 0. It must be assigned before calling
   * any getter that reads it in that mode.
   */
  public CarouselOrientationHelper(int orientation) {
    this.orientation = orientation;
  }

  public int getPaddingEnd() {
    switch (this.mode) {
      case 0:
        return 0;
      default:
        return layoutManager.I();
    }
  }

  public int getEndAfterPadding() {
    switch (this.mode) {
      case 0:
        {
          d0_2 layoutManager = this.layoutManager;
          // Mode 0 subtracts H() from n; every other mode returns n unchanged.
          return layoutManager.n - layoutManager.H();
        }
      default:
        return layoutManager.n;
    }
  }

  public int getEnd() {
    switch (this.mode) {
      case 0:
        return layoutManager.o;
      default:
        {
          d0_2 layoutManager = this.layoutManager;
          return layoutManager.o - layoutManager.F();
        }
    }
  }

  public int getStartAfterPadding() {
    switch (this.mode) {
      case 0:
        return 0;
      default:
        {
          CarouselLayoutManager layoutManager = this.layoutManager;
          // In modes other than 0, the result is n only when K0() is true and 0 otherwise.
          if (!layoutManager.K0()) {
            return 0;
          }
          return layoutManager.n;
        }
    }
  }

  public int getStart() {
    switch (this.mode) {
      case 0:
        return layoutManager.G();
      default:
        return 0;
    }
  }
}
