/*
 * Holds two shared composable lambdas that are not tracked: a message app bar, and the content
 * from MessageSettingRows.INSTANCE. Each has its own fixed key.
 */
package app.ui.me;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ProfileComposables {
    public static final ComposableLambda first = ComposableLambdaKt.composableLambdaInstance(397395189, false, ComposableLambda2.messageAppBarLambda);
    public static final ComposableLambda second = ComposableLambdaKt.composableLambdaInstance(-1661422073, false, MessageSettingRows.INSTANCE.getContent());
}
