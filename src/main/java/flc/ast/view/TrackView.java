/*
 * Wraps RangeTrackView as a trim track that reports handle moves to one listener; the two setters
 * move one end of the range while keeping the other.
 */
package flc.ast.view;

import android.content.Context;
import android.util.AttributeSet;

import com.banshengyanyu.bottomtrackviewlib.RangeTrackView;

/**
 * Trim track: a start and an end handle over the duration; the span between them can be dragged
 * as a whole. Times are in ms.
 */
public class TrackView extends RangeTrackView {
    public interface OnTrackSeekListener {
        void onStartChanged(long startTime);

        void onRangeChanged(long startTime, long endTime);

        void onEndChanged(long endTime);
    }

    private OnTrackSeekListener mListener;

    public TrackView(Context context) {
        super(context);
    }

    public TrackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(OnTrackSeekListener listener) {
        mListener = listener;
    }

    public void setmStartTime(long startTime) {
        // The current end stays; setmEndTime likewise keeps the current start.
        setRange(startTime, mEndTime);
    }

    public void setmEndTime(long endTime) {
        setRange(mStartTime, endTime);
    }

    @Override
    protected void onTrackChanged(int target, int action) {
        // Without a listener, changes are dropped. The action is not checked, so every touch event
        // of a drag reports; a drag of the span reports both times through onRangeChanged.
        if (mListener == null) return;
        if (target == START) {
            mListener.onStartChanged(mStartTime);
        } else if (target == END) {
            mListener.onEndChanged(mEndTime);
        } else {
            mListener.onRangeChanged(mStartTime, mEndTime);
        }
    }
}
