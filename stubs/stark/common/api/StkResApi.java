/*
 * Stand-in for the maker's resource server (stark.common.api; its hosts are never called): serves
 * a local catalogue folder, the Java system property "stk.catalog.dir", by default
 * <app files dir>/stkCatalog. A tag is a folder there (at any depth), named by the last segment of
 * the request URL; its resources are its files, its child tags its sub-folders, each sorted by
 * name and paged by the "page" (from 1) and "pageSize" parameters. A resource's name is its file
 * name without extension, its url the file's file:// URI. Results come on the main thread, unless
 * the owner is destroyed by then; an unknown tag gives an empty list, a tag folder that cannot be
 * read a failure.
 */
package stark.common.api;

import android.net.Uri;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.Map;

import stark.common.bean.StkResBean;
import stark.common.bean.StkTagResBean;
import stark.common.basic.retrofit.IReqRetCallback;

public class StkResApi extends StkApi {
  public static void getTagResourceList(LifecycleOwner owner, String url, Map<String, Object> params,
      IReqRetCallback<List<StkResBean>> callback) {
    serve(owner, url, params, false, callback);
  }

  public static void getChildTagAndResource(LifecycleOwner owner, String url, Map<String, Object> params,
      IReqRetCallback<List<StkTagResBean>> callback) {
    serve(owner, url, params, true, callback);
  }

  @SuppressWarnings("unchecked")
  private static <T> void serve(LifecycleOwner owner, String url, Map<String, Object> params, boolean tags,
      IReqRetCallback<List<T>> callback) {
    ThreadUtils.getCachedPool().execute(() -> {
      String tag = url == null ? "" : Uri.parse(url).getLastPathSegment();
      File dir = findTag(catalogRoot(), tag);
      File[] files = dir == null ? new File[0] : dir.listFiles(f -> !f.isHidden() && f.isDirectory() == tags);
      List<T> list = null;
      if (files != null) {
        Arrays.sort(files);
        int size = ((Number) params.get("pageSize")).intValue();
        int from = Math.min(files.length, (Math.max(((Number) params.get("page")).intValue(), 1) - 1) * size);
        list = new ArrayList<>();
        for (File f : Arrays.asList(files).subList(from, Math.min(files.length, from + size))) {
          list.add((T) (tags ? tagBean(f) : resBean(f)));
        }
      }
      List<T> result = list;
      ThreadUtils.runOnUiThread(() -> {
        if (owner == null || owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
          callback.onResult(result != null, result != null ? "" : "cannot read " + dir, result);
        }
      });
    });
  }

  private static File catalogRoot() {
    String dir = System.getProperty("stk.catalog.dir");
    return dir != null ? new File(dir) : new File(Utils.getApp().getFilesDir(), "stkCatalog");
  }

  /** The first folder named tag under root, nearest first. */
  private static File findTag(File root, String tag) {
    Deque<File> queue = new ArrayDeque<>();
    queue.add(root);
    while (!queue.isEmpty()) {
      File[] dirs = queue.poll().listFiles(File::isDirectory);
      if (dirs == null) {
        continue;
      }
      Arrays.sort(dirs);
      for (File d : dirs) {
        if (d.getName().equals(tag)) {
          return d;
        }
        queue.add(d);
      }
    }
    return null;
  }

  private static StkResBean resBean(File f) {
    StkResBean bean = new StkResBean();
    bean.setName(FileUtils.getFileNameNoExtension(f));
    bean.setUrl(Uri.fromFile(f).toString());
    return bean;
  }

  private static StkTagResBean tagBean(File f) {
    StkTagResBean bean = new StkTagResBean();
    bean.setHashid(f.getName());
    return bean;
  }
}
