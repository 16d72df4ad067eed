package flc.ast.activity;

/**
 * The same hand-over for text recognised from a picked photo.
 */
public class SpeechDoneFallbackCallback extends SpeechDoneCallback {

    /**
     * Nothing is overridden, so this behaves exactly like SpeechDoneCallback.
     */
    public SpeechDoneFallbackCallback(RecognizeResultActivity activity) {
        super(activity);
    }
}
