package app.navigation;

// Pairs a name with an ArgumentSpec.
public final class NamedEntry {
    public final String name;
    public final ArgumentSpec target;

    /**
     * Neither argument is checked, so a null name or target is stored as given.
     */
    public NamedEntry(String name, ArgumentSpec target) {
        this.name = name;
        this.target = target;
    }
}
