/*
 * Holds six Compose lambdas, each wrapped once at class initialization by composableLambdaInstance
 * with a fixed integer key and tracking off. Every caller therefore shares one instance instead of
 * allocating one per recomposition.
 */
package ui.basic;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaCache {
    /**
     * Bodies come from ComposableLambdaSingletons, ComposableLambdas and the ArrowBackIconLambda
     * singleton. The field numbers do not follow the numbering of the source lambdas.
     */
    public static final ComposableLambda composable1 = ComposableLambdaKt.composableLambdaInstance(-1120562970, false, ComposableLambdaSingletons.topBarLambda);

    public static final ComposableLambda composable2 = ComposableLambdaKt.composableLambdaInstance(-1490835896, false, ComposableLambdas.appTopBarLambda1);

    public static final ComposableLambda composable3 = ComposableLambdaKt.composableLambdaInstance(366998366, false, ComposableLambdas.appTopBarLambda2);

    public static final ComposableLambda composable4 = ComposableLambdaKt.composableLambdaInstance(329477404, false, ArrowBackIconLambda.INSTANCE);

    public static final ComposableLambda composable5 = ComposableLambdaKt.composableLambdaInstance(19063067, false, ComposableLambdas.appTopBarLambda3);

    public static final ComposableLambda composable6 = ComposableLambdaKt.composableLambdaInstance(-750818458, false, ComposableLambdas.appTopBarLambda4);

}
