/*
 * Stands in for the generated binding mapper of the maker's shared-resources library (not served here):
 * that module's layouts are not part of this build, so it maps none.
 */
package com.valtaza.common.res;

/** Maps no layout; all answers come from the empty base mapper. */
public class DataBinderMapperImpl
    extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
