// Stands in for the data-binding compiler's generated output: DataBindingUtil creates this class
// by name as its mapper, and the compiler writes it to merge the mappers of the app's modules.
package androidx.databinding;

/**
 * The mapper DataBindingUtil uses: the merge of the app's own mapper (the only module with data
 * binding layouts).
 */
class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.galtatix.compressor.rar.unarchiver.DataBinderMapperImpl());
    }
}
