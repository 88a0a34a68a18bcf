/*
 * Abstract argument type that stores, reads and parses values in a Bundle by key, plus static
 * aliases for the androidx NavType constants. Subclasses supply the four abstract methods, and
 * toString returns getTypeName.
 */
package app.navigation;

import android.os.Bundle;
import androidx.navigation.NavType;

public abstract class NavType2 {
    /**
     * Fixed at construction; nothing in this class reads it.
     */
    public final boolean nullable;

    // The nullable entries are the array types, which accept null.
    public static final NavType<?> intType = NavType.IntType;
    public static final NavType<?> nullableIntType = NavType.IntArrayType;
    public static final NavType<?> longType = NavType.LongType;
    public static final NavType<?> nullableLongType = NavType.LongArrayType;
    public static final NavType<?> floatType = NavType.FloatType;
    public static final NavType<?> nullableFloatType = NavType.FloatArrayType;
    public static final NavType<?> booleanType = NavType.BoolType;
    public static final NavType<?> nullableBooleanType = NavType.BoolArrayType;
    public static final NavType<?> nullableStringType = NavType.StringArrayType;
    public static final NavType<?> stringType = NavType.StringType;

    public NavType2(boolean nullable) {
        this.nullable = nullable;
    }

    public abstract Object getValue(Bundle bundle, String str);

    public abstract String getTypeName();

    public abstract void putValue(Object obj, String key, Bundle bundle);

    public abstract Object parseValue(String value);

    /**
     * The default obj is ignored here, so unless a subclass overrides this method the result
     * equals parseValue(value).
     */
    public Object parseValueWithDefault(String value, Object obj) {
        return parseValue(value);
    }

    @Override
    public final String toString() {
        return getTypeName();
    }
}
