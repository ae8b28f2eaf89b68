package androidx.databinding;

/**
 * The app's merged binder mapper, which DataBindingUtil creates: it joins each module's mapper
 * (their dependencies are added through collectDependencies).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new com.mr.library_login.DataBinderMapperImpl());
    }
}
