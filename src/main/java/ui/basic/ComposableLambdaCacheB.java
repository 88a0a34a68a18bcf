/*
 * Caches the bottom sheet menu body from ComposableLambdas as one shared, untracked
 * ComposableLambda under a fixed key.
 */
package ui.basic;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaCacheB {


    public static final ComposableLambda composable1 = ComposableLambdaKt.composableLambdaInstance(1379307070, false, ComposableLambdas.bottomSheetMenuLambda);

}
