/*
 * Null checks that return the reference unchanged so they can be used inline; the second form
 * builds the message with String.valueOf, so a null message becomes "null".
 */
package app.util;

import java.util.Objects;

public class ObjectChecks {
    // 泛型，能解决任意类型；
    public static <T> T checkNotNull(T reference) {
        return Objects.requireNonNull(reference);
    }

    // 泛型，能解决任意类型；为空时以 errorMessage 作为异常信息
    public static <T> T checkNotNull(T reference, @androidx.annotation.Nullable final Object errorMessage ) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }
}
