package e5;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.banshengyanyu.bottomtrackviewlib.widget.StkAudioTrackView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.spot.sheng.R;

import flc.ast.bean.MyMusicMixBean;

import stark.common.basic.media.audio.IAudioPlayer;

/**
 * Rows of the tracks to join, each with its trim range, a play button and a delete button. The
 * screen answers a play tap by setting isPlaying/isPaused and calling notifyItemChanged(row); that
 * row's next bind then starts, pauses or resumes playback. Rebinding the whole list plays nothing.
 */
public class RemixAdapter extends BaseQuickAdapter<MyMusicMixBean, BaseViewHolder> {
    public static boolean isPlaying;
    public boolean isPaused;
    private final IAudioPlayer mAudioPlayer;
    /**
     * Row passed to the last notifyItemChanged; -1 means none is pending. It is cleared at that
     * row's bind, so a later rebind of the same row, such as after a scroll, does not start or
     * stop playback again.
     */
    private int mChangedRow = -1;
    private int mPlayRow = -1;

    public RemixAdapter(IAudioPlayer audioPlayer) {
        super(R.layout.item_music_remix);
        mAudioPlayer = audioPlayer;
        // Only the first position of a changed range is kept. notifyDataSetChanged reaches
        // onChanged instead, so it records nothing.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                mChangedRow = positionStart;
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, MyMusicMixBean item) {
        int position = holder.getAdapterPosition();
        holder.setText(R.id.tvMusicRemixItemName, item.name);
        holder.setText(R.id.tvMusicRemixItemDesc, item.artist);
        StkAudioTrackView trackView = holder.getView(R.id.atvMusicSplitItemView);
        // Setting the duration resets the range, so it is only set when the row shows another length.
        if (trackView.getDuration() != item.duration) {
            trackView.setDuration(item.duration);
        }
        if (position == mChangedRow) {
            mChangedRow = -1;
            // Stopped means pause. Playing after a pause resumes only if the tapped row is the one
            // paused. Any other case starts the tapped row from its path.
            if (!isPlaying) {
                isPaused = true;
                mAudioPlayer.pause();
            } else if (isPaused && position == mPlayRow) {
                isPaused = false;
                mAudioPlayer.resume();
            } else {
                // Another row was playing: its button goes back to play.
                ImageView oldPlay = mPlayRow == position ? null : (ImageView) getViewByPosition(mPlayRow, R.id.ivMusicRemixItemPlay);
                if (oldPlay != null) {
                    oldPlay.setImageResource(R.drawable.bofang1);
                }
                isPaused = false;
                // Set before play so the icon test below marks this row.
                mPlayRow = position;
                mAudioPlayer.play(item.getPath());
            }
        }
        // Set on every bind, so a recycled holder never keeps another row's pause icon.
        holder.setImageResource(R.id.ivMusicRemixItemPlay, isPlaying && position == mPlayRow ? R.drawable.zanting1 : R.drawable.bofang1);
    }
}
