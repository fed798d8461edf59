/* Stand-in for EB tresos Studio's API (not the real one, see README): only what this project calls. */
package dreisoft.tresos.lib2.api.util;

import java.util.Objects;

/** Two values; equal when both values are equal. */
public class Pair<F, L> {
    private final F first;
    private final L last;

    public Pair(F first, L last) {
        this.first = first;
        this.last = last;
    }

    public F getFirst() {
        return first;
    }

    public L getLast() {
        return last;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Pair && Objects.equals(first, ((Pair<?, ?>) obj).first) && Objects.equals(last, ((Pair<?, ?>) obj).last);
    }

    @Override
    public int hashCode() {
        return Objects.hash(first, last);
    }
}
