package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads by name: it holds the app's own mapper, which
 * brings the library mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.renmetix.DataBinderMapperImpl());
    }
}
