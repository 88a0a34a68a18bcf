/*
 * Callback whose single handler a() runs one action chosen by kind on the stored payload: pop a
 * NavController back stack, pop ComposableLambdas, drive a d0_2 through x, L or g.c, or invoke a
 * G6.c_2 with this callback. Kind and payload are fixed at construction, and the payload's type
 * must match the kind or the cast in a() throws ClassCastException.
 */
package app.navigation;

import androidx.fragment.app.d0_2;
import app.picture.launcher.ComposableLambdas;

public final class ActionCallback extends c.C {
    /** 0 = NavController popBackStack, 1 = ComposableLambdas pop,
     *  2 = d0_2 back press chain, any other = G6.c_2 invoke */
    public final int kind;
    public final Object payload;

    public ActionCallback(Object payload, int kind) {
        // Kinds built this way pass false to the superclass; the ComposableLambdas constructor
        // passes true.
        super(false);
        this.kind = kind;
        this.payload = payload;
    }

    // kind 3: back button press -> call invoke(this)
    public ActionCallback(boolean enabled, G6.c_2 onDismiss) {
        super(enabled);
        this.kind = 3;
        this.payload = onDismiss;
    }

    // kind 1: pop via ComposableLambdas
    public ActionCallback(ComposableLambdas lambdas) {
        super(true);
        this.kind = 1;
        this.payload = lambdas;
    }

    @Override
    public final void a() {
        switch (kind) {
            case 0:
                ((NavController) payload).popBackStack();
                break;
            case 1:
                ComposableLambdas lambdas = (ComposableLambdas) payload;
                lambdas.pop();
                break;
            case 2:
                d0_2 fm = (d0_2) payload;
                fm.x(true);
                if (fm.h.a) {
                    fm.L();
                } else {
                    fm.g.c();
                }
                break;
            default:
                G6.c_2 onDismiss = (G6.c_2) payload;
                onDismiss.invoke(this);
                break;
        }
    }
}
