/*
 * Holds two shared composable lambdas that are not tracked, one for a protection app bar and one
 * for a minor-protection lambda. Each has its own fixed key and is created once.
 */
package app.ui.me;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PointsComposables {
    public static final ComposableLambda first = ComposableLambdaKt.composableLambdaInstance(304329581, false, ComposableLambda2.protectionAppBarLambda);
    public static final ComposableLambda second = ComposableLambdaKt.composableLambdaInstance(-1277012784, false, SingletonLambdas.minorProtectionLambda2);
}
