package callbacks;

import java.util.ArrayList;

/**
 * Receives a batch of results as an untyped ArrayList.
 */
public interface ResultCallback {
    void onResults(ArrayList response);
}
