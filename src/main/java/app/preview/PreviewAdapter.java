/*
 * Pages through picked media in a RecyclerView. Images appear in a zoomable photo view, and videos
 * appear as a cover with a play button that hands the video to another app. On Android Q and
 * later, video covers come from an in-memory thumbnail cache keyed by the media URI string. A
 * cache miss shows a placeholder and starts a ThumbnailTask, which loads the thumbnail through the
 * ContentResolver, stores it and rebinds the row. Older versions, and any failure in the Q path,
 * load the cover or image through ImageLoader instead.
 */
package app.preview;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.chrisbanes.photoview.PhotoView;
import com.spot.sheng.R;
import com.valtaza.picselect.constants.MediaType;
import com.valtaza.picselect.entity.SelectMediaEntity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import common.ImageLoader;
import thumbnail.ThumbnailCache;

public class PreviewAdapter extends RecyclerView.Adapter<PreviewAdapter.MediaViewHolder> {

    public Context context;
    public List<SelectMediaEntity> mediaList;

    /**
     * stopAllVideos stops each view here that is still playing and then empties the list.
     */
    public List<VideoView> playingViews;

    /**
     * Kept for the thumbnail tasks, which call loadThumbnail on it from a background thread.
     */
    public ContentResolver resolver;

    public PreviewAdapter(Context context, List<SelectMediaEntity> mediaList) {
        this.context = context;
        this.mediaList = mediaList;
        playingViews = new ArrayList<>();
        resolver = context.getContentResolver();
    }

    // 停止所有播放中的视频
    public void stopAllVideos() {
        for (VideoView videoView : playingViews) {
            if (videoView.isPlaying()) {
                videoView.stopPlayback();
            }
        }
        // The list is cleared even of views that were already stopped, so each view is tracked
        // only until the next call.
        playingViews.clear();
    }

    @NonNull
    @Override
    public MediaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.preview_material_item_layout, parent, false);
        return new MediaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MediaViewHolder mediaHolder, int position) {
        SelectMediaEntity mediaEntity = mediaList.get(position);

        // loadThumbnail on ContentResolver exists only from Q, so older devices fall back to
        // loading by path into the view the item's type shows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                if (mediaEntity.getType() == MediaType.Type.VIDEO) {
                    // Cache keys are URI strings. The task stores under Uri.parse(uri).toString(),
                    // which gives back the same string, so a later bind finds the entry.
                    Bitmap bitmap = ThumbnailCache.getInstance().bitmapCache.get(mediaEntity.getUri());
                    if (bitmap != null) {
                        mediaHolder.coverView.setImageBitmap(bitmap);
                    } else {
                        // On a cache miss the thumbnail is built off the main thread; the cover
                        // shows the placeholder until the task rebinds this position.
                        mediaHolder.coverView.setImageResource(R.drawable.ic_cover);
                        // The task captures the position, not the holder, so its rebind targets
                        // whatever row sits at that index when the task finishes.
                        new ThumbnailTask(mediaEntity, position).execute(Uri.parse(mediaEntity.getUri()));
                    }
                } else
                    ImageLoader.loadUri(context, Uri.parse(mediaEntity.getUri()), mediaHolder.photoView);
            } catch (Exception e) {
                // Any exception from the cache lookup or task setup lands here and falls back to
                // loading the URI into the view for the item's type.
                if (mediaEntity.getType() == MediaType.Type.VIDEO)
                    ImageLoader.loadUri(context, Uri.parse(mediaEntity.getUri()), mediaHolder.coverView);
                else
                    ImageLoader.loadUri(context, Uri.parse(mediaEntity.getUri()), mediaHolder.photoView);
            }
        } else {
            ImageLoader.loadPath(context, mediaEntity.getPath(),
                    mediaEntity.getType() == MediaType.Type.VIDEO ? mediaHolder.coverView : mediaHolder.photoView);
        }

        if (mediaEntity.getType() == MediaType.Type.VIDEO) {
            // Set video-specific settings
            mediaHolder.pauseButton.setVisibility(View.GONE);
            mediaHolder.playButton.setVisibility(View.VISIBLE);
            mediaHolder.coverView.setVisibility(View.VISIBLE);
            mediaHolder.photoView.setVisibility(View.GONE);
            // A new listener is set on every bind and replaces the recycled holder's old one, so
            // the button always opens this row's video.
            mediaHolder.playButton.setOnClickListener(new PreviewVideoClickListener(this, mediaEntity));
        } else {
            // Set image-specific settings
            mediaHolder.pauseButton.setVisibility(View.GONE);
            mediaHolder.playButton.setVisibility(View.GONE);
            mediaHolder.coverView.setVisibility(View.GONE);
            mediaHolder.photoView.setVisibility(View.VISIBLE);
            // Listeners are cleared for images so that a holder recycled from a video row cannot
            // launch that video.
            mediaHolder.playButton.setOnClickListener(null);
            mediaHolder.pauseButton.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return mediaList.size();
    }

    /**
     * Looks up the four views once per inflated item, so later binds reuse them instead of
     * searching the layout again.
     */
    public static class MediaViewHolder extends RecyclerView.ViewHolder {
        public PhotoView photoView;
        public ImageView playButton, pauseButton;
        public ImageView coverView;

        public MediaViewHolder(@NonNull View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.photoView);
            playButton = itemView.findViewById(R.id.ivPlay);
            pauseButton = itemView.findViewById(R.id.ivPause);
            coverView = itemView.findViewById(R.id.videoCoverView);
        }
    }

    /**
     * Loads one video thumbnail off the main thread and rebinds its row when done. Only the
     * position is kept to locate the row.
     */
    public class ThumbnailTask extends AsyncTask<Uri, Void, Bitmap> {
        public int position;

        @Override
        public void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // A failed load is not rebound, as its bind would miss the cache and start another task.
            if (bitmap != null) notifyItemChanged(position);
        }

        @Override
        public void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        public Bitmap doInBackground(Uri... uris) {
            Bitmap bitmap = null;
            try {
                // Requests a thumbnail of about 200 by 200 pixels. An IOException leaves bitmap
                // null, so nothing is cached and no rebind follows.
                bitmap = resolver.loadThumbnail(uris[0], new Size(200, 200), null);
                ThumbnailCache.getInstance().bitmapCache.put(uris[0].toString(), bitmap);
            } catch (IOException e) {
                e.printStackTrace();
                com.blankj.utilcode.util.LogUtils.e(e.toString());
            }

            return bitmap;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        public ThumbnailTask(SelectMediaEntity data, int position) {
            super();
            this.position = position;
        }
    }

}
