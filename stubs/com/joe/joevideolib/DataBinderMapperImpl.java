/*
 * Stands in for the generated binding mapper of the video-editing library (EpMedia) (not served here):
 * that module's layouts are not part of this build, so it maps none.
 */
package com.joe.joevideolib;

/** Maps no layout; all answers come from the empty base mapper. */
public class DataBinderMapperImpl
    extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
