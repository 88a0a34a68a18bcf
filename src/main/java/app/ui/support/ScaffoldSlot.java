/*
 * Names five scaffold slots; their ordinals follow declaration order, from TopBar at 0 to
 * BottomBar at 4.
 */
package app.ui.support;

public enum ScaffoldSlot {
    TopBar,
    MainContent,
    Snackbar,
    Fab,
    BottomBar;
}
