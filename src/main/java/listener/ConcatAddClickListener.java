package listener;

import android.view.View;

import com.valtaza.audio.edit.AudioFormatConvertFragment;

/**
 * The convert button of the format screen: starts the conversion.
 */
public class ConcatAddClickListener implements View.OnClickListener {

    private final AudioFormatConvertFragment fragment;

    public ConcatAddClickListener(AudioFormatConvertFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The static method is given the fragment, which it acts on.
        AudioFormatConvertFragment.onStartConvertClick(fragment, view);
    }
}
