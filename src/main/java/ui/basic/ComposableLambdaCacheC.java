/*
 * Caches the custom dialog body from ComposableLambdas as one shared, untracked ComposableLambda
 * under a fixed key.
 */
package ui.basic;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaCacheC {
    public static final ComposableLambda composable1 = ComposableLambdaKt.composableLambdaInstance(1710284571, false, ComposableLambdas.customDialogLambda);
}
