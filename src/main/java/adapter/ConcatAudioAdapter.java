/*
 * Lists the tracks picked for joining or mixing, and lets each row play, pause or drop its track
 * and set the part of it to keep. Two lists stay in step: audioPaths holds the file paths, and
 * items, the adapter's own data, holds one AudioItem per path. One shared IAudioPlayer plays one
 * row at a time, and mPlayItem records which row that is. Each row's TrackView writes the chosen
 * range back into that row's ClipRange, and other code reads it through the getters.
 */
package adapter;

import androidx.annotation.NonNull;

import com.banshengyanyu.bottomtrackviewlib.TrackView;
import com.blankj.utilcode.util.FileUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.spot.sheng.R;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.media.audio.IAudioPlayer;
import stark.common.basic.utils.MediaUtil;

/**
 * Rows of the tracks to join or mix, each with play and remove buttons and a trim range. Callers add files
 * to audioPaths; each added path becomes an AudioItem in items, the adapter's data.
 */
public class ConcatAudioAdapter extends BaseQuickAdapter<ConcatAudioAdapter.AudioItem, BaseViewHolder> {
    public final List<AudioItem> items;
    /**
     * Only the single-argument add is overridden, so only add(path) also appends an AudioItem to
     * the adapter data. This add does not redraw the list, so the adapter still has to be notified
     * after adding.
     */
    public final List<String> audioPaths = new ArrayList<String>() {
        @Override
        public boolean add(String path) {
            getData().add(new AudioItem(path));
            return super.add(path);
        }
    };
    private final IAudioPlayer mAudioPlayer;
    /**
     * The row last started on the player, or null when there is none. It keeps its value while
     * paused, so a second tap on that row resumes instead of restarting.
     */
    private AudioItem mPlayItem;

    public ConcatAudioAdapter(IAudioPlayer audioPlayer) {
        super(R.layout.item_ae_concat_audio, new ArrayList<>());
        items = getData();
        mAudioPlayer = audioPlayer;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, AudioItem item) {
        holder.setText(R.id.tvAeConcatName, FileUtils.getFileName(item.path));
        // Pause shows only on the row that owns the player, and only while it is actually playing.
        boolean playing = item == mPlayItem && mAudioPlayer.isPlaying();
        holder.setImageResource(R.id.ivAeConcatPlay, playing ? R.drawable.ic_ae_pause : R.drawable.ic_ae_play);
        holder.getView(R.id.ivAeConcatPlay).setOnClickListener(v -> {
            // A tap on another row plays its file from the start. A tap on the same row toggles
            // between pause and resume. The full refresh afterwards resets the icon of the row
            // that lost the player.
            if (item != mPlayItem) {
                mPlayItem = item;
                mAudioPlayer.play(item.path);
            } else if (mAudioPlayer.isPlaying()) {
                mAudioPlayer.pause();
            } else {
                mAudioPlayer.resume();
            }
            notifyDataSetChanged();
        });
        holder.getView(R.id.ivAeConcatDelete).setOnClickListener(v -> {
            // Stopping first keeps a removed track from playing on with no row left to pause it.
            if (item == mPlayItem) {
                mAudioPlayer.stop();
                mPlayItem = null;
            }
            // Both lists must lose the entry to stay in step. The path list drops its first equal
            // string, so if a file was added twice, one copy stays. The item is removed by
            // identity.
            audioPaths.remove(item.path);
            items.remove(item);
            notifyDataSetChanged();
        });
        TrackView trackView = holder.getView(R.id.aeConcatTrackView);
        // A view that shows another item takes that item's range.
        if (trackView.getTag() != item) {
            trackView.setTag(item);
            trackView.setDuration((int) item.duration);
            trackView.setRange(item.clipRange.startTime, item.clipRange.endTime);
        }
        // The listener is set on every bind, so a recycled view's callbacks write to the item it
        // shows now. The range is read from the view, not from the callback arguments.
        trackView.setListener(new TrackView.OnTrackListener() {
            @Override
            public void onRangeChanged(long progress, long dragPoint) {
                item.clipRange.startTime = trackView.getStartTime();
                item.clipRange.endTime = trackView.getEndTime();
            }

            @Override
            public void onPositionChanged(long progress) {
            }

            @Override
            public void onPositionSelected(long progress) {
            }
        });
    }

    /** One track: its file, its length in ms and the range of it that is used. */
    public static class AudioItem {
        public final String path;
        public final long duration;
        public final ClipRange clipRange = new ClipRange();

        public AudioItem(String path) {
            this.path = path;
            // The length is read once, here, and the range starts as the whole file, from 0 to
            // this length.
            duration = MediaUtil.getDuration(path);
            clipRange.endTime = duration;
        }
    }

    /** Start and end of the used range, in ms. */
    public static class ClipRange {
        /**
         * These are private but written inside ConcatAudioAdapter, since nested classes share
         * access. Other code can only read them.
         */
        private long startTime;
        private long endTime;

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }
    }
}
