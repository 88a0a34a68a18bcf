/*
 * Applies each ValueAnimator frame to one of five targets chosen by kind: a UserInfoForm
 * background reached through a DragState, a UserInfoForm's background together with its view
 * pager's opacity and scale, the shape progress of a BottomSheetBehavior, a TabLayout's scroll
 * position, or a TextInputLayout. The target is stored as Object and cast inside each branch. The
 * kind passed to the constructor must match the target's type, or the first frame throws
 * ClassCastException.
 */
package app.gallery;

import android.animation.ValueAnimator;

import app.shape.SheetShapeDrawable;
import app.shape.SheetShapeState;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final int kind;
    public final Object target;

    public AnimationUpdateListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
            case 0:
                // The animated value is read through toString and parsed, so any numeric value
                // type works here.
                float alphaAt = Float.parseFloat(animation.getAnimatedValue().toString());
                UserInfoForm c = ((DragState) target).view;
                c.setBackgroundColor(c.computeBackgroundColor(alphaAt));
                return;
            case 1:
                float alpha = (float) animation.getAnimatedValue("alpha");
                float scale = (float) animation.getAnimatedValue("scale");

                c = (UserInfoForm) target;
                c.setBackgroundColor(c.computeBackgroundColor(alpha));
                // The property named alpha is divided by 255 to give view opacity, so it is
                // expected on a 0 to 255 scale. For example, 127.5 gives 0.5.
                c.viewPager.setAlpha(alpha / 255);
                c.viewPager.setScaleX(scale);
                c.viewPager.setScaleY(scale);
                return;
            case 2:
                float interpolation = (float) animation.getAnimatedValue();
                SheetShapeDrawable materialShapeDrawable;
                if ((materialShapeDrawable = ((BottomSheetBehavior<?>) target).i) != null) {
                    SheetShapeState materialShapeDrawableState;
                    // The drawable redraws only when progress really changes: dirty is set, then
                    // invalidateSelf schedules the draw.
                    if ((materialShapeDrawableState = materialShapeDrawable.state).progress != interpolation) {
                        materialShapeDrawableState.progress = interpolation;
                        materialShapeDrawable.dirty = true;
                        materialShapeDrawable.invalidateSelf();
                    }
                    return;
                } else {
                    return;
                }
            case 3:
                int scrollY = (Integer) animation.getAnimatedValue();
                ((TabLayout) target).scrollTo(scrollY, 0);
                return;
            default:
                ((TextInputLayout) target).v0.k((float) animation.getAnimatedValue());
        }
    }
}
