/*
 * Holds a single shared composable lambda, built once when the class loads, that wraps
 * AddUserInfoPreviewLambda.INSTANCE.
 */
package app.ui.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class CachedLambdaHolder {
    public static final ComposableLambda cachedLambda = ComposableLambdaKt.composableLambdaInstance(12597695, false, AddUserInfoPreviewLambda.INSTANCE);
}
