package flc.ast.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Play track of the format screen; the same as TrackView2.
 */
public class StkAudioTrackView1 extends TrackView2 {
    /**
     * Both constructors pass straight to TrackView2.
     */
    public StkAudioTrackView1(Context context) {
        super(context);
    }

    public StkAudioTrackView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
