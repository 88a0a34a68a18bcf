/*
 * Holds ten pull-refresh Compose lambdas, each wrapped a single time at class initialization with
 * tracking off and its own fixed key, so call sites reuse one instance.
 */
package ui.basic;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaCacheF {

    /**
     * Bodies alternate between ComposableLambdas and ComposableLambdaSingletons, and the suffix of
     * a source field does not match the field number here. For example, composable4 takes
     * pullRefreshLambda2 and composable6 takes pullRefreshLambda3 from ComposableLambdas, so check
     * the source before reordering.
     */
    public static final ComposableLambda composable1 = ComposableLambdaKt.composableLambdaInstance(1029557315, false, ComposableLambdas.pullRefreshLambda1);

    public static final ComposableLambda composable2 = ComposableLambdaKt.composableLambdaInstance(-1008548365, false, ComposableLambdaSingletons.pullRefreshLambda2);

    public static final ComposableLambda composable3 = ComposableLambdaKt.composableLambdaInstance(1928949920, false, ComposableLambdaSingletons.pullRefreshLambda3);

    public static final ComposableLambda composable4 = ComposableLambdaKt.composableLambdaInstance(1075177437, false, ComposableLambdas.pullRefreshLambda2);

    public static final ComposableLambda composable5 = ComposableLambdaKt.composableLambdaInstance(424123789, false, ComposableLambdaSingletons.pullRefreshLambda5);

    public static final ComposableLambda composable6 = ComposableLambdaKt.composableLambdaInstance(2020533816, false, ComposableLambdas.pullRefreshLambda3);

    public static final ComposableLambda composable7 = ComposableLambdaKt.composableLambdaInstance(1556696040, false, ComposableLambdaSingletons.pullRefreshLambda7);

    public static final ComposableLambda composable8 = ComposableLambdaKt.composableLambdaInstance(1652243215, false, ComposableLambdas.pullRefreshLambda4);

    /**
     * Initializing these fields reads static fields of ComposableLambdas and
     * ComposableLambdaSingletons, so those classes are initialized first. The fields are final and
     * cannot be swapped later.
     */
    public static final ComposableLambda composable9 = ComposableLambdaKt.composableLambdaInstance(-2014758721, false, ComposableLambdaSingletons.pullRefreshLambda9);

    public static final ComposableLambda composable10 = ComposableLambdaKt.composableLambdaInstance(-850613972, false, ComposableLambdaSingletons.pullRefreshLambda10);

}
