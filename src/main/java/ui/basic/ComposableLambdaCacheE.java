/*
 * Caches the image placeholder singleton as one shared, untracked ComposableLambda under a fixed
 * key.
 */
package ui.basic;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaCacheE {
    public static final ComposableLambda composable1 = ComposableLambdaKt.composableLambdaInstance(1107211984, false, ImagePlaceholderComposable.INSTANCE);
}
