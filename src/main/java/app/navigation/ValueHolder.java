package app.navigation;

import androidx.navigation.NavArgument;

// Setting a value also stores it in the argument and marks the argument as changed.
public final class ValueHolder {
    /**
     * Each holder owns a separate argument instance.
     */
    public final NavArgument.Builder state = new NavArgument.Builder();
    public Object value;

    public void setValue(Object v) {
        this.value = v;
        // The argument is marked as having a default even when v equals the previous value.
        this.state.setDefaultValue(v);
    }
}
