package callbacks;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

/**
 * Receives a batch of results as an untyped ArrayList. It is the picker library's result
 * listener: the picked list arrives in onResults, and a cancelled pick reports nothing.
 */
public interface ResultCallback extends OnResultCallbackListener<LocalMedia> {
    void onResults(ArrayList response);

    @Override
    default void onResult(ArrayList<LocalMedia> result) {
        onResults(result);
    }

    @Override
    default void onCancel() {
    }
}
