/*
 * Measures a list of child layouts by asking a shared DensityHolder for one overall size, then
 * lays them out at that size with one of eleven placement objects picked by an integer variant
 * fixed at construction. Each variant does the same measuring work and reads both states first, so
 * the layout is remeasured when either state changes; only the placement object differs. Intrinsic
 * size queries are all passed on to g_2 together with this policy.
 */
package app.ui.compose;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.IntrinsicMeasureScope;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.unit.IntSize;
import androidx.compose.ui.unit.LayoutDirection;

import java.util.List;

import dialog.comment.ItemPlacer;
import forms.ContentPlacer;
import pages.BlockPlacer;
import pages.EntryPlacer;
import app.ui.home.PlaceItemsLambda;
import app.ui.home.PlacementLambda2;
import sections.ChildPlacer;
import app.profile2.PlacementAction;
import sheets.SlotPlacer;
import ui.DensityHolder;
import ui.ImageAddCallback;

public final class LayoutVariantPolicy implements MeasurePolicy {
    /**
     * Selects the placement object in measure: 0 to 9 each map to their own class, and any other
     * value, negative ones included, falls to the default PlaceItemsLambda.
     */
    public final int variant;
    /**
     * Read at the start of every measure pass only so that Compose records the read; its value is
     * not used here.
     */
    public final MutableState stateA;
    /**
     * Computes the overall size from the constraints, layout direction, paramsProvider and
     * children, and is handed to every placement object along with the child list.
     */
    public final DensityHolder layoutHelper;
    /**
     * Passed through to computeSize on each measure and not used otherwise.
     */
    public final ImageAddCallback paramsProvider;
    /**
     * Read after computeSize in every measure pass, again only to register the read so that
     * changes to it trigger remeasurement.
     */
    public final MutableState stateB;

    public LayoutVariantPolicy(MutableState mutableState, DensityHolder densityHolder, ImageAddCallback imageAddCallback, MutableState mutableState2, int variant) {
        this.variant = variant;
        this.stateA = mutableState;
        this.layoutHelper = densityHolder;
        this.paramsProvider = imageAddCallback;
        this.stateB = mutableState2;
    }

    /**
     * Hands the height query for the given width to g_2.a along with this policy and the children;
     * the other three intrinsic methods follow the same pattern with b, c and d.
     */
    @Override
    public final int maxIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, List list, int width) {
        int currentVariant = variant;

        return androidx.compose.ui.layout.g_2.a(this, intrinsicMeasureScope, list, width);
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, List list, int height) {
        int currentVariant = variant;

        return androidx.compose.ui.layout.g_2.b(this, intrinsicMeasureScope, list, height);
    }

    /**
     * computeSize returns width and height packed into one long in IntSize form, which
     * IntSize.getWidth_impl and getHeight_impl unpack. Those become the layout's size, passed to
     * MeasureScope.s together with a placement object built from layoutHelper and the children.
     */
    @Override
    public final MeasureResult measure_3p2s80s(MeasureScope measureScope, List list, long constraints) {
        // Every variant measures the same way and differs only in how children are placed
        switch (variant) {
            case 0: {
                // Each branch repeats these four steps on its own, so a change to the measuring
                // logic has to be made in all eleven branches to keep the variants consistent.
                stateA.getValue();
                LayoutDirection layoutDirection = measureScope.getLayoutDirection();
                long sizeStruct_impl = layoutHelper.computeSize(constraints, layoutDirection, paramsProvider, list);
                stateB.getValue();
                // Variant 0 places the children with PlacementBlock.
                return MeasureScope.s(measureScope, IntSize.getWidth_impl(sizeStruct_impl), IntSize.getHeight_impl(sizeStruct_impl), null, new PlacementBlock(layoutHelper, list), 4, null);
            }
            case 1: {
                stateA.getValue();
                LayoutDirection layoutDirection = measureScope.getLayoutDirection();
                long sizeStruct_impl2 = layoutHelper.computeSize(constraints, layoutDirection, paramsProvider, list);
                stateB.getValue();
                // Variant 1 places them with PlacementLambda instead.
                return MeasureScope.s(measureScope, IntSize.getWidth_impl(sizeStruct_impl2), IntSize.getHeight_impl(sizeStruct_impl2), null, new PlacementLambda(layoutHelper, list), 4, null);
            }
            case 2: {
                stateA.getValue();
                LayoutDirection layoutDirection = measureScope.getLayoutDirection();
                long sizeStruct_impl3 = layoutHelper.computeSize(constraints, layoutDirection, paramsProvider, list);
                stateB.getValue();
                // Variant 2 hands the helper and children to ChildPlacer.
                return MeasureScope.s(measureScope, IntSize.getWidth_impl(sizeStruct_impl3), IntSize.getHeight_impl(sizeStruct_impl3), null, new ChildPlacer(layoutHelper, list), 4, null);
            }
            case 3: {
                stateA.getValue();
                LayoutDirection layoutDirection = measureScope.getLayoutDirection();
                long sizeStruct_impl4 = layoutHelper.computeSize(constraints, layoutDirection, paramsProvider, list);
                stateB.getValue();
                // Variant 3 hands the helper and children to ItemPlacer.
                return MeasureScope.s(measureScope, IntSize.getWidth_impl(sizeStruct_impl4), IntSize.getHeight_impl(sizeStruct_impl4), null, new ItemPlacer(layoutHelper, list), 4, null);
            }
            case 4: {
                stateA.getValue();
                LayoutDirection layoutDirection = measureScope.getLayoutDirection();
                long sizeStruct_impl5 = layoutHelper.computeSize(constraints, layoutDirection, paramsProvider, list);
                stateB.getValue();
                // Variant 4 hands the helper and children to ContentPlacer.
                return MeasureScope.s(measureScope, IntSize.getWidth_impl(sizeStruct_impl5), IntSize.getHeight_impl(sizeStruct_impl5), null, new ContentPlacer(layoutHelper, list), 4, null);
            }
            case 5: {
                stateA.getValue();
                LayoutDirection layoutDirection = measureScope.getLayoutDirection();
                long sizeStruct_impl6 = layoutHelper.computeSize(constraints, layoutDirection, paramsProvider, list);
                stateB.getValue();
                // Variant 5 hands the helper and children to PlacementAction.
                return MeasureScope.s(measureScope, IntSize.getWidth_impl(sizeStruct_impl6), IntSize.getHeight_impl(sizeStruct_impl6), null, new PlacementAction(layoutHelper, list), 4, null);
            }
            case 6: {
                stateA.getValue();
                LayoutDirection layoutDirection = measureScope.getLayoutDirection();
                long sizeStruct_impl7 = layoutHelper.computeSize(constraints, layoutDirection, paramsProvider, list);
                stateB.getValue();
                // Variant 6 hands the helper and children to SlotPlacer.
                return MeasureScope.s(measureScope, IntSize.getWidth_impl(sizeStruct_impl7), IntSize.getHeight_impl(sizeStruct_impl7), null, new SlotPlacer(layoutHelper, list), 4, null);
            }
            case 7: {
                stateA.getValue();
                LayoutDirection layoutDirection = measureScope.getLayoutDirection();
                long sizeStruct_impl8 = layoutHelper.computeSize(constraints, layoutDirection, paramsProvider, list);
                stateB.getValue();
                // Variant 7 hands the helper and children to PlacementLambda2.
                return MeasureScope.s(measureScope, IntSize.getWidth_impl(sizeStruct_impl8), IntSize.getHeight_impl(sizeStruct_impl8), null, new PlacementLambda2(layoutHelper, list), 4, null);
            }
            case 8: {
                stateA.getValue();
                LayoutDirection layoutDirection = measureScope.getLayoutDirection();
                long sizeStruct_impl9 = layoutHelper.computeSize(constraints, layoutDirection, paramsProvider, list);
                stateB.getValue();
                // Variant 8 hands the helper and children to EntryPlacer.
                return MeasureScope.s(measureScope, IntSize.getWidth_impl(sizeStruct_impl9), IntSize.getHeight_impl(sizeStruct_impl9), null, new EntryPlacer(layoutHelper, list), 4, null);
            }
            case 9: {
                stateA.getValue();
                LayoutDirection layoutDirection = measureScope.getLayoutDirection();
                long sizeStruct_impl10 = layoutHelper.computeSize(constraints, layoutDirection, paramsProvider, list);
                stateB.getValue();
                // Variant 9 hands the helper and children to BlockPlacer.
                return MeasureScope.s(measureScope, IntSize.getWidth_impl(sizeStruct_impl10), IntSize.getHeight_impl(sizeStruct_impl10), null, new BlockPlacer(layoutHelper, list), 4, null);
            }
            default: {
                stateA.getValue();
                LayoutDirection layoutDirection = measureScope.getLayoutDirection();
                long sizeStruct_impl11 = layoutHelper.computeSize(constraints, layoutDirection, paramsProvider, list);
                stateB.getValue();
                // Any variant outside 0 to 9, such as 10 or -1, lands here and uses
                // PlaceItemsLambda.
                return MeasureScope.s(measureScope, IntSize.getWidth_impl(sizeStruct_impl11), IntSize.getHeight_impl(sizeStruct_impl11), null, new PlaceItemsLambda(layoutHelper, list), 4, null);
            }
        }
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, List list, int width) {
        int currentVariant = variant;

        return androidx.compose.ui.layout.g_2.c(this, intrinsicMeasureScope, list, width);
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, List list, int height) {
        int currentVariant = variant;

        return androidx.compose.ui.layout.g_2.d(this, intrinsicMeasureScope, list, height);
    }
}
