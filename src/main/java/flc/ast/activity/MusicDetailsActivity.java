/*
 * Shows one of seven article layouts chosen by the static kind and lets the user share the article
 * as an image. initData makes the matching scroll view visible and captures it into shareBitmap
 * once it has been laid out. The share button then saves that bitmap as a PNG in the background in
 * saveImg. The saved path goes to sharePicture, which opens the system share chooser. A share tap
 * does nothing until the capture has run.
 */
package flc.ast.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.spot.sheng.R;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;

import f5.ActivityMusicDetailsBinding;

import flc.ast.BaseAc;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.UriUtil;
import stark.common.basic.view.container.StkNestedScrollView;

public class MusicDetailsActivity extends BaseAc<ActivityMusicDetailsBinding> {
    /**
     * Values 0 to 6 pick a layout; any other value makes initData return with nothing shown and no
     * capture.
     */
    public static int kind;
    /**
     * Filled by the posted capture in initData and null until then; the share click checks for
     * this.
     */
    private Bitmap shareBitmap = null;

    @Override
    public int onCreate() {
        return R.layout.activity_music_details;
    }

    @Override
    public void initData() {
        StkNestedScrollView scrollView = null;
        switch (kind) {
            case 0:
                mDataBinding.layoutDetails1.svDetails.setVisibility(View.VISIBLE);
                scrollView = mDataBinding.layoutDetails1.svDetails;
                break;
            case 1:
                mDataBinding.layoutDetails2.svDetails.setVisibility(View.VISIBLE);
                scrollView = mDataBinding.layoutDetails2.svDetails;
                break;
            case 2:
                mDataBinding.layoutDetails3.svDetails.setVisibility(View.VISIBLE);
                scrollView = mDataBinding.layoutDetails3.svDetails;
                break;
            case 3:
                mDataBinding.layoutDetails4.svDetails.setVisibility(View.VISIBLE);
                scrollView = mDataBinding.layoutDetails4.svDetails;
                break;
            case 4:
                mDataBinding.layoutDetails5.svDetails.setVisibility(View.VISIBLE);
                scrollView = mDataBinding.layoutDetails5.svDetails;
                break;
            case 5:
                mDataBinding.layoutDetails6.svDetails.setVisibility(View.VISIBLE);
                scrollView = mDataBinding.layoutDetails6.svDetails;
                break;
            case 6:
                mDataBinding.layoutDetails7.svDetails.setVisibility(View.VISIBLE);
                scrollView = mDataBinding.layoutDetails7.svDetails;
                break;
            default:
                return;
        }
        // The snapshot is taken once the article is laid out at the screen's width, before the user acts.
        final StkNestedScrollView shown = scrollView;
        // Posting delays the capture until after the queued layout pass, so the view has a real
        // width and height when it is drawn into a bitmap.
        shown.post(new Runnable() {
            @Override
            public void run() {
                shareBitmap = ImageUtils.view2Bitmap(shown);
            }
        });
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.eventContainer);
        mDataBinding.ivMusicDetailsBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mDataBinding.ivMusicDetailsShare.setOnClickListener(this);
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.ivMusicDetailsShare:
                // Ignores taps until the capture in initData has produced a bitmap.
                if (shareBitmap == null) return;
                saveImg();
                break;
        }
    }

    private void saveImg() {
        showDialog(getString(R.string.ready_share_ing));
        RxUtil.create(new RxUtil.Callback<String>() {
            @Override
            public void doBackground(ObservableEmitter<String> emitter) {
                // Each share creates a new PNG path under /myTemp.
                String imgPath = FileUtil.generateFilePath("/myTemp", ".png");
                // Reads the field once, so the checks and the compress use the same bitmap.
                Bitmap bitmap = shareBitmap;
                File file = FileUtils.getFileByPath(imgPath);
                boolean saved = false;
                // An empty or recycled bitmap is only logged and leaves saved false, so an empty
                // path is emitted.
                if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
                    Log.e("ImageUtils", "bitmap is empty.");
                } else if (bitmap.isRecycled()) {
                    Log.e("ImageUtils", "bitmap is recycled.");
                } else {
                    // replace any old file and make sure its folder exists
                    boolean created;
                    // The conditions short-circuit in order. An existing file must first be
                    // deleted, then the folder must exist or be created, and only then does
                    // createNewFile run. Any false step leaves created false.
                    if (file != null && (!file.exists() || file.delete()) && FileUtils.createOrExistsDir(file.getParentFile())) {
                        try {
                            created = file.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                            created = false;
                        }
                    } else {
                        created = false;
                    }
                    if (created) {
                        OutputStream stream = null;
                        try {
                            stream = new BufferedOutputStream(new FileOutputStream(file));
                            // PNG is lossless, so the quality value 100 has no effect; compress
                            // returns false if encoding or writing fails.
                            saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            if (stream != null) {
                                try {
                                    stream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    // A failed close also counts as a failed save, because
                                    // buffered bytes may not have reached the file.
                                    saved = false;
                                }
                            }
                        }
                    } else {
                        Log.e("ImageUtils", "create or delete file <" + file + "> failed.");
                    }
                }
                // The path is emitted only when the picture was written; an empty one means it failed.
                emitter.onNext(saved ? imgPath : "");
            }

            @Override
            public void accept(String path) {
                dismissDialog();
                // Receives the emitted path; an empty path shows the failure toast instead of
                // sharing.
                if (TextUtils.isEmpty(path)) {
                    ToastUtils.showShort(R.string.save_failure);
                    return;
                }
                sharePicture(path);
            }
        });
    }

    private void sharePicture(String path) {
        // The saved file's path is converted to a Uri through UriUtil and attached as EXTRA_STREAM
        // to an image send intent, which the chooser offers to other apps.
        Uri uri = UriUtil.path2Uri(mContext, path);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(intent, "Share"));
    }
}
