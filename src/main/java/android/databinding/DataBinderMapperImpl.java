package android.databinding;

/**
 * The app-level mapper that DataBindingUtil loads by name; it hands on to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.obvono.www.DataBinderMapperImpl());
    }
}
