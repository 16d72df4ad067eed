/*
 * Replaces the maker's framework (stark.common.basic): its binding mapper. The
 * framework's screens here build their views in code, so it maps no layout.
 */
package stark.common.basic;

/** Maps no layout; all answers come from the empty base mapper. */
public class DataBinderMapperImpl
    extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
