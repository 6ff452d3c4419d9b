package i4;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Stand-in for Play Billing's immutable list helper. */
public final class s_2 {
    public static <T> List<T> o(List<T> list) {
        return Collections.unmodifiableList(new ArrayList<>(list));
    }
}
