/*
 * Replaces the maker's framework (stark.common.basic.base): a screen built in code from a
 * TitleBar above one fragment; back on the left action, onRightClick on the right one.
 */
package stark.common.basic.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.hjq.bar.TitleBar;

public abstract class BaseTitleBarFragmentActivity extends FragmentActivity implements TitleBar.OnTitleBarListener {

  public abstract Fragment getFragment();

  public void onConfigTitleBar(TitleBar titleBar) {
    titleBar.setOnTitleBarListener(this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    LinearLayout root = new LinearLayout(this);
    root.setOrientation(LinearLayout.VERTICAL);
    root.setFitsSystemWindows(true);
    TitleBar titleBar = new TitleBar(this);
    root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    FrameLayout container = new FrameLayout(this);
    container.setId(android.R.id.widget_frame);
    root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
    setContentView(root);
    onConfigTitleBar(titleBar);
    getSupportFragmentManager().beginTransaction().replace(android.R.id.widget_frame, getFragment()).commitNow();
  }

  @Override
  public void onLeftClick(View v) {
    onBackPressed();
  }

  @Override
  public void onRightClick(View v) {
  }
}
