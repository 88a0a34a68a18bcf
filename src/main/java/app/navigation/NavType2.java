package app.navigation;

import android.os.Bundle;

/**
 * Subclasses read, write and parse one argument type; nullable is fixed at construction and cannot
 * change.
 */
public abstract class NavType2 {
    public final boolean nullable;

    public static final NavType intType = new NavType(false, 5);
    public static final NavType nullableIntType = new NavType(true, 4);
    public static final NavType longType = new NavType(false, 7);
    public static final NavType nullableLongType = new NavType(true, 6);
    public static final NavType floatType = new NavType(false, 3);
    public static final NavType nullableFloatType = new NavType(true, 2);
    public static final NavType booleanType = new NavType(false, 1);
    public static final NavType nullableBooleanType = new NavType(true, 0);
    public static final NavType nullableStringType = new NavType(true, 9);
    public static final NavType stringType = new NavType(true, 8);

    public NavType2(boolean nullable) {
        this.nullable = nullable;
    }

    public abstract Object getValue(Bundle bundle, String str);

    public abstract String getTypeName();

    public abstract void putValue(Object obj, String key, Bundle bundle);

    public abstract Object parseValue(String value);

    /**
     * By default obj is ignored and only value is parsed; subclasses may override this to use obj.
     */
    public Object parseValueWithDefault(String value, Object obj) {
        return parseValue(value);
    }

    /**
     * This is final, so every subclass prints its type name.
     */
    @Override
    public final String toString() {
        return getTypeName();
    }
}
