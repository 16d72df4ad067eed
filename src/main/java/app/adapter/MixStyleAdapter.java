/*
 * Lists mix track paths by file name and ties the row at selectedPosition to the shared audio
 * player. That row shows the playing icon, receives the player's play-state and time callbacks,
 * and drives seeks from its track view. Every other row shows the stopped icon.
 */
package app.adapter;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.spot.sheng.R;

import app.databinding.MixStyleBinding;

import com.blankj.utilcode.util.FileUtils;

import flc.ast.view.TrackView2;

import stark.common.basic.adapter.BaseDBRVAdapter;
import stark.common.basic.media.audio.IAudioPlayer;

public class MixStyleAdapter extends BaseDBRVAdapter<String, MixStyleBinding> {
    public int selectedPosition;
    /**
     * Must be set before a row at selectedPosition is bound, since setListener is called on it
     * without a null check. The seek callbacks do check it.
     */
    public IAudioPlayer audioPlayer;

    public MixStyleAdapter() {
        super(R.layout.item_rv_mix_style, 0);
    }

    @Override
    public void convert(BaseDataBindingHolder<MixStyleBinding> holder, String path) {
        super.convert(holder, path);

        MixStyleBinding dataBinding = holder.getDataBinding();
        int position = holder.getBindingAdapterPosition();
        dataBinding.tvName.setText(FileUtils.getFileName(path));

        if (selectedPosition == position) {
            dataBinding.ivPlay.setImageResource(R.drawable.azantt);
            // The player holds one listener, so each bind of the selected row replaces the
            // previous one. From then on the player reports only to this holder's views.
            audioPlayer.setListener(new IAudioPlayer.IListener() {
                @Override
                public void onPlayChange(boolean isPlaying) {
                    // Only stopping is reflected here; the playing icon is set at bind time.
                    if (!isPlaying) {
                        dataBinding.ivPlay.setImageResource(R.drawable.aboff);
                    }
                }

                @Override
                public void onUpdatePlayTime(int currentTime, int totalTime) {
                    dataBinding.trackView.setDuration(totalTime);
                    dataBinding.trackView.setPlayTime(currentTime);
                }
            });
            // All three seek callbacks do the same thing: narrow the progress to int, seek there
            // and resume. Any seek event therefore resumes playback from the new position.
            dataBinding.trackView.setListener(new TrackView2.OnSeekListener() {
                @Override
                public void onSeekChanged(long progress, long total) {
                    if (audioPlayer != null) {
                        audioPlayer.seekTo((int) progress);
                        audioPlayer.resume();
                    }
                }

                @Override
                public void onSeekStarted(long progress) {
                    if (audioPlayer != null) {
                        audioPlayer.seekTo((int) progress);
                        audioPlayer.resume();
                    }
                }

                @Override
                public void onSeekFinished(long progress) {
                    if (audioPlayer != null) {
                        audioPlayer.seekTo((int) progress);
                        audioPlayer.resume();
                    }
                }
            });
        } else {
            dataBinding.ivPlay.setImageResource(R.drawable.aboff);
        }
    }
}
