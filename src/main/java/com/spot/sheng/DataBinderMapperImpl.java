/*
 * Routes the binding library's lookups for this app. A static block registers each layout id with
 * a constructor reference and the tag its root carries, filling three tables at once.
 * getDataBinder checks a root view's tag against those tables before building a binding,
 * getLayoutId turns a tag back into a layout id, and collectDependencies adds a second mapper. The
 * tables fill when the class first loads, so any call on an instance sees them complete.
 */
package com.spot.sheng;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the app's layout resource ids to binding classes, checking each root view's tag against
 * the layout it was bound from. Adding a layout is one add(...) line.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Matches the binding constructors' (component, root) shape, so each binding class registers as
   * ClassName::new.
   */
  interface Binder {
    ViewDataBinding bind(DataBindingComponent component, View root);
  }

  /** layout id -> binder, and layout id -> the only tag its root may carry. */
  public static final SparseArray<Binder> layoutBinders = new SparseArray<>();
  /**
   * Holds the tag each layout's root must carry; only getDataBinder reads it.
   */
  private static final SparseArray<String> layoutTags = new SparseArray<>();

  /**
   * Writes all three tables for one layout, with the tag built as "layout/" + name + "_0": for
   * "dialog_edit_style" it is "layout/dialog_edit_style_0". A second add with the same id or name
   * replaces the earlier entry.
   */
  private static void add(int layoutId, String name, Binder binder) {
    layoutBinders.put(layoutId, binder);
    layoutTags.put(layoutId, "layout/" + name + "_0");
    LayoutIdMap.tagToLayoutId.put("layout/" + name + "_0", layoutId);
  }

  static {
    // Order here has no effect on lookups, since every table is keyed by id or tag; it only
    // decides which entry wins if an id or name repeats.
    add(R.layout.activity_audio_change, "activity_audio_change", app.databinding.ActivityAudioChangeBinding::new);
    add(R.layout.activity_audio_clips, "activity_audio_clips", app.databinding.ActivityAudioClipsBinding::new);
    add(R.layout.activity_audio_collect, "activity_audio_collect", app.databinding.ListPageBinding::new);
    add(R.layout.activity_audio_extract, "activity_audio_extract", app.databinding.VideoTrackEditBinding::new);
    add(R.layout.activity_audio_format, "activity_audio_format", app.databinding.AudioTrackEditBinding::new);
    add(R.layout.activity_audio_merge, "activity_audio_merge", app.databinding.ImageRecycleBinding::new);
    add(R.layout.activity_audio_mix, "activity_audio_mix", app.databinding.AudioMixBinding::new);
    add(R.layout.activity_audio_preview, "activity_audio_preview", app.databinding.AudioPreviewBinding::new);
    add(R.layout.activity_audio_record, "activity_audio_record", app.databinding.AudioRecordBinding::new);
    add(R.layout.activity_audio_speed, "activity_audio_speed", app.databinding.ActivityAudioSpeedBinding::new);
    add(R.layout.activity_audio_to_char, "activity_audio_to_char", app.databinding.ActivityAudioToCharBinding::new);
    add(R.layout.activity_recognize_result, "activity_recognize_result", app.databinding.VoiceSettingBinding::new);
    add(R.layout.activity_select_audio, "activity_select_audio", app.databinding.SelectListBinding::new);
    add(R.layout.activity_select_video, "activity_select_video", app.databinding.ListWithConfirmBinding::new);
    add(R.layout.activity_video_format, "activity_video_format", app.databinding.ActivityVideoFormatBinding::new);
    add(R.layout.dialog_edit_style, "dialog_edit_style", app.databinding.EditDialogBinding::new);
    add(R.layout.dialog_progress_style, "dialog_progress_style", app.databinding.ProgressDialogBinding::new);
    add(R.layout.dialog_recording_style, "dialog_recording_style", app.databinding.RecordingDialogBinding::new);
    add(R.layout.fragment_background, "fragment_background", app.databinding.FragmentBackgroundBinding::new);
    add(R.layout.fragment_change, "fragment_change", app.databinding.ChangeFragmentBinding::new);
    add(R.layout.fragment_change_voice, "fragment_change_voice", app.databinding.ChangeVoiceFragmentBinding::new);
    add(R.layout.fragment_voice, "fragment_voice", app.databinding.CameraPageBinding::new);
    add(R.layout.fragment_writer, "fragment_writer", app.databinding.SingleListBinding::new);
    add(R.layout.item_bg_mix, "item_bg_mix", app.databinding.BgMixBinding::new);
    add(R.layout.item_rv_choose_audio_style, "item_rv_choose_audio_style", app.databinding.ChooseAudioStyleBinding::new);
    add(R.layout.item_rv_choose_photo_style, "item_rv_choose_photo_style", app.databinding.PhotoChooseBinding::new);
    add(R.layout.item_rv_format_style, "item_rv_format_style", app.databinding.FormatStyleBinding::new);
    add(R.layout.item_rv_mix_style, "item_rv_mix_style", app.databinding.MixStyleBinding::new);
    add(R.layout.item_rv_package_list_style, "item_rv_package_list_style", app.databinding.PackageListBinding::new);
    add(R.layout.item_rv_package_style, "item_rv_package_style", app.databinding.PackageStyleBinding::new);
    add(R.layout.item_rv_tab_style, "item_rv_tab_style", app.databinding.TabStyleBinding::new);
    add(R.layout.item_rv_vocal_style, "item_rv_vocal_style", app.databinding.VocalSoundBinding::new);
    add(R.layout.item_rv_write_style, "item_rv_write_style", app.databinding.WriteStyleBinding::new);
    add(R.layout.activity_home_more, "activity_home_more", f5.ActivityHomeMoreBinding::new);
    add(R.layout.activity_music_crop, "activity_music_crop", f5.ActivityMusicCropBinding::new);
    add(R.layout.activity_music_details, "activity_music_details", f5.ActivityMusicDetailsBinding::new);
    // Seven layouts share LayoutMusicDetailsBinding, but each keeps its own tag, so a root from
    // layout_music_details3 passes the check only under that layout's id.
    add(R.layout.layout_music_details1, "layout_music_details1", f5.LayoutMusicDetailsBinding::new);
    add(R.layout.layout_music_details2, "layout_music_details2", f5.LayoutMusicDetailsBinding::new);
    add(R.layout.layout_music_details3, "layout_music_details3", f5.LayoutMusicDetailsBinding::new);
    add(R.layout.layout_music_details4, "layout_music_details4", f5.LayoutMusicDetailsBinding::new);
    add(R.layout.layout_music_details5, "layout_music_details5", f5.LayoutMusicDetailsBinding::new);
    add(R.layout.layout_music_details6, "layout_music_details6", f5.LayoutMusicDetailsBinding::new);
    add(R.layout.layout_music_details7, "layout_music_details7", f5.LayoutMusicDetailsBinding::new);
    add(R.layout.activity_music_format, "activity_music_format", f5.ActivityMusicFormatBinding::new);
    add(R.layout.activity_music_play, "activity_music_play", f5.ActivityMusicPlayBinding::new);
    add(R.layout.activity_music_remix, "activity_music_remix", f5.ActivityMusicRemixBinding::new);
    add(R.layout.activity_music_speed, "activity_music_speed", f5.ActivityMusicSpeedBinding::new);
    add(R.layout.activity_music_voice, "activity_music_voice", f5.MusicVoiceBinding::new);
    add(R.layout.activity_sel_music, "activity_sel_music", f5.SelMusicBinding::new);
    add(R.layout.fragment_edit, "fragment_edit", databinding.EditBinding::new);
    add(R.layout.fragment_music, "fragment_music", databinding.MusicBinding::new);
    add(R.layout.activity_home, "activity_home", app.databinding.ActivityHomeBinding::new);
    add(R.layout.activity_char2voice, "activity_char2voice", app.databinding.ActivityChar2VoiceBinding::new);
    add(R.layout.activity_photo_recognize, "activity_photo_recognize", app.databinding.ActivityPhotoRecognizeBinding::new);
    add(R.layout.activity_package_detail, "activity_package_detail", app.databinding.ActivityPackageDetailBinding::new);
    add(R.layout.dialog_rename_style, "dialog_rename_style", app.databinding.RenameDialogBinding::new);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id not registered here returns null without reading the view.
    Binder binder = layoutBinders.get(layoutId);
    if (binder == null) {
      return null;
    }
    // The tag comes from the inflated root; a root with no tag throws RuntimeException.
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // layoutTags always has an entry at this point because add writes it together with the binder.
    // A root tagged "layout/fragment_music_0" checked under fragment_edit's id throws
    // IllegalArgumentException naming both tags.
    if (!layoutTags.get(layoutId).equals(tag)) {
      throw new IllegalArgumentException("The tag for " + layoutTags.get(layoutId) + " is invalid. Received: " + tag);
    }
    // Reached only when the tag matches, so the constructor always gets a root from its own
    // layout.
    return binder.bind(component, view);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returns null for a null or empty array, or for an unregistered layout.
    if (views == null || views.length == 0 || layoutBinders.get(layoutId) == null) {
      return null;
    }
    // Only the first view's tag is checked. No binding is built for several roots, so every path
    // that does not throw returns null.
    if (views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unknown tag gives 0. For example, "layout/fragment_change_0" gives
    // R.layout.fragment_change and "layout/unknown_0" gives 0.
    Integer tmpVal = tag == null ? null : LayoutIdMap.tagToLayoutId.get(tag);
    // Unboxing is guarded: a missing entry becomes 0, never a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only binding id 0 has a name, "_all"; every other id gives null.
    return localId == 0 ? "_all" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Each call builds a new instance of the mapper in the com.valtaza.audio.edit package.
    result.add(new com.valtaza.audio.edit.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested class with its own static init, which creates an empty map. The map is filled only by
   * the outer class's add calls, so reading it before DataBinderMapperImpl has loaded finds it
   * empty.
   */
  public static class LayoutIdMap {
    /**
     * Maps tag to layout id, the reverse of layoutTags. getLayoutId reads it, and add writes it.
     */
    public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>();
  }
}
