/*
 * After a successful conversion, points the activity's musicPath at the converted wav, which later
 * renders read, then plays it and starts the timer.
 */
package flc.ast.activity;

public class PlayConvertedRunnable implements Runnable {
    public final ConvertListener listener;

    public PlayConvertedRunnable(ConvertListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.musicPath = listener.path;
        listener.activity.mFmodAudioPlayer.play(listener.activity.musicPath);
        listener.activity.startTime();
    }
}
