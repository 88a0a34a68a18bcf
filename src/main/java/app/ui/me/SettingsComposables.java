/*
 * Holds two shared composable lambdas that are not tracked, each wrapping a friend-list lambda
 * from SingletonLambdas under its own fixed key.
 */
package app.ui.me;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SettingsComposables {
    public static final ComposableLambda primary = ComposableLambdaKt.composableLambdaInstance(-1451811317, false, SingletonLambdas.friendListLambda1);
    public static final ComposableLambda secondary = ComposableLambdaKt.composableLambdaInstance(309405354, false, SingletonLambdas.friendListLambda2);
}
