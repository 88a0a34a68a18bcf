/*
 * Holds composable lambdas as shared single instances: two of them draw DefaultNoMoreDataUI and
 * the others draw nothing. Each backticked property is exposed again through a @JvmField alias
 * without the hyphen, so Java can read it as a plain static field that points to the same lambda
 * object.
 */
package ui.basic

import androidx.compose.runtime.Composable

public object ComposableLambdaSingletons {
  public val `pullRefreshLambda-10`: @Composable () -> Unit = {
    DefaultNoMoreDataUI()
    
  }

  /**
   * Empty content; only -3 and -10 render anything.
   */
  public val `pullRefreshLambda-2`: @Composable () -> Unit = {
    
  }

  public val `pullRefreshLambda-3`: @Composable () -> Unit = {
    DefaultNoMoreDataUI()
    
  }

  public val `pullRefreshLambda-5`: @Composable () -> Unit = {
    
  }

  public val `pullRefreshLambda-7`: @Composable () -> Unit = {
    
  }

  public val `pullRefreshLambda-9`: @Composable () -> Unit = {
    
  }

  @JvmField
  public val topBarLambda: @Composable () -> Unit = {
    
  }

  /** Static fields named as the Java lambda caches read them. */
  @JvmField public val pullRefreshLambda2: @Composable () -> Unit = `pullRefreshLambda-2`
  @JvmField public val pullRefreshLambda3: @Composable () -> Unit = `pullRefreshLambda-3`
  @JvmField public val pullRefreshLambda5: @Composable () -> Unit = `pullRefreshLambda-5`
  @JvmField public val pullRefreshLambda7: @Composable () -> Unit = `pullRefreshLambda-7`
  @JvmField public val pullRefreshLambda9: @Composable () -> Unit = `pullRefreshLambda-9`
  @JvmField public val pullRefreshLambda10: @Composable () -> Unit = `pullRefreshLambda-10`
}
