package androidx.databinding;

/**
 * The mapper that the data-binding build plugin generates for the app module: DataBindingUtil looks
 * it up under this name and it hands on to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.draririo.app.DataBinderMapperImpl());
    }
}
