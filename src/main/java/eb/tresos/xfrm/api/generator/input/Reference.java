package eb.tresos.xfrm.api.generator.input;

import eb.tresos.xfrm.api.generator.input.adapter.AbstractDataContext;
import eb.tresos.xfrm.api.generator.input.entity.CommonCache;

import java.util.Optional;
import java.util.function.Function;

/**
 * A configuration reference to a container, which is read as a cache when it is followed.
 */
public class Reference<T extends CommonCache> {
    private final AbstractDataContext input;
    private final String reference;
    private final Function<AbstractDataContext, T> cacheMaker;

    /**
     * @param input      the node that holds the reference. Must not be null.
     * @param reference  the value of the reference. Must not be null.
     * @param cacheMaker makes the cache of the referenced container. Must not be null.
     */
    public Reference(AbstractDataContext input, String reference, Function<AbstractDataContext, T> cacheMaker) {
        this.input = input;
        this.reference = reference;
        this.cacheMaker = cacheMaker;
    }

    /**
     * @return the referenced container as a cache, empty if the reference names no container
     */
    public Optional<T> get() {
        return input.getReferencedNode(reference).map(cacheMaker);
    }
}
