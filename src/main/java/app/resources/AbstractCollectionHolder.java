/*
 * Abstract parcelable base for holders of a set of names. Its static helpers turn possibly null
 * collections into either a shared empty collection or a fresh copy. Subclasses must supply
 * getSupportedNames, and isAllowAll returns false unless a subclass overrides it.
 */
package app.resources;

import androidx.annotation.Nullable;

import app.signin.internal.InternalUse;

import parcel.AbstractSafeParcelable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@InternalUse
public abstract class AbstractCollectionHolder extends AbstractSafeParcelable {

    /**
     * Null and empty input both return the shared immutable empty list. Otherwise the result is a
     * new mutable ArrayList, so later changes to the input do not show through.
     */
    public static <E> List<E> copyToList(@Nullable Collection<E> collection) {
        return collection == null || collection.isEmpty() ? Collections.emptyList() : new ArrayList<>(collection);
    }

    /**
     * Duplicates collapse in the HashSet, and the result is read-only either way; for example [a,
     * a, b] gives {a, b}.
     */
    public static <E> Set<E> copyToSet(List<E> list) {
        return list == null || list.isEmpty() ? Collections.emptySet() : Collections.unmodifiableSet(new HashSet<>(list));
    }

    public boolean isAllowAll() {
        return false;
    }

    public abstract Set<String> getSupportedNames();
}
