/*
 * Holds a single shared composable lambda, built once when the class loads, that wraps
 * EditUserInfoPreviewLambda.INSTANCE.
 */
package app.ui.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaCache {
    public static final ComposableLambda cachedLambda = ComposableLambdaKt.composableLambdaInstance(1656192644, false, EditUserInfoPreviewLambda.INSTANCE);
}
