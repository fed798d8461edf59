package eb.tresos.xfrm.api.generator.input;

import eb.tresos.xfrm.api.generator.Context;
import eb.tresos.xfrm.api.generator.input.adapter.AbstractDataContext;
import eb.tresos.xfrm.api.generator.input.entity.CommonCache;
import eb.tresos.xfrm.api.generator.input.entity.DatabaseReference;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * Creates the caches of the configuration. A cache class is built through its
 * {@code (AbstractDataContext, Factory)} constructor.
 */
public class Factory {
    private final Context context;

    /**
     * @param context the context to get the database from. Must not be null.
     */
    public Factory(Context context) {
        this.context = context;
    }

    /**
     * @return the module configuration of that name as a cache, empty if the project has none
     */
    public <T> Optional<T> newModule(AbstractDataContext input, Class<T> type, String name) {
        return input.getModule(name).map(module -> newCache(module, type));
    }

    /**
     * @return the configuration of the transformer module named by modIdentifier as a cache, empty if the project has none
     */
    public <T> Optional<T> newModuleXfrm(AbstractDataContext input, Class<T> type, String modIdentifier) {
        return newModule(input, type, modIdentifier);
    }

    /**
     * @return the sub-container of that name as a cache, empty if there is none
     */
    public <T> Optional<T> newContainer(AbstractDataContext input, Class<T> type, String name) {
        return input.getChild(name).map(container -> newCache(container, type));
    }

    /**
     * @return the chosen sub-container of the choice container of that name as a cache, empty if there is none
     */
    public <T> Optional<T> newChoice(AbstractDataContext input, Class<T> type, String name) {
        return input.getChild(name).flatMap(choice -> choice.getChildren().stream().findFirst()).map(chosen -> newCache(chosen, type));
    }

    /**
     * @return the containers of the list of that name as caches, empty if there is none
     */
    public <T> List<T> newList(AbstractDataContext input, Class<T> type, String name) {
        return input.getChild(name).map(AbstractDataContext::getChildren).orElse(Collections.emptyList()).stream()
                .map(container -> newCache(container, type)).collect(Collectors.toList());
    }

    /**
     * @return the value of the boolean parameter of that name, empty if it is not set
     */
    public Optional<Boolean> newBoolean(AbstractDataContext input, String name) {
        return getValue(input, name).map(Boolean::valueOf);
    }

    /**
     * @return the reference parameter of that name to the AUTOSAR database, empty if it is not set
     */
    public <T> Optional<DatabaseReference<T>> newDatabaseReference(AbstractDataContext input, String name) {
        return getValue(input, name).map(path -> new DatabaseReference<>(context.getDatabaseRoot(), path));
    }

    /**
     * @return the reference parameter of that name to a container, empty if it is not set
     */
    public <T extends CommonCache> Optional<Reference<T>> newReference(AbstractDataContext input, String name, Function<AbstractDataContext, T> cacheMaker) {
        return getValue(input, name).map(reference -> new Reference<>(input, reference, cacheMaker));
    }

    private static Optional<String> getValue(AbstractDataContext input, String name) {
        return input.getChild(name).flatMap(AbstractDataContext::getValue);
    }

    private <T> T newCache(AbstractDataContext input, Class<T> type) {
        try {
            return type.getConstructor(AbstractDataContext.class, Factory.class).newInstance(input, this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create the cache " + type.getName() + " of " + input.getName(), e);
        }
    }
}
