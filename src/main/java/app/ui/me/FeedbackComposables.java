/*
 * Holds one shared composable lambda, created once with key 691761234 and not tracked, that wraps
 * the value of ClearIconContentKt.getClearIconContent() read when the class is initialised.
 */
package app.ui.me;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class FeedbackComposables {
    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(691761234, false, ClearIconContentKt.getClearIconContent());
}
