/*
 * The constructor registers the touping package's mapper, so its layouts resolve through the
 * merged lookup.
 */
package androidx.databinding;

/**
 * The merged mapper that DataBindingUtil uses: the app's mapper and the mappers that it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.bririvik.touping.DataBinderMapperImpl());
    }
}
