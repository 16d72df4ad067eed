/*
 * Stands in for the generated binding mapper of the track-view library (not served here):
 * that module's layouts are not part of this build, so it maps none.
 */
package com.banshengyanyu.bottomtrackviewlib;

/** Maps no layout; all answers come from the empty base mapper. */
public class DataBinderMapperImpl
    extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
