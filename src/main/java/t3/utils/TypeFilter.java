package t3.utils;

import java.util.ArrayList;
import java.util.List;

public final class TypeFilter {

    private TypeFilter() {}

    /**
     * The items that are instances of type, in their order; nulls are left out.
     */
    public static <T> List<T> filter(Iterable<?> items, Class<T> type) {
        List<T> result = new ArrayList<>();
        for (Object item : items) {
            if (type.isInstance(item)) {
                result.add(type.cast(item));
            }
        }
        return result;
    }
}
