/*
 * Holds one shared composable lambda, created once with key -1547344255, that wraps
 * ComposableLambda2.feedBackAppBarLambda and is not tracked.
 */
package app.ui.me;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DoorComposables {
    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(-1547344255, false, ComposableLambda2.feedBackAppBarLambda);
}
