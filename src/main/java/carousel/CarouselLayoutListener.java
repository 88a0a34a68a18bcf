/*
 * Watches a view's layout bounds and posts a carousel layout task for the shared layout manager
 * whenever any edge moves.
 */
package carousel;

import tasks.CarouselLayoutTask;

import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselLayoutListener implements View.OnLayoutChangeListener {
  public final CarouselLayoutManager carouselLayoutManager;

  public CarouselLayoutListener(CarouselLayoutManager carouselLayoutManager) {
    this.carouselLayoutManager = carouselLayoutManager;
  }

  @Override
  public final void onLayoutChange(
      View view,
      int left,
      int top,
      int right,
      int bottom,
      int oldLeft,
      int oldTop,
      int oldRight,
      int oldBottom) {
    // Only schedule a refresh when the bounds actually changed.
    if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
      // Posting queues the task to run after this callback returns rather than inside the current
      // layout pass. Each callback that sees changed bounds posts its own task.
      view.post(new CarouselLayoutTask(this.carouselLayoutManager, 17));
    }
  }
}
