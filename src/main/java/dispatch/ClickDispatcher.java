package dispatch;

import android.view.View;

import com.valtaza.audio.edit.AudioPitchSpeedFragment;

/**
 * Routes a minus/plus button of the pitch and speed screen to its static handler: 0 speed
 * minus button, 1 speed plus button, 2 pitch minus button, 3 pitch plus button.
 */
public class ClickDispatcher implements View.OnClickListener {

    /**
     * The handlers are static, so the fragment is passed to them explicitly.
     */
    private final AudioPitchSpeedFragment fragment;
    private final int id;

    public ClickDispatcher(AudioPitchSpeedFragment fragment, int id) {
        this.fragment = fragment;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        // Any id other than 0, 1 or 2 falls to the pitch plus handler.
        switch (id) {
            case 0:
                AudioPitchSpeedFragment.onSpeedMinusClick(fragment, view);
                break;
            case 1:
                AudioPitchSpeedFragment.onSpeedPlusClick(fragment, view);
                break;
            case 2:
                AudioPitchSpeedFragment.onPitchMinusClick(fragment, view);
                break;
            default:
                AudioPitchSpeedFragment.onPitchPlusClick(fragment, view);
                break;
        }
    }
}
