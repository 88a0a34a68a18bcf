package app.ui.me;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class HomeComposables {
    /**
     * All three are built once at class load with fixed keys. Tracking is off, so the blocks never
     * change.
     */
    public static final ComposableLambda first = ComposableLambdaKt.composableLambdaInstance(-1822788742, false, ComposableLambda2.pointsBindAppBarLambda);
    public static final ComposableLambda second = ComposableLambdaKt.composableLambdaInstance(1416591723, false, AlipayLabelComposableKt.getAlipayInputField());
    public static final ComposableLambda third = ComposableLambdaKt.composableLambdaInstance(-2007553974, false, AlipayHintLabelComposableKt.getAlipayHintField());
}
