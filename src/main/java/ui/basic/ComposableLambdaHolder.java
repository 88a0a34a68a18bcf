/*
 * Wraps topSheetMenuLambda once, on first class access, as an untracked ComposableLambda shared by
 * every use.
 */
package ui.basic;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * 缓存 ComposableLambda。
 */
public abstract class ComposableLambdaHolder {
    public static final ComposableLambda composableLambda = 
        ComposableLambdaKt.composableLambdaInstance(666743085, false, 
            ComposableLambdas.topSheetMenuLambda);
}
