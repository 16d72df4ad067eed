/*
 * Wraps the article screen in typed fields: three plain views and seven child bindings.
 * mapBindings fills an eleven-slot array by id. The private constructor casts slots 1 to 3, wraps
 * each of slots 4 to 10 in its own LayoutMusicDetailsBinding, then tags the root. Each child
 * binding runs its own mapBindings over its slot's view, so each of the seven articles gets a
 * separate svDetails.
 */
package f5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.spot.sheng.R;

import stark.common.basic.view.container.StkRelativeLayout;

/**
 * Binds the article screen: back, share and the seven articles, one shown at a time.
 */
public class ActivityMusicDetailsBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ivMusicDetailsBack, 1);
    sViewsWithIds.put(R.id.ivMusicDetailsShare, 2);
    sViewsWithIds.put(R.id.eventContainer, 3);
    sViewsWithIds.put(R.id.layoutDetails1, 4);
    sViewsWithIds.put(R.id.layoutDetails2, 5);
    sViewsWithIds.put(R.id.layoutDetails3, 6);
    sViewsWithIds.put(R.id.layoutDetails4, 7);
    sViewsWithIds.put(R.id.layoutDetails5, 8);
    sViewsWithIds.put(R.id.layoutDetails6, 9);
    sViewsWithIds.put(R.id.layoutDetails7, 10);
  }

  @NonNull public final StkRelativeLayout eventContainer;
  @NonNull public final ImageView ivMusicDetailsBack;
  @NonNull public final TextView ivMusicDetailsShare;
  @NonNull public final LayoutMusicDetailsBinding layoutDetails1;
  @NonNull public final LayoutMusicDetailsBinding layoutDetails2;
  @NonNull public final LayoutMusicDetailsBinding layoutDetails3;
  @NonNull public final LayoutMusicDetailsBinding layoutDetails4;
  @NonNull public final LayoutMusicDetailsBinding layoutDetails5;
  @NonNull public final LayoutMusicDetailsBinding layoutDetails6;
  @NonNull public final LayoutMusicDetailsBinding layoutDetails7;

  public ActivityMusicDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // There are eleven slots: slot 0 plus the ten ids in the table, numbered 1 to 10.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }

  private ActivityMusicDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    ivMusicDetailsBack = (ImageView) bindings[1];
    ivMusicDetailsShare = (TextView) bindings[2];
    eventContainer = (StkRelativeLayout) bindings[3];
    // Each slot from 4 to 10 becomes the root of a new child binding. That child maps its subtree
    // on its own and sets its own root tag, separate from this binding's tag on the screen root.
    layoutDetails1 = new LayoutMusicDetailsBinding(bindingComponent, (View) bindings[4]);
    layoutDetails2 = new LayoutMusicDetailsBinding(bindingComponent, (View) bindings[5]);
    layoutDetails3 = new LayoutMusicDetailsBinding(bindingComponent, (View) bindings[6]);
    layoutDetails4 = new LayoutMusicDetailsBinding(bindingComponent, (View) bindings[7]);
    layoutDetails5 = new LayoutMusicDetailsBinding(bindingComponent, (View) bindings[8]);
    layoutDetails6 = new LayoutMusicDetailsBinding(bindingComponent, (View) bindings[9]);
    layoutDetails7 = new LayoutMusicDetailsBinding(bindingComponent, (View) bindings[10]);
    // Tagging the root last stores the binding only once all fields, including the seven children,
    // are assigned.
    setRootTag(root);
  }
}
