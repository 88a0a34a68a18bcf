/*
 * Start, end and cancel handler shared by unrelated targets, selected by kind and cast from the
 * stored Object. Kinds 2, 5 and 7 react to more than one event. Kind 2 forwards start, end and
 * cancel to b(), c() and a() of its target. Kind 5 relays start and end to every callback of an
 * AnimatedDrawable. Kind 7 clears x and l on ActionBarOverlayLayout on end or cancel. Every other
 * kind acts only on end, and unmatched events fall through to AnimatorListenerAdapter's empty
 * defaults.
 */
package app.gallery;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;
import androidx.core.view.n0_2;

import app.anim.AnimationHost;
import app.callback.AnimationCallback;
import app.drawable.AnimatedDrawable;
import app.indicator.PageIndicator;
import app.motion.SlideAnimation;
import app.profile.TaggedHolder;
import app.progress.AnimationLoop;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.util.ArrayList;

public final class SheetAnimatorListener extends AnimatorListenerAdapter {

    public final int kind;
    public final Object target;

    public SheetAnimatorListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The view argument is not stored; this constructor only fixes kind to 2.
     */
    public SheetAnimatorListener(n0_2 listener, View view) {
        this.kind = 2;
        this.target = listener;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        switch (kind) {
            case 2:
                ((n0_2) target).a();
                return;
            case 7:
                ActionBarOverlayLayout actionBar = (ActionBarOverlayLayout) target;
                actionBar.x = null;
                actionBar.l = false;
                return;
            default:
                super.onAnimationCancel(animator);
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (kind) {
            case 0:
                // Kind 0 works on the UserInfoForm payload of the drag's holder, and a null holder
                // skips everything. With showIndicator set, the indicator attaches to the pager
                // only when there are at least two urls, and the overlay view becomes visible.
                // With autoPlay, the video slide at currentIndex is looked up when shouldPlay(-1)
                // allows it.
                TaggedHolder holder = ((DragState) target).bottomSheet;
                if (holder != null) {
                    UserInfoForm userInfoForm = (UserInfoForm) holder.payload;
                    if (userInfoForm.config.showIndicator) {
                        PageIndicator indicator = userInfoForm.config.indicator;
                        if (indicator != null && userInfoForm.config.getUrls().size() >= 2) {
                            indicator.attach(userInfoForm.viewPager);
                        }
                        View v = userInfoForm.config.overlayView;
                        if (v != null) {
                            v.setVisibility(View.VISIBLE);
                        }
                    }
                    if (userInfoForm.config.autoPlay) {
                        if (userInfoForm.config.shouldPlay(-1)) {
                            userInfoForm.adapter.getVideoView(userInfoForm.config.currentIndex).getClass();
                        }
                    }
                }
                return;
            case 1:
                HideBottomViewOnScrollBehavior<?> hideViewOnScrollBehavior = (HideBottomViewOnScrollBehavior<?>) target;
                hideViewOnScrollBehavior.h = null;
                return;
            case 2:
                ((n0_2) target).c();
                return;
            case 3:
                AnimationHost host = (AnimationHost) target;
                host.onAnimationFinished();
                // Removing itself after onAnimationFinished keeps a reused animator from calling
                // the host again on a later run.
                animator.removeListener(this);
                return;
            case 4:
                BottomSheetBehavior<?> bottomSheetBehavior = (BottomSheetBehavior<?>) target;
                // Kind 4 calls I(5) and then requests layout on the referenced view, but only if
                // the reference and its view are non-null. Kind 8 does the same with w(5) on a
                // SideSheetBehavior.
                bottomSheetBehavior.I(5);
                Reference vReference = bottomSheetBehavior.U;
                if (vReference != null && vReference.get() != null) {
                    ((View) bottomSheetBehavior.U.get()).requestLayout();
                }
                return;
            case 5:
                AnimatedDrawable animatedDrawable = (AnimatedDrawable) target;
                // The callbacks are copied first, so a callback that changes the list during the
                // loop does not disturb the iteration. Start events use the same copy.
                for (Object callback : new ArrayList<>(animatedDrawable.callbacks)) {
                    ((AnimationCallback) callback).onAnimationEnd(animatedDrawable);
                }
                return;
            case 6:
                SlideAnimation slide = (SlideAnimation) target;
                // Kind 6 puts the view back to translation 0 and progress 0.
                slide.view.setTranslationY(0);
                slide.setProgress(0);
                return;
            case 7:
                ActionBarOverlayLayout actionBar = (ActionBarOverlayLayout) target;
                actionBar.x = null;
                actionBar.l = false;
                return;
            case 8:
                SideSheetBehavior<?> sideSheetBehavior = (SideSheetBehavior<?>) target;
                sideSheetBehavior.w(5);
                Reference vReference2 = sideSheetBehavior.p;
                if (vReference2 != null && vReference2.get() != null) {
                    ((View) sideSheetBehavior.p.get()).requestLayout();
                }
                return;
            default:
                // Any other kind resets the loop and starts its animator again, so each end begins
                // another run.
                AnimationLoop loop = (AnimationLoop) target;
                loop.reset();
                loop.animator.start();
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (kind) {
            case 2:
                ((n0_2) target).b();
                return;
            case 5:
                AnimatedDrawable animatedDrawable = (AnimatedDrawable) target;
                for (Object callback : new ArrayList<>(animatedDrawable.callbacks)) {
                    ((AnimationCallback) callback).onAnimationStart(animatedDrawable);
                }
                return;
            default:
                super.onAnimationStart(animator);
        }
    }
}
