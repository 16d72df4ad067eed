/*
 * Replaces the maker's framework (stark.common.basic.base): a screen that
 * shows a web page under its title.
 */
package stark.common.basic.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BaseWebviewActivity extends Activity {
  private static final String EXTRA_URL = "url";
  private static final String EXTRA_TITLE = "title";
  private WebView mWebView;

  public static void open(Context context, String url, String title) {
    Intent intent = new Intent(context, BaseWebviewActivity.class);
    intent.putExtra(EXTRA_URL, url);
    intent.putExtra(EXTRA_TITLE, title);
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    LinearLayout root = new LinearLayout(this);
    root.setOrientation(LinearLayout.VERTICAL);
    root.setFitsSystemWindows(true);
    int pad = (int) (12 * getResources().getDisplayMetrics().density);
    TextView title = new TextView(this);
    title.setText(getIntent().getStringExtra(EXTRA_TITLE));
    title.setTextSize(18);
    title.setGravity(Gravity.CENTER);
    title.setPadding(pad, pad, pad, pad);
    root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    mWebView = new WebView(this);
    mWebView.getSettings().setJavaScriptEnabled(true);
    mWebView.setWebViewClient(new WebViewClient());
    root.addView(mWebView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
    setContentView(root);
    String url = getIntent().getStringExtra(EXTRA_URL);
    if (url != null) {
      mWebView.loadUrl(url);
    }
  }

  @Override
  public void onBackPressed() {
    if (mWebView != null && mWebView.canGoBack()) {
      mWebView.goBack();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  protected void onDestroy() {
    if (mWebView != null) {
      mWebView.destroy();
    }
    super.onDestroy();
  }
}
