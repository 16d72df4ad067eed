/*
 * Replaces the maker's framework (stark.common.basic.utils): asks for permissions, then calls back
 * onGranted. Knows the groups "stark.permission.ACCESS_AUDIO" and
 * "stark.permission.ACCESS_IMAGE_VIDEO"; WRITE_EXTERNAL_STORAGE counts as granted from API 30,
 * where it grants nothing.
 */
package stark.common.basic.utils;

import android.Manifest;
import android.os.Build;

import com.blankj.utilcode.util.PermissionUtils;

import java.util.LinkedHashSet;
import java.util.Set;

public class StkPermissionHelper {
  private static final String ACCESS_AUDIO = "stark.permission.ACCESS_AUDIO";
  private static final String ACCESS_IMAGE_VIDEO = "stark.permission.ACCESS_IMAGE_VIDEO";

  public abstract static class ACallback {
    public abstract void onGranted();
  }

  private final Set<String> mPermissions = new LinkedHashSet<>();
  private ACallback mCallback;

  private StkPermissionHelper(String... permissions) {
    boolean tiramisu = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    for (String permission : permissions) {
      if (ACCESS_AUDIO.equals(permission)) {
        mPermissions.add(tiramisu ? Manifest.permission.READ_MEDIA_AUDIO : Manifest.permission.READ_EXTERNAL_STORAGE);
      } else if (ACCESS_IMAGE_VIDEO.equals(permission)) {
        if (tiramisu) {
          mPermissions.add(Manifest.permission.READ_MEDIA_IMAGES);
          mPermissions.add(Manifest.permission.READ_MEDIA_VIDEO);
        } else {
          mPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
      } else if (!(Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)
          && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)) {
        mPermissions.add(permission);
      }
    }
  }

  public static StkPermissionHelper permission(String... permissions) {
    return new StkPermissionHelper(permissions);
  }

  /** Why the permissions are needed; the system dialog tells the user here. */
  public StkPermissionHelper reqPermissionDesc(String desc) {
    return this;
  }

  public StkPermissionHelper callback(ACallback callback) {
    mCallback = callback;
    return this;
  }

  public void request() {
    String[] permissions = mPermissions.toArray(new String[0]);
    if (permissions.length == 0 || PermissionUtils.isGranted(permissions)) {
      granted();
      return;
    }
    PermissionUtils.permission(permissions).callback(new PermissionUtils.SimpleCallback() {
      @Override
      public void onGranted() {
        granted();
      }

      @Override
      public void onDenied() {
      }
    }).request();
  }

  private void granted() {
    if (mCallback != null) {
      mCallback.onGranted();
    }
  }
}
