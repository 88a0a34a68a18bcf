/*
 * Holds two shared composable lambdas, each built once at class load with its own integer key,
 * wrapping the load-more and back-name content from UserDetailLambdas.Companion.
 */
package app.ui.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaPair {
    public static final ComposableLambda firstLambda = ComposableLambdaKt.composableLambdaInstance(994835458, false, UserDetailLambdas.Companion.getLoadMoreContent());
    public static final ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(1746161235, false, UserDetailLambdas.Companion.getBackNameContent());
}
