/*
 * Shows text recognised from a captured bitmap or a photo, speaks it through text-to-speech, and
 * lets the user apply a vocal effect, adjust speed and pitch, and save the audio. initData waits
 * for speech initialisation, then runs recognition and fills the effect grid. convert2Wav turns an
 * audio file into a wav in mOriginalPath and plays it. Selecting an effect writes a processed copy
 * to mVocalSoundPath, and mCurrentType decides which of the two files confirm saves. The input
 * image and the chosen effect index live in static fields, so they outlive a single instance of
 * the screen.
 */
package flc.ast.activity;

import VideoHandle.EpEditor;
import VideoHandle.OnEditorListener;

import ocr.OcrServiceHolder;

import android.content.Intent;
import android.graphics.Bitmap;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.GridLayoutManager;

import app.adapter.VocalSoundAdapter;
import app.databinding.VoiceSettingBaseBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.demon.fmodsound.FmodSound;
import com.spot.sheng.R;
import com.valtaza.imgocr.api.BitmapOcrTask;
import com.valtaza.imgocr.api.OcrCallback;
import com.valtaza.imgocr.api.OcrManager;
import com.valtaza.imgocr.api.bean.OcrRetBean;

import common.ImageLoader;

import flc.ast.BaseAc;
import flc.ast.bean.VocalSoundBean;
import flc.ast.dialog.RenameDialog;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.FileUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import stark.common.basic.media.audio.AudioFormat;
import stark.common.basic.media.audio.AudioPlayerImpl;
import stark.common.basic.media.audio.IAudioPlayer;
import stark.common.basic.tts.TtSpeaker;
import stark.common.basic.utils.BitmapUtil;
import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.WorkPathUtil;

public class RecognizeResultActivity extends BaseAc<VoiceSettingBaseBinding> implements SeekBar.OnSeekBarChangeListener {
    /**
     * Wav file that effects read from and that confirm saves when no effect is active. It is null
     * until convert2Wav runs, and TextUtils.isEmpty treats that as empty.
     */
    private String mOriginalPath;
    /**
     * Output of the latest effect run, cleared to an empty string when the effect is deselected.
     */
    private String mVocalSoundPath;
    /**
     * Recomputed on every onClickCallback from mCurrentType, then read by showRenameDialog.
     */
    private String mResultPath;
    private List<VocalSoundBean> mVocalSoundBeanList = new ArrayList<>();
    private VocalSoundAdapter mVocalSoundAdapter;
    /**
     * Static inputs: when sHasShoot is true getCharContent recognises sBitmap, otherwise the image
     * at sPhotoPath; onDestroy recycles sBitmap.
     */
    public static Bitmap sBitmap;
    public static String sPhotoPath;
    public static boolean sHasShoot;
    private TtSpeaker mTtSpeaker;
    public AudioPlayerImpl mAudioPlayer;
    // 6 means a vocal effect has been applied, otherwise the original audio is used
    private int mCurrentType;
    public static final int REQ_PREVIEW_CODE = 1;
    private boolean mSpeakerReady;
    /**
     * The 1.0 defaults are turned into seek bar positions in initView; after that, user drags on
     * the bars set these values.
     */
    private float mSpeed = 1.0f;
    private float mPitch = 1.0f;
    /**
     * Grid index of the selected effect, or -1 for none; because it is static, getVoiceData
     * restores it in a later instance.
     */
    public static int sChooseIndex = -1;

    /**
     * Runs recognition on the chosen source and joins the recognised words with newlines, with no
     * trailing one, so the words "Hi" and "there" show as two lines. The bitmap source goes
     * through RxUtil with a BitmapOcrTask, while the photo source calls the API directly. The two
     * callbacks differ only in the speech-done callback they pass.
     */
    private void getCharContent() {
        if (sHasShoot) {
            OcrManager ocrService = OcrServiceHolder.getOcrService();
            Bitmap bitmap = sBitmap;
            OcrCallback ocrCallback = new OcrCallback() {
                @Override
                public void onResult(String tag, String msg, Object result) {
                    List<OcrRetBean.Word> list = (List<OcrRetBean.Word>) result;
                    // The result can arrive after the screen is destroyed, so the views are left
                    // untouched then.
                    if (RecognizeResultActivity.this.isDestroyed()) {
                        return;
                    }
                    // A null list means recognition failed, and msg carries the text shown to the
                    // user.
                    if (list == null) {
                        ToastUtils.showShort(msg);
                    } else {
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int i = 0; i < list.size(); i++) {
                            stringBuilder.append(list.get(i).getWords());
                            if (i != list.size() - 1) {
                                stringBuilder.append("\n");
                            }
                        }
                        mDataBinding.tvContent.setText(stringBuilder.toString());
                        dismissDialog();
                        String tempText = mDataBinding.tvContent.getText().toString();
                        // If the joined text is empty, for example because no words were found,
                        // the user is sent back.
                        if (TextUtils.isEmpty(tempText)) {
                            ToastUtils.showShort( R.string.et_home_tips1);
                            onBackPressed();
                        } else {
                            // mSpeakerReady is set by the TTS init callback; when TTS failed the text is
                            // still shown but not spoken.
                            if (!mSpeakerReady) {
                                ToastUtils.showShort( R.string.no_support_speak_hint);
                                return;
                            }
                            mTtSpeaker.speak(tempText, false, new SpeechDoneCallback(RecognizeResultActivity.this));
                        }
                    }
                }
            };
            RxUtil.create(this, new BitmapOcrTask(ocrService, bitmap, RecognizeResultActivity.this, ocrCallback));
        } else {
            OcrManager ocrService = OcrServiceHolder.getOcrService();
            String photoPath = sPhotoPath;
            OcrCallback ocrCallback = new OcrCallback() {
                @Override
                public void onResult(String tag, String msg, Object result) {
                    List<OcrRetBean.Word> list = (List<OcrRetBean.Word>) result;
                    if (RecognizeResultActivity.this.isDestroyed()) {
                        return;
                    }
                    if (list == null) {
                        ToastUtils.showShort(msg);
                    } else {
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int i = 0; i < list.size(); i++) {
                            stringBuilder.append(list.get(i).getWords());
                            if (i != list.size() - 1) {
                                stringBuilder.append("\n");
                            }
                        }
                        mDataBinding.tvContent.setText(stringBuilder.toString());
                        dismissDialog();
                        String tempText = mDataBinding.tvContent.getText().toString();
                        if (TextUtils.isEmpty(tempText)) {
                            ToastUtils.showShort( R.string.et_home_tips1);
                            onBackPressed();
                        } else {
                            if (!mSpeakerReady) {
                                ToastUtils.showShort( R.string.no_support_speak_hint);
                                return;
                            }
                            mTtSpeaker.speak(tempText, false, new SpeechDoneFallbackCallback(RecognizeResultActivity.this));
                        }
                    }
                }
            };
            ocrService.ocrApi.imgUrlOcr(this, photoPath, ocrCallback);
        }
    }

    /**
     * Produces a wav of the given audio, stores its path in mOriginalPath and plays it. A source
     * whose extension is wav in any letter case is used directly. Any other source is converted by
     * EpEditor into a new file in tmpFolder, with the dialog showing progress along the way.
     */
    final void convert2Wav(String originalPath) {
        String fileSuffix = FileUtils.getFileExtension(originalPath);
        // A wav source needs no conversion: it is used and played as it is.
        if (fileSuffix.equalsIgnoreCase("wav")) {
            mOriginalPath = originalPath;
            mAudioPlayer.play(mOriginalPath);
            return;
        }
        mOriginalPath = FileUtil.generateFilePath("/tmpFolder", AudioFormat.WAV.getSuffix());
        EpEditor.audioFormatConvert(originalPath, mOriginalPath, new OnEditorListener() {
            @Override
            public void onSuccess() {
                mAudioPlayer.play(mOriginalPath);
                dismissDialog();
            }

            @Override
            public void onFailure() {
                dismissDialog();
                ToastUtils.showShort( R.string.convert_fail);
            }

            @Override
            public void onProgress(float progress) {
                // Progress is cut to an integer, so 37.8 shows as 37, and the percent sign is
                // passed as a separate format argument.
                showDialog(getString(R.string.convert_loading, (int) progress, "%"));
            }
        });
    }

    /**
     * Fills the effect grid with six fixed entries, pairing each icon and effect type with a name
     * from vocal_sound_list by position, so that array needs at least six items. It uses the
     * adapter built in initView and then restores the highlight from sChooseIndex.
     */
    private void getVoiceData() {
        String[] voiceNames = getResources().getStringArray(R.array.vocal_sound_list);
        mVocalSoundBeanList.add(new VocalSoundBean(R.drawable.ali, 3, voiceNames[0]));
        mVocalSoundBeanList.add(new VocalSoundBean(R.drawable.acx, 2, voiceNames[1]));
        mVocalSoundBeanList.add(new VocalSoundBean(R.drawable.ahh, 6, voiceNames[2]));
        mVocalSoundBeanList.add(new VocalSoundBean(R.drawable.agx, 1, voiceNames[3]));
        mVocalSoundBeanList.add(new VocalSoundBean(R.drawable.akb, 7, voiceNames[4]));
        mVocalSoundBeanList.add(new VocalSoundBean(R.drawable.akl, 5, voiceNames[5]));
        mVocalSoundAdapter.setList(mVocalSoundBeanList);

        mVocalSoundAdapter.selectedPosition = sChooseIndex;
        mVocalSoundAdapter.notifyDataSetChanged();
    }

    /**
     * Asks for a name and copies mResultPath into the work audio folder under that name, keeping
     * the source extension: the name "memo" with a wav result becomes memo.wav. The preview screen
     * is configured through its static fields before it is started with REQ_PREVIEW_CODE.
     */
    private void showRenameDialog() {
        RenameDialog dialog = new RenameDialog(mContext);
        dialog.setListener(new RenameDialog.OnRenameListener() {
            @Override
            public void onRename(String fileName) {
                dialog.dismiss();
                String destPath = WorkPathUtil.generateAudioFilePathByName(fileName + "." + FileUtils.getFileExtension(mResultPath));
                FileUtils.copy(mResultPath, destPath);
                AudioPreviewActivity.sHasCreateRecord = false;
                AudioPreviewActivity.sHasVoice = true;
                AudioPreviewActivity.sAudioPath = destPath;
                startActivityForResult(new Intent(mContext, AudioPreviewActivity.class), REQ_PREVIEW_CODE);
            }
        });
        dialog.show();
    }

    @Override
    public void initData() {
        // Recognition and the voice list wait for TTS initialisation, so mSpeakerReady is known before any
        // text is spoken.
        showDialog(getString(R.string.init_hint));
        mTtSpeaker = new TtSpeaker(new TtSpeaker.IInitListener() {
            @Override
            public void onInit(boolean success, TextToSpeech textToSpeech) {
                // The callback runs on both success and failure, so recognition and the grid
                // always follow initialisation.
                mSpeakerReady = success;
                dismissDialog();
                getCharContent();
                getVoiceData();
            }
        });
    }

    @Override
    public void initView() {
        mDataBinding.ivBack.setOnClickListener(this);
        mDataBinding.tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        mDataBinding.ivCopy.setOnClickListener(this);
        mDataBinding.rvVocalSound.setLayoutManager(new GridLayoutManager(mContext, 3));
        mVocalSoundAdapter = new VocalSoundAdapter();
        mDataBinding.rvVocalSound.setAdapter(mVocalSoundAdapter);
        mVocalSoundAdapter.setOnItemClickListener(this);
        mDataBinding.ivConfirm.setOnClickListener(this);
        mDataBinding.ivPlay.setOnClickListener(this);
        mDataBinding.sbTone.setOnSeekBarChangeListener(this);
        mDataBinding.sbSpeed.setOnSeekBarChangeListener(this);
        // With maxima of 15 and 19, the speed bar has 16 positions and the tone bar has 20;
        // ImageLoader maps between these positions and the float values.
        mDataBinding.sbSpeed.setMax(15);
        mDataBinding.sbTone.setMax(19);
        // These calls are not user-driven, so onProgressChanged ignores them and the labels keep
        // their layout text.
        mDataBinding.sbSpeed.setProgress(ImageLoader.speedToProgress(mSpeed));
        mDataBinding.sbTone.setProgress(ImageLoader.pitchToProgress(mPitch));

        mAudioPlayer = new AudioPlayerImpl();
        mAudioPlayer.setListener(new IAudioPlayer.IListener() {
            @Override
            public void onPlayChange(boolean isPlay) {
                if (isPlay) {
                    mDataBinding.ivPlay.setImageResource(R.drawable.azantt);
                } else {
                    // A stop reported while the screen is finishing leaves the icon alone.
                    if (isFinishing()) return;
                    mDataBinding.ivPlay.setImageResource(R.drawable.aboff);
                }
            }

            @Override
            public void onUpdatePlayTime(int playTime, int totalTime) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_PREVIEW_CODE && resultCode != RESULT_OK) {
            onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // FastClickUtil drops a tap that comes too soon after the previous one.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivCopy:
                ClipboardUtils.copyText(mDataBinding.tvContent.getText().toString());
                ToastUtils.showShort( R.string.copy_success_hint);
                break;
            case R.id.ivPlay:
                // Pause and resume act on whichever file the player last played.
                if (mAudioPlayer.isPlaying()) {
                    mAudioPlayer.pause();
                } else {
                    mAudioPlayer.resume();
                }
                break;
            // ivConfirm has no case here, so its taps fall through to the base class.
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    public void onClickCallback(View v) {
        mResultPath = mCurrentType != 6 ? mOriginalPath : mVocalSoundPath;
        switch (v.getId()) {
            case R.id.ivConfirm:
                // Before the text has been spoken there is no file to save.
                if (TextUtils.isEmpty(mResultPath)) {
                    ToastUtils.showShort(R.string.please_choose_char_hint);
                    break;
                }
                showRenameDialog();
                break;
        }
    }

    @Override
    public int onCreate() {
        return R.layout.activity_recognize_result;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mAudioPlayer.stop();
        if (sBitmap != null) BitmapUtil.recycle(sBitmap);
    }

    @Override
    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        VocalSoundBean vocalBean = mVocalSoundAdapter.getItem(position);
        if (vocalBean.isSelected()) {
            vocalBean.setSelected(false);
            mVocalSoundPath = "";
            mCurrentType = 0;
        } else {
            // Until the text has been spoken there is no audio for an effect to change.
            if (TextUtils.isEmpty(mOriginalPath)) {
                ToastUtils.showShort(R.string.please_choose_char_hint);
                return;
            }
            // Only one effect stays selected: the previously chosen bean is cleared unless it is
            // this one or nothing was chosen.
            if (sChooseIndex != position && sChooseIndex != -1) {
                mVocalSoundAdapter.getItem(sChooseIndex).setSelected(false);
            }
            vocalBean.setSelected(true);
            showDialog(getString(R.string.convert_loading1));
            RxUtil.create(new RxUtil.Callback<Integer>() {
                @Override
                public void doBackground(ObservableEmitter<Integer> emitter) {
                    // Every effect run reuses this file name, so each run replaces the previous
                    // output.
                    mVocalSoundPath = FileUtil.generateFilePathByName("/tmpFolder", "tmpVocal.wav");
                    int result = FmodSound.INSTANCE.saveSound(mOriginalPath, vocalBean.getVocalSoundType(), mVocalSoundPath);
                    emitter.onNext(result);
                }

                @Override
                public void accept(Integer result) {
                    // A saveSound result of 0 counts as success, and any other value as failure.
                    if (result == 0) {
                        ToastUtils.showShort( R.string.convert_success);
                        mAudioPlayer.play(mVocalSoundPath);
                        mCurrentType = 6;
                        dismissDialog();
                    } else {
                        // The failed run may have overwritten an earlier effect's file.
                        mCurrentType = 0;
                        dismissDialog();
                        ToastUtils.showShort( R.string.convert_fail);
                    }
                }
            });
        }

        // Both branches reach this line, but the early return above does not, so a refused
        // selection leaves sChooseIndex unchanged. Selecting item 2 sets it to 2, and tapping item
        // 2 again sets it to -1.
        sChooseIndex = vocalBean.isSelected() ? position : -1;
        mVocalSoundAdapter.selectedPosition = sChooseIndex;
        mVocalSoundAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        mAudioPlayer.pause();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.sbSpeed:
                if (!fromUser) return;
                mSpeed = ImageLoader.progressToSpeed(progress);
                mDataBinding.tvSpeed.setText("x" + String.format("%.1f", mSpeed));
                // The listeners are attached in initView before the player is created, which is
                // why the player is checked for null.
                if (mAudioPlayer != null) mAudioPlayer.setSpeed(mSpeed);
                break;
            case R.id.sbTone:
                if (!fromUser) return;
                mPitch = ImageLoader.progressToPitch(progress);
                mDataBinding.tvTone.setText("x" + String.format("%.1f", mPitch));
                if (mAudioPlayer != null) mAudioPlayer.setPitch(mPitch);
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStop() {
        super.onStop();
        mAudioPlayer.pause();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
