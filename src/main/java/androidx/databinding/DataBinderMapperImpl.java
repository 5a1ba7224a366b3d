/*
 * The constructor adds the business module's generated mapper once; the base class then answers
 * every lookup through the mappers added to it.
 */
package androidx.databinding;

/**
 * The app's merged binding mapper, which DataBindingUtil loads by this name: the app module's
 * mapper, which lists the mappers of the other modules.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.draradex.solarmanbusiness.DataBinderMapperImpl());
    }
}
