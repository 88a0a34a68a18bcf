/*
 * Holds three shared composable lambdas that are not tracked: two wrap wallet item lambdas and one
 * wraps a spacer lambda. Each has its own fixed key and is created once when the class loads.
 */
package app.ui.me;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PermissionComposables {
    public static final ComposableLambda first = ComposableLambdaKt.composableLambdaInstance(746757719, false, ComposableLambda2.walletItemLambda);
    public static final ComposableLambda second = ComposableLambdaKt.composableLambdaInstance(795161280, false, ComposableLambda2.walletItemLambda2);
    public static final ComposableLambda third = ComposableLambdaKt.composableLambdaInstance(-712325731, false, ComposableLambda2.walletSpacerLambda);
}
