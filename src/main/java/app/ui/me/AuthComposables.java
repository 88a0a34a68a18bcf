/*
 * Holds one shared composable lambda, created once with key 828485317, that wraps
 * CenteredTextLambda.instance and is not tracked.
 */
package app.ui.me;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class AuthComposables {
    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(828485317, false, CenteredTextLambda.instance);
}
