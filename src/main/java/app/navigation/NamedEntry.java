package app.navigation;

import androidx.navigation.NavArgument;

// Pairs a name with a NavArgument.
public final class NamedEntry {
    public final String name;
    public final NavArgument target;

    /**
     * Neither argument is checked, so a null name or target is stored as given.
     */
    public NamedEntry(String name, NavArgument target) {
        this.name = name;
        this.target = target;
    }
}
