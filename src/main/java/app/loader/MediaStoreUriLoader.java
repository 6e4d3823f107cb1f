/*
 * Glide loader that serves MediaStore video URIs from their system thumbnails. handles accepts
 * only MediaStore video URIs. For those, buildLoadData returns a thumbnail fetcher keyed by the
 * URI, but only when the requested size counts as a thumbnail size and the TARGET_FRAME option is
 * exactly -1. Otherwise it returns null, so Glide tries other registered loaders. The Factory
 * builds a new loader on each call, from the context it holds.
 */
package app.loader;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.bumptech.glide.load.resource.bitmap.VideoDecoder;

import com.bumptech.glide.signature.ObjectKey;

public class MediaStoreUriLoader implements ModelLoader<Uri, InputStream> {
    public final Context context;

    public MediaStoreUriLoader(Context context) {
        // Keeps the application context rather than the caller's, so the loader does not hold on
        // to an Activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public LoadData<InputStream> buildLoadData(Uri uri, int width, int height,
                                                Options options) {
        // Handled only for thumbnail sizes when the target frame option is -1.
        if (MediaStoreUtil.isThumbnailSize(width, height) && isOriginalSize(options)) {
            // The key is the URI alone, so every thumbnail-size request for one video shares a
            // cache entry.
            return new LoadData<>(new ObjectKey(uri),
                    ThumbFetcher.buildVideoFetcher(context, uri)
            );
        }
        return null;
    }

    @Override
    public boolean handles(Uri uri) {
        return  MediaStoreUtil.isMediaStoreVideoUri(uri);
    }

    /**
     * An unset option gives null and therefore false. A value of 0 also gives false; only -1 gives
     * true.
     */
    public final boolean isOriginalSize(Options options) {
        Long size = options.get(VideoDecoder.TARGET_FRAME);
        return size != null  && size == -1;
    }

    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {
        public final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new MediaStoreUriLoader(context);
        }

        @Override
        public void teardown() {
            // Nothing to release.
        }

    }

}
