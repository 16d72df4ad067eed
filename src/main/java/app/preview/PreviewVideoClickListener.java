/*
 * Opens a preview video in whichever app handles viewing video, by sending a view intent with the
 * entity's URI and a video type.
 */
package app.preview;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valtaza.picselect.entity.SelectMediaEntity;

public class PreviewVideoClickListener implements View.OnClickListener {
    public final PreviewAdapter adapter;
    public final SelectMediaEntity mediaEntity;

    public PreviewVideoClickListener(PreviewAdapter adapter, SelectMediaEntity mediaEntity) {
        this.adapter = adapter;
        this.mediaEntity = mediaEntity;
    }

    @Override
    public void onClick(View view) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(mediaEntity.getUri()), "video/*");
            adapter.context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
