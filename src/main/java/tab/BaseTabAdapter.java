/*
 * Subclasses supply createView and bind; callers edit tabItems and then call measureItems, since
 * nothing reaches the container until then. Views are added to and removed from the given
 * container, so tabViews and the container's children stay in step only while nothing else adds or
 * removes these views.
 */
package tab;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one view per tab item in a container: measureItems creates or removes views until they
 * match the items, then binds each item to its view.
 */
public abstract class BaseTabAdapter<T, V extends View> {
    public final List<T> tabItems = new ArrayList<>();
    public final List<V> tabViews = new ArrayList<>();
    private final ViewGroup container;

    public BaseTabAdapter(ViewGroup container) {
        this.container = container;
    }

    public int getCount() {
        return tabItems.size();
    }

    public T getItem(int position) {
        return tabItems.get(position);
    }

    /**
     * Removes views beyond the first size ones.
     */
    public void resizeViews(int size) {
        while (tabViews.size() > size) {
            // Removes from the tail, so the surviving views keep their indices: 5 views resized to
            // 3 drop index 4, then index 3.
            container.removeView(tabViews.remove(tabViews.size() - 1));
        }
    }

    public void measureItems() {
        resizeViews(tabItems.size());
        while (tabViews.size() < tabItems.size()) {
            V view = createView(container);
            container.addView(view);
            tabViews.add(view);
        }
        for (int i = 0; i < tabItems.size(); i++) {
            bind(tabItems.get(i), tabViews.get(i), i);
        }
    }

    protected abstract V createView(ViewGroup parentView);

    protected abstract void bind(T item, V view, int position);
}
