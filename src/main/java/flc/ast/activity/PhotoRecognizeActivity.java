package flc.ast.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.UriUtils;
import com.spot.sheng.R;

import app.databinding.ActivityPhotoRecognizeBinding;

import flc.ast.BaseAc;

import java.io.File;

/**
 * Takes a photo with the device's camera app and hands it to RecognizeResultActivity, which reads
 * the text on it. Cancelling the camera closes this screen.
 */
public class PhotoRecognizeActivity extends BaseAc<ActivityPhotoRecognizeBinding> {
    /**
     * Must match the request code checked in onActivityResult.
     */
    public static final int REQ_SHOOT_CODE = 1;
    private File mPhotoFile;

    @Override
    public int onCreate() {
        return R.layout.activity_photo_recognize;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // An empty file to write into: the camera app gets a content Uri of it.
        mPhotoFile = new File(getCacheDir(), "shoot.jpg");
        // The old photo is deleted, so a length of 0 later means the camera wrote nothing.
        FileUtils.createFileByDeleteOldFile(mPhotoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, UriUtils.file2Uri(mPhotoFile));
        // These flags let the camera app write to the Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQ_SHOOT_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code leaves the screen open.
        if (requestCode != REQ_SHOOT_CODE) return;
        Bitmap bitmap = null;
        if (resultCode == RESULT_OK) {
            // The full photo is written to the output file; a camera app that ignores it returns
            // only a small bitmap under "data".
            bitmap = mPhotoFile.length() > 0 ? ImageUtils.getBitmap(mPhotoFile, 2048, 2048)
                    : data == null ? null : (Bitmap) data.getParcelableExtra("data");
        }
        // The bitmap is null when the camera was cancelled or nothing came back.
        if (bitmap != null) {
            RecognizeResultActivity.sBitmap = bitmap;
            RecognizeResultActivity.sHasShoot = true;
            startActivity(RecognizeResultActivity.class);
        }
        // This runs in every case, so the screen never stays open after the camera returns.
        finish();
    }
}
