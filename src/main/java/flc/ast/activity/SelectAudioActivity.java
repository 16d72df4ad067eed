/*
 * Lets the user pick one audio file, either from a list of device audio loaded in the background
 * or from the system picker, and sends its path to the tool chosen by the static sEnterType. Both
 * the list's confirm button and onActivityResult route with the same six cases. Each case either
 * stores the path in a static field of the target activity and starts it, or, when sHasAgain is
 * true, returns the path as the "data" extra through setResult. Type 4 refuses audio with a
 * duration of 20000 or more and keeps this screen open until AudioToCharActivity reports back;
 * other handled cases close the screen at once.
 */
package flc.ast.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.spot.sheng.R;

import app.adapter.AudioChooseAdapter;
import app.databinding.ActivitySelectAudioBinding;

import flc.ast.BaseAc;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.List;

import stark.common.basic.media.MediaLoader;
import stark.common.basic.media.bean.AudioBean;
import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.IntentUtil;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.RxUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.blankj.utilcode.util.UriUtils;

public class SelectAudioActivity extends BaseAc<ActivitySelectAudioBinding> {

    /**
     * Routing key read when confirming a list item, with cases 1 to 6. It is also passed to the
     * picker as the request code, so onActivityResult sees the same value in requestCode.
     */
    public static int sEnterType;
    /**
     * When true, cases 3 to 6 return the chosen path to the caller instead of opening the tool
     * screen; cases 1 and 2 ignore it.
     */
    public static boolean sHasAgain;

    private AudioChooseAdapter mAudioAdapter;

    /**
     * Request code for AudioToCharActivity; 9 lies outside 1 to 6, so its result never reaches the
     * path-routing switch.
     */
    public static final int REQ_CHAR_CODE = 9;

    /**
     * Index of the list item currently flagged as selected; it starts at 0, so the first click
     * clears item 0's flag, which is harmless when nothing was selected.
     */
    private int mCurIndex = 0;

    /**
     * Path of the clicked list item; it stays null until a click, and the confirm handler then
     * shows a hint instead of routing.
     */
    private String mSelPath;

    /**
     * Opens the system audio picker only after the storage permission is granted; if it is
     * refused, a toast is the only effect and no activity starts.
     */
    private void selectAudio(int enterType) {
        String[] permission = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        PermissionUtils permissionUtils = PermissionUtils.permission(permission);
        permissionUtils.callback(new PermissionUtils.SingleCallback() {
            @Override
            public void callback(boolean isAllGranted, List<String> granted, List<String> deniedForever, List<String> denied) {
                if (isAllGranted) {
                    // enterType becomes the request code, for example 4 for the speech-to-text
                    // route, which onActivityResult then matches in its switch.
                    IntentUtil.pickAudio(SelectAudioActivity.this, enterType);
                } else {
                    ToastUtils.showShort(R.string.permission_no_granted);
                }
            }
        });

        // The callback is registered before request() so that the grant result has somewhere to
        // go.
        permissionUtils.request();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CHAR_CODE) {
            // Result from AudioToCharActivity
            if (resultCode == Activity.RESULT_OK) {
                // Success from the text screen leaves this screen open; any other result closes it
                // with onBackPressed.
                return;
            }
            onBackPressed();
            return;
        }
        // A cancelled pick or a missing Uri leaves the screen as it is.
        if (resultCode != Activity.RESULT_OK) return;
        Uri uri = data.getData();
        if (uri == null) return;
        // UriUtils turns the content Uri into a File so that the target screens receive a plain
        // filesystem path.
        String path = UriUtils.uri2File(uri).getAbsolutePath();
        switch (requestCode) {
            case 1:
                AudioClipsActivity.sOriAudioPath = path;
                startActivity(AudioClipsActivity.class);
                break;
            case 2:
                AudioSpeedActivity.sAudioPath = path;
                startActivity(AudioSpeedActivity.class);
                break;
            case 3:
                if (sHasAgain) {
                    Intent intent = new Intent();
                    intent.putExtra("data", path);
                    setResult(Activity.RESULT_OK, intent);
                } else {
                    AudioMixActivity.sMixPath = path;
                    startActivity(AudioMixActivity.class);
                }
                break;
            case 4:
                long duration = MediaUtil.getDuration(path);
                // A duration of 25000, for example, shows the hint and returns before
                // onBackPressed, so the user can choose another file.
                if (duration >= 20 * 1000) {
                    ToastUtils.showShort(R.string.change_20min_voice_hint);
                    return;
                }
                if (sHasAgain) {
                    Intent intent = new Intent();
                    intent.putExtra("data", path);
                    setResult(Activity.RESULT_OK, intent);
                } else {
                    AudioToCharActivity.sAudioPath = path;
                    Intent intent = new Intent(mContext, AudioToCharActivity.class);
                    // The early return skips onBackPressed; this screen waits for the
                    // REQ_CHAR_CODE result, which then decides whether it closes.
                    startActivityForResult(intent, REQ_CHAR_CODE);
                    return;
                }
                break;
            case 5:
                if (sHasAgain) {
                    Intent intent = new Intent();
                    intent.putExtra("data", path);
                    setResult(Activity.RESULT_OK, intent);
                } else {
                    AudioMergeActivity.sMergePath = path;
                    startActivity(AudioMergeActivity.class);
                }
                break;
            case 6:
                if (sHasAgain) {
                    Intent intent = new Intent();
                    intent.putExtra("data", path);
                    setResult(Activity.RESULT_OK, intent);
                } else {
                    AudioFormatActivity.sAudioPath = path;
                    startActivity(AudioFormatActivity.class);
                }
                break;
            default:
                // Unknown request codes return without closing the screen.
                return;
        }
        // Closes the screen after every handled case except type 4 without sHasAgain; when
        // sHasAgain is true, the result set above is delivered as the screen finishes.
        onBackPressed();
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            // Confirms the item picked from the in-app list, mirroring the picker routing but
            // reading sEnterType and mSelPath.
            case R.id.tvConfirmSel:
                if (!TextUtils.isEmpty(mSelPath)) {
                    switch (sEnterType) {
                        case 1:
                            AudioClipsActivity.sOriAudioPath = mSelPath;
                            startActivity(AudioClipsActivity.class);
                            break;
                        case 2:
                            AudioSpeedActivity.sAudioPath = mSelPath;
                            startActivity(AudioSpeedActivity.class);
                            break;
                        case 3:
                            if (sHasAgain) {
                                Intent intent = new Intent();
                                intent.putExtra("data", mSelPath);
                                setResult(Activity.RESULT_OK, intent);
                            } else {
                                AudioMixActivity.sMixPath = mSelPath;
                                startActivity(AudioMixActivity.class);
                            }
                            break;
                        case 4:
                            long duration = MediaUtil.getDuration(mSelPath);
                            // The same duration limit as the picker path applies: at 20000 or more
                            // the screen stays open.
                            if (duration >= 20 * 1000) {
                                ToastUtils.showShort(R.string.change_20min_voice_hint);
                                return;
                            }
                            if (sHasAgain) {
                                Intent intent = new Intent();
                                intent.putExtra("data", mSelPath);
                                setResult(Activity.RESULT_OK, intent);
                            } else {
                                AudioToCharActivity.sAudioPath = mSelPath;
                                Intent intent = new Intent(mContext, AudioToCharActivity.class);
                                startActivityForResult(intent, REQ_CHAR_CODE);
                                // As in onActivityResult, this screen stays open until
                                // AudioToCharActivity returns on REQ_CHAR_CODE.
                                return;
                            }
                            break;
                        case 5:
                            if (sHasAgain) {
                                Intent intent = new Intent();
                                intent.putExtra("data", mSelPath);
                                setResult(Activity.RESULT_OK, intent);
                            } else {
                                AudioMergeActivity.sMergePath = mSelPath;
                                startActivity(AudioMergeActivity.class);
                            }
                            break;
                        case 6:
                            if (sHasAgain) {
                                Intent intent = new Intent();
                                intent.putExtra("data", mSelPath);
                                setResult(Activity.RESULT_OK, intent);
                            } else {
                                AudioFormatActivity.sAudioPath = mSelPath;
                                startActivity(AudioFormatActivity.class);
                            }
                            break;
                        default:
                            return;
                    }
                    onBackPressed();
                } else {
                    // Confirming before any list click only shows this hint.
                    ToastUtils.showShort(R.string.please_first_choose_hint);
                }
                break;
            // Opens the system picker as an alternative to the list; its result arrives in
            // onActivityResult.
            case R.id.tvConfirm:
                selectAudio(sEnterType);
                break;
        }
    }

    @Override
    public int onCreate() {
        return R.layout.activity_select_audio;
    }

    @Override
    public void initView() {
        getStartEvent5(mDataBinding.eventContainer);
        mDataBinding.tvConfirmSel.setOnClickListener(this);
        mDataBinding.tvConfirm.setOnClickListener(this);

        mDataBinding.rvAudio.setLayoutManager(new LinearLayoutManager(mContext));
        mAudioAdapter = new AudioChooseAdapter();
        mDataBinding.rvAudio.setAdapter(mAudioAdapter);
        mAudioAdapter.setOnItemClickListener(this);

        mDataBinding.ivBack.setOnClickListener(this);
        mDataBinding.confirmSelBar.setOnClickListener(this);
    }

    @Override
    public void initData() {
        getAudioData();
    }

    /**
     * Shows a loading dialog, runs MediaLoader.loadAudio in RxUtil's background step and handles
     * the list in accept, which dismisses the dialog first.
     */
    private void getAudioData() {
        showDialog(getString(R.string.loading));
        RxUtil.create(new RxUtil.Callback<List<AudioBean>>() {
            @Override
            public void doBackground(ObservableEmitter<List<AudioBean>> emitter) {
                emitter.onNext(MediaLoader.loadAudio());
            }

            @Override
            public void accept(List<AudioBean> mediaList) {
                dismissDialog();
                // A null or empty list hides the RecyclerView and shows the no-data text in its
                // place.
                if (mediaList != null && mediaList.size() != 0) {
                    mDataBinding.rvAudio.setVisibility(View.VISIBLE);
                    mDataBinding.tvNoData.setVisibility(View.GONE);
                } else {
                    mDataBinding.rvAudio.setVisibility(View.GONE);
                    mDataBinding.tvNoData.setVisibility(View.VISIBLE);
                    mDataBinding.tvNoData.setText(R.string.no_data);
                }
                if (mAudioAdapter != null) {
                    // The adapter receives the list even when it is null or empty, so any earlier
                    // contents are replaced.
                    mAudioAdapter.setNewInstance(mediaList);
                }
            }
        });
    }

    /**
     * Keeps a single selection. For example, clicking item 2 and then item 5 clears item 2's flag,
     * sets item 5's flag and stores index 5. It then redraws the whole list and shows the confirm
     * bar.
     */
    @Override
    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        mAudioAdapter.getItem(mCurIndex).setSelected(false);
        mAudioAdapter.getItem(position).setSelected(true);
        mCurIndex = position;
        mAudioAdapter.notifyDataSetChanged();
        mSelPath = mAudioAdapter.getItem(position).getPath();
        mDataBinding.confirmSelBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Drops taps that come too soon after the previous one, before any routing, including taps
        // passed on to super.onClick.
        if (FastClickUtil.isFastClick()) return;
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            default:
                super.onClick(v);
                break;
        }
    }
}
