/*
 * Mutable drag fields: AnimationUpdateListener kind 0 reads view, and SheetAnimatorListener kind 0
 * reads bottomSheet.
 */
package app.gallery;

import android.view.VelocityTracker;


public final class DragState {

    public int activePointer;
    public float offset;
    public int state;
    public TaggedHolder bottomSheet;
    public float startY;
    public float startX;
    public UserInfoForm view;
    public VelocityTracker velocityTracker;
}
