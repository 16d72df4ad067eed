/*
 * Lists device audio, filtered by a name search, and hands the tapped track to the screen chosen
 * by the static kind. Loading waits for the audio permission callback, builds the list in RxUtil's
 * doBackground and shows it in accept. Kinds 0 to 4 set the target editor's static audioBean. Kind
 * 5 hides the search bar and passes only the path to the player. Kind 6 returns the track to the
 * caller as a result instead of starting a screen.
 */
package flc.ast.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.spot.sheng.R;

import com.blankj.utilcode.util.ConvertUtils;

import e5.MusicAdapter;

import f5.SelMusicBinding;

import flc.ast.BaseAc;
import flc.ast.bean.MyMusicMixBean;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import stark.common.basic.media.MediaLoader;
import stark.common.basic.media.bean.AudioBean;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;
import stark.common.basic.utils.TimeUtil;


public class SelMusicActivity extends BaseAc<SelMusicBinding> {

    //type
    public static int kind = 0;
    private MusicAdapter musicAdapter;
    /**
     * Substring matched against each track name. It starts empty, so the first load lists every
     * track, because contains with an empty string is true.
     */
    private String keyText = "";

    @Override
    public int onCreate() {
        return R.layout.activity_sel_music;
    }

    @Override
    public void initView() {
        mDataBinding.ivTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mDataBinding.ivSelMusicSearch.setOnClickListener(this);
        mDataBinding.rvSelMusic.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        musicAdapter = new MusicAdapter();
        mDataBinding.rvSelMusic.setAdapter(musicAdapter);
        musicAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        // Kind 5 gets its own title and no search bar, since it only opens a track for playing.
        mDataBinding.tvSelMusicTitle.setText(getString(kind == 5 ? R.string.edit_kind_title6 : R.string.sel_music_title));
        mDataBinding.llSelMusicSearchBar.setVisibility(kind == 5 ? View.GONE : View.VISIBLE);
        getPermission();
    }

    @Override
    public void onClickCallback(View view) {
        // Searching re-runs the permission request, and its granted callback reloads the list with
        // the new keyText.
        if (view.getId() == R.id.ivSelMusicSearch) {
            keyText = mDataBinding.etSelMusicSearch.getText().toString();
            getPermission();
        }
    }

    @Override
    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The item comes from the adapter's current list, which is the last filtered result.
        AudioBean audioBean = musicAdapter.getItem(position);
        gotoMusicEdit(audioBean);
    }

    private void getData() {
        RxUtil.create(new RxUtil.Callback<List<AudioBean>>() {
            @Override
            public void accept(List<AudioBean> list) {
                // An empty match list hides the list and shows the empty view instead.
                if (list.size() > 0) {
                    musicAdapter.setList(list);
                    mDataBinding.rvSelMusic.setVisibility(View.VISIBLE);
                    mDataBinding.llSelMusicEmpty.setVisibility(View.GONE);
                } else {
                    mDataBinding.rvSelMusic.setVisibility(View.GONE);
                    mDataBinding.llSelMusicEmpty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void doBackground(ObservableEmitter<List<AudioBean>> emitter) {
                List<AudioBean> matchList = new ArrayList<>();
                List<AudioBean> localList = MediaLoader.loadAudio();
                // A null or empty load gives an empty list rather than an error. Matching is a
                // case-sensitive substring test, so keyText "Song" does not match "my song".
                if (localList != null && localList.size() > 0) {
                    for (AudioBean audioBean : localList) {
                        if (audioBean.getName().contains(keyText)) {
                            matchList.add(audioBean);
                        }
                    }
                }
                emitter.onNext(matchList);
            }
        });
    }

    private void getPermission() {
        // getData runs only from onGranted, so if permission is refused the list is never loaded.
        StkPermissionHelper.permission("stark.permission.ACCESS_AUDIO")
            .reqPermissionDesc(getString(R.string.get_music_permission))
            .callback(new StkPermissionHelper.ACallback() {
                @Override
                public void onGranted() {
                    getData();
                }
            }).request();
    }

    private void gotoMusicEdit(AudioBean audioBean) {
        // Stays null for kind 6 and for values outside 0 to 6, so no screen is started for those.
        Class<?> clz = null;
        switch (kind) {
            case 0:
                MusicCropActivity.audioBean = audioBean;
                clz = MusicCropActivity.class;
                break;
            case 1:
                MusicRemixActivity.audioBean = audioBean;
                clz = MusicRemixActivity.class;
                break;
            case 2:
                MusicFormatActivity.audioBean = audioBean;
                clz = MusicFormatActivity.class;
                break;
            case 3:
                MusicSpeedActivity.audioBean = audioBean;
                clz = MusicSpeedActivity.class;
                break;
            case 4:
                MusicVoiceActivity.audioBean = audioBean;
                clz = MusicVoiceActivity.class;
                break;
            case 5:
                MusicPlayActivity.musicPath = audioBean.getPath();
                clz = MusicPlayActivity.class;
                break;
            case 6:
                List<MyMusicMixBean> mixList = new ArrayList<>();
                String timeText = getString(R.string.time_text) + TimeUtil.getMmss(audioBean.getDuration());
                String dataText = getString(R.string.size_text) + ConvertUtils.byte2FitMemorySize(audioBean.getSize());
                timeText = timeText + "  " + dataText;
                try {
                    // The mix bean takes an int duration, so the long value is checked first. A
                    // value such as 3000000000 changes under the cast, the exception is caught,
                    // and a toast asks for another track while this screen stays open.
                    long duration = audioBean.getDuration();
                    int durationInt = (int) duration;
                    if (duration != durationInt) {
                        throw new ArithmeticException();
                    }
                    mixList.add(new MyMusicMixBean(audioBean.getPath(), audioBean.getName(), timeText, durationInt));
                    Intent intent = new Intent();
                    // The one-item list goes back to the caller under MUSIC_BEAN with RESULT_OK,
                    // and this screen closes.
                    intent.putExtra("MUSIC_BEAN", (Serializable) mixList);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } catch (ArithmeticException e) {
                    ToastUtils.showShort(R.string.music_big_please_sel_music);
                }
                break;
        }
        if (clz != null) {
            startActivity(clz);
        }
    }
}
