/*
 * Wraps the dialog text and dialog button singletons as two shared, untracked ComposableLambda
 * instances, created at class initialization, each with its own fixed key.
 */
package ui.basic;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaCacheD {
    public static final ComposableLambda composable1 = ComposableLambdaKt.composableLambdaInstance(-1532141561, false, DialogTextComposable.INSTANCE);

    public static final ComposableLambda composable2 = ComposableLambdaKt.composableLambdaInstance(-450755266, false, DialogButtonComposable.INSTANCE);
}
