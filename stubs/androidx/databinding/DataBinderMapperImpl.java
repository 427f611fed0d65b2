/*
 * Stand-in for androidx.databinding.DataBinderMapperImpl, which the data-binding compiler generates into an app
 * (it can't run here): DataBindingUtil's mapper, handing on to the app's own com.peltalix.www.DataBinderMapperImpl.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.peltalix.www.DataBinderMapperImpl());
    }
}
