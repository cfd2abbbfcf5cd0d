package androidx.databinding;

/**
 * Stands in for the mapper that the data-binding compiler generates: DataBindingUtil creates it
 * and asks it for every binding. It hands on to the app's mapper, which adds the library's.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new com.ralvadex.dm.lib.DataBinderMapperImpl());
        addMapper(new com.ralvadex.dm.lib.databinding.SettingsItemBinding.Mapper());
    }
}
