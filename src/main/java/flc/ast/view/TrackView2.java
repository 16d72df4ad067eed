/*
 * Turns RangeTrackView into a seek bar: it has no handles, and a touch on the body moves the play
 * position, which is reported to one listener in three phases.
 */
package flc.ast.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.banshengyanyu.bottomtrackviewlib.RangeTrackView;

/**
 * Play track: the duration and the play position, which touch moves. Times are in ms.
 */
public class TrackView2 extends RangeTrackView {
    /**
     * Callers implement one of the two method sets; each phase of a drag calls both.
     */
    public interface OnSeekListener {
        /**
         * All six methods default to doing nothing, so a caller overrides only the ones it uses.
         */
        default void onSeekStart(long progress) {
        }

        default void onSeek(long progress, long total) {
        }

        default void onSeekEnd(long progress) {
        }

        default void onSeekStarted(long progress) {
        }

        default void onSeekChanged(long progress, long total) {
        }

        default void onSeekFinished(long progress) {
        }
    }

    private OnSeekListener mListener;

    public TrackView2(Context context) {
        super(context);
    }

    public TrackView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(OnSeekListener listener) {
        mListener = listener;
    }

    @Override
    protected boolean hasHandles() {
        // With no handles, the range ends cannot be dragged and only the body takes touches.
        return false;
    }

    @Override
    protected int bodyTarget() {
        return SEEK;
    }

    @Override
    protected void onTrackChanged(int target, int action) {
        if (mListener == null) return;
        // Down starts a seek and move reports the position with the duration; any other action,
        // such as up or cancel, ends it.
        if (action == MotionEvent.ACTION_DOWN) {
            mListener.onSeekStart(mPlayTime);
            mListener.onSeekStarted(mPlayTime);
        } else if (action == MotionEvent.ACTION_MOVE) {
            mListener.onSeek(mPlayTime, mDuration);
            mListener.onSeekChanged(mPlayTime, mDuration);
        } else {
            mListener.onSeekEnd(mPlayTime);
            mListener.onSeekFinished(mPlayTime);
        }
    }
}
