/*
 * Adapter type whose constructor passes null values and zero to TypeHolder.
 */
package app.json.adapter;

import app.json.reflect.TypeHolder;

public class DefaultTypeAdapter extends TypeHolder {

    protected DefaultTypeAdapter() {
        super(null, null, null, 0L);
    }
}
