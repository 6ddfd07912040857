/*
 * Stand-in for the data-binding runtime: an ArrayList that tells its callbacks of every change.
 */
package androidx.databinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ObservableArrayList<T> extends ArrayList<T> implements ObservableList<T> {
    private final transient List<OnListChangedCallback> mCallbacks = new ArrayList<>();

    @Override
    public void addOnListChangedCallback(OnListChangedCallback listener) {
        mCallbacks.add(listener);
    }

    @Override
    public void removeOnListChangedCallback(OnListChangedCallback listener) {
        mCallbacks.remove(listener);
    }

    @Override
    public boolean add(T object) {
        super.add(object);
        notifyChanged();
        return true;
    }

    @Override
    public void add(int index, T object) {
        super.add(index, object);
        notifyChanged();
    }

    @Override
    public boolean addAll(Collection<? extends T> collection) {
        boolean changed = super.addAll(collection);
        notifyChanged();
        return changed;
    }

    @Override
    public void clear() {
        super.clear();
        notifyChanged();
    }

    @Override
    public T remove(int index) {
        T value = super.remove(index);
        notifyChanged();
        return value;
    }

    @Override
    public boolean remove(Object object) {
        boolean changed = super.remove(object);
        notifyChanged();
        return changed;
    }

    @Override
    public T set(int index, T object) {
        T value = super.set(index, object);
        notifyChanged();
        return value;
    }

    @SuppressWarnings("unchecked")
    private void notifyChanged() {
        for (OnListChangedCallback callback : new ArrayList<>(mCallbacks)) {
            // Every change reaches the callbacks as onChanged, even an addAll, clear or remove
            // that changed nothing; the library's list sends onItemRangeInserted,
            // onItemRangeRemoved or onItemRangeChanged, and only when the list really changed.
            callback.onChanged(this);
        }
    }
}
