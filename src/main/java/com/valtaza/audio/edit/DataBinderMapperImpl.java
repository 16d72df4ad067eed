/*
 * Maps this module's ten layout resources to their binding classes. getDataBinder turns a layout
 * id into a local code from 1 to 10 through layoutCodes, then checks the root view's tag against
 * that layout's expected tag string before constructing the matching binding; layouts not listed
 * give null. getLayoutId performs the reverse lookup from tag to layout id through LayoutIdMap,
 * and collectDependencies returns the mappers of the libraries this module builds on. layoutCodes,
 * the switch cases and LayoutIdMap all list the same ten layouts and must be extended together.
 */
package com.valtaza.audio.edit;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.spot.sheng.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Layout resource id to local code; SparseIntArray.get returns 0 for an absent key, which is why
   * callers test for a code above 0.
   */
  public static final SparseIntArray layoutCodes = new SparseIntArray(10);

  static {
    layoutCodes.put(R.layout.dialog_ae_audio_rename, 1);
    layoutCodes.put(R.layout.fragment_ae_concat, 2);
    layoutCodes.put(R.layout.fragment_ae_crop, 3);
    layoutCodes.put(R.layout.fragment_ae_format_convert, 4);
    layoutCodes.put(R.layout.fragment_ae_pitch_speed, 5);
    layoutCodes.put(R.layout.fragment_ae_ret, 6);
    layoutCodes.put(R.layout.fragment_ae_voice_change, 7);
    layoutCodes.put(R.layout.item_ae_audio_format, 8);
    layoutCodes.put(R.layout.layout_ae_audio_play, 9);
    layoutCodes.put(R.layout.layout_ae_speed_pitch, 10);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mapper, View view, int layoutId) {
    // For example R.layout.fragment_ae_crop yields 3, while a layout from another module yields 0
    // and falls through to return null.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is required because it is the only thing the cases below compare to confirm which
      // layout inflated the view.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its own layout's tag; any other tag throws IllegalArgumentException
      // naming the layout and the tag received.
      switch(localizedLayoutId) {
        case  1: {
          // equals is called on the literal, so a tag that is not a String simply fails the match
          // and reaches the throw.
          if ("layout/dialog_ae_audio_rename_0".equals(tag)) {
            return new databinding.DialogAeAudioRenameBinding(mapper, view);
          }
          throw new IllegalArgumentException("The tag for dialog_ae_audio_rename is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/fragment_ae_concat_0".equals(tag)) {
            return new databinding.FragmentAeConcatBinding(mapper, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ae_concat is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/fragment_ae_crop_0".equals(tag)) {
            return new databinding.FragmentAeCropBinding(mapper, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ae_crop is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/fragment_ae_format_convert_0".equals(tag)) {
            return new databinding.FragmentAeFormatConvertBinding(mapper, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ae_format_convert is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/fragment_ae_pitch_speed_0".equals(tag)) {
            return new databinding.FragmentAePitchSpeedBinding(mapper, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ae_pitch_speed is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/fragment_ae_ret_0".equals(tag)) {
            return new databinding.FragmentAeRetBinding(mapper, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ae_ret is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/fragment_ae_voice_change_0".equals(tag)) {
            return new databinding.FragmentAeVoiceChangeBinding(mapper, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ae_voice_change is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/item_ae_audio_format_0".equals(tag)) {
            return new databinding.ItemAeAudioFormatBinding(mapper, view);
          }
          throw new IllegalArgumentException("The tag for item_ae_audio_format is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/layout_ae_audio_play_0".equals(tag)) {
            return new databinding.LayoutAeAudioPlayBinding(mapper, view);
          }
          throw new IllegalArgumentException("The tag for layout_ae_audio_play is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/layout_ae_speed_pitch_0".equals(tag)) {
            return new databinding.LayoutAeSpeedPitchBinding(mapper, view);
          }
          throw new IllegalArgumentException("The tag for layout_ae_speed_pitch is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mapper, View[] views, int layoutId) {
    // Variant for layouts inflated with several root views; a null or empty array gives null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodes.get(layoutId);
    // After this tag check the method returns null for every layout code; only a missing tag on
    // the first view throws.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Both a null tag and an unknown tag give 0.
    if (tag == null) {
      return 0;
    }
    // For example "layout/fragment_ae_crop_0" returns R.layout.fragment_ae_crop.
    Integer tmpVal = LayoutIdMap.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, so any other id returns null from SparseArray.get.
    String tmpVal = BrIdNameMap.brIdNames.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 matches the five mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.banshengyanyu.bottomtrackviewlib.DataBinderMapperImpl());
    result.add(new com.joe.joevideolib.DataBinderMapperImpl());
    result.add(new com.valtaza.common.res.DataBinderMapperImpl());
    result.add(new stark.common.basic.DataBinderMapperImpl());
    return result;
  }

  public static class BrIdNameMap {
    /**
     * Binding variable id to name; the single entry maps 0 to "_all".
     */
    public static final SparseArray<String> brIdNames = new SparseArray<String>(1);
    static {
      brIdNames.put(0, "_all");
    }
  }

  public static class LayoutIdMap {
    /**
     * Inverse of the tag comparisons in getDataBinder: each key is the exact tag a case there
     * accepts, mapped to that case's layout resource id.
     */
    public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(10);
    static {
      tagToLayoutId.put("layout/dialog_ae_audio_rename_0", R.layout.dialog_ae_audio_rename);
      tagToLayoutId.put("layout/fragment_ae_concat_0", R.layout.fragment_ae_concat);
      tagToLayoutId.put("layout/fragment_ae_crop_0", R.layout.fragment_ae_crop);
      tagToLayoutId.put("layout/fragment_ae_format_convert_0", R.layout.fragment_ae_format_convert);
      tagToLayoutId.put("layout/fragment_ae_pitch_speed_0", R.layout.fragment_ae_pitch_speed);
      tagToLayoutId.put("layout/fragment_ae_ret_0", R.layout.fragment_ae_ret);
      tagToLayoutId.put("layout/fragment_ae_voice_change_0", R.layout.fragment_ae_voice_change);
      tagToLayoutId.put("layout/item_ae_audio_format_0", R.layout.item_ae_audio_format);
      tagToLayoutId.put("layout/layout_ae_audio_play_0", R.layout.layout_ae_audio_play);
      tagToLayoutId.put("layout/layout_ae_speed_pitch_0", R.layout.layout_ae_speed_pitch);
    }
  }
}
