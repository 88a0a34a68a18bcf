package app.navigation;

// Setting a value also stores it in the argument and marks the argument as changed.
public final class ValueHolder {
    /**
     * Each holder owns a separate argument instance.
     */
    public final NavArgument state = new NavArgument(0);
    public Object value;

    public void setValue(Object v) {
        this.value = v;
        NavArgument argument = this.state;
        argument.value = v;
        // The argument is marked changed even when v equals the previous value.
        argument.changed = true;
    }
}
