package ui.basic

import androidx.compose.runtime.Composable

/**
 * Shared single instances, so each use passes the same lambda reference.
 */
public object ComposableLambdaSingletons {
  /**
   * Only variants 10 and 3 draw the no-more-data UI; the rest draw nothing.
   */
  public val `pullRefreshLambda-10`: @Composable () -> Unit = {
    DefaultNoMoreDataUI()
    
  }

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

  public val topBarLambda: @Composable () -> Unit = {
    
  }
}
