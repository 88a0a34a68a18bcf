/*
 * Runnable that asks for the soft keyboard for the view it was built with. When forced is set, it
 * first tries a WindowInsetsControllerCompat: from the view on API 30 and above, or built from the
 * hosting Activity's window below that. If no controller is found, or forced is not set, it falls
 * back to InputMethodManager.showSoftInput.
 */
package ui.text;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public final class ShowKeyboardRunnable implements Runnable {
    public final boolean forced = false;
    public final View view;

    public ShowKeyboardRunnable(View view) {
        this.view = view;
    }


    @Override
    public final void run() {
        View view = this.view;
        if (this.forced) {
            WindowInsetsControllerCompat windowInsetsControllerCompat2 = null;
            if (Build.VERSION.SDK_INT >= 30) {
                windowInsetsControllerCompat2 = ViewCompat.getWindowInsetsController(view);
            } else {
                // Walk up the context wrappers to find the hosting Activity's window.
                Context context = view.getContext();
                // The loop stops at the first Activity or at the first context that is not a
                // wrapper; an Activity whose window is null also leaves the controller null.
                while (true) {
                    if (context instanceof ContextWrapper) {
                        if (context instanceof Activity) {
                            Window window = ((Activity) context).getWindow();
                            if (window != null) windowInsetsControllerCompat2 = new WindowInsetsControllerCompat(window, view);
                            break;
                        } else context = ((ContextWrapper) context).getBaseContext();
                    } else break;
                }
            }
            if (windowInsetsControllerCompat2 != null) {
                windowInsetsControllerCompat2.show(WindowInsetsCompat.Type.ime());
                // Returning here skips the InputMethodManager request, so the keyboard is asked
                // for only once.
                return;
            }
        }
        // Flag 1 is InputMethodManager.SHOW_IMPLICIT, an implicit request rather than a forced
        // one.
        ContextCompat.getSystemService(view.getContext(), InputMethodManager.class).showSoftInput(view, 1);
    }
}
