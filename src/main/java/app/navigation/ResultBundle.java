package app.navigation;

import android.os.Bundle;

// Holds an int code and a data Bundle.
public final class ResultBundle {
    public final int code;
    public final Bundle extras;

    /**
     * data is kept by reference, so later changes to that Bundle show here.
     */
    public ResultBundle(int code, Bundle data) {
        this.code = code;
        this.extras = data;
    }
}
