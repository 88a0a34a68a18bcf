/*
 * Creates four composable lambdas once, when the class loads. Each wraps a body held in
 * LambdaHolder under its own fixed integer key, with tracking turned off, so callers share these
 * instances instead of building new ones.
 */
package app.ui.support;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {

    public static final ComposableLambda lambda1519764251 = ComposableLambdaKt.composableLambdaInstance(1519764251, false, LambdaHolder.body1519764251);

    public static final ComposableLambda lambda836907051 = ComposableLambdaKt.composableLambdaInstance(836907051, false, LambdaHolder.body836907051);

    public static final ComposableLambda lambdaNeg297736342 = ComposableLambdaKt.composableLambdaInstance(-297736342, false, LambdaHolder.bodyNeg297736342);

    public static final ComposableLambda lambda1545895435 = ComposableLambdaKt.composableLambdaInstance(1545895435, false, LambdaHolder.body1545895435);
}
