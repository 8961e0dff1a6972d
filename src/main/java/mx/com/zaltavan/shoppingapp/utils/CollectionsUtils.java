/*
 * Static helpers that filter, visit or remove collection items using RxJava's Predicate and
 * Consumer, which may throw checked exceptions; each helper treats a null collection as empty and
 * rethrows any failure wrapped in the unchecked CollectionException.
 */
package mx.com.zaltavan.shoppingapp.utils;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class CollectionsUtils {
    /**
     * Collects the passing items into a new ArrayList in iteration order and leaves source
     * untouched; a null source yields an empty list.
     */
    public static <T> Collection<T> filter(final Collection<T> source, final Predicate<T> predicate) {
        final Collection<T> result = new ArrayList<>();

        if(source == null) { return result; }

        for (final T item : source) {
            try {
                if (predicate.test(item)) {
                    result.add(item);
                }
            } catch (final Exception exception) {
                throw new CollectionException(exception);
            }
        }

        return result;
    }

    public static <T> void forEach(final Collection<T> source, final Consumer<T> action) {
        if (source == null) { return;}
        for (final T item : source) {
            try {
                action.accept(item);
            } catch (final Exception exception) {
                throw new CollectionException(exception);
            }
        }
    }

    /**
     * Removes items from source in place through its iterator. Because iterator.remove() sits
     * inside the try, an iterator without remove support also surfaces as CollectionException, and
     * items removed before the failure stay removed.
     */
    public static <T> void removeIf(final Collection<T> source, final Predicate<T> condition) {
        if (source == null) { return;}
        final Iterator<T> iterator = source.iterator();

        while (iterator.hasNext()) {
            try {
                if (condition.test(iterator.next())) {
                    iterator.remove();
                }
            } catch (final Exception exception) {
                throw new CollectionException(exception);
            }
        }
    }

    public static class CollectionException extends RuntimeException {
        public CollectionException(final Throwable cause) {
            super(cause);
        }
    }

}
