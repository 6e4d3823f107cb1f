/*
 * Glide loader that serves MediaStore image URIs from their system thumbnails. handles accepts
 * only MediaStore image URIs. buildLoadData returns a fetcher keyed by the URI when the requested
 * size counts as a thumbnail size, and null otherwise, so Glide falls back to other loaders for
 * larger sizes. The Factory creates a new loader on each build, from its stored context.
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

import com.bumptech.glide.signature.ObjectKey;

public class UriLoader implements ModelLoader<Uri, InputStream> {

    public final Context context;

    public UriLoader(Context context) {
        // Keeps the application context so the loader does not hold on to a short-lived Context.
        this.context = context.getApplicationContext();
    }

    @Override
    public LoadData<InputStream> buildLoadData(Uri uri, int width, int height,
                                                Options options) {
        // The key ignores width and height, so every thumbnail-size request for one image shares a
        // cache entry.
        return MediaStoreUtil.isThumbnailSize(width, height)
                ? new LoadData<>(new ObjectKey(uri), ThumbFetcher.buildImageFetcher(context, uri))
                : null;
    }


    @Override
    public boolean handles(Uri uri) {
        return MediaStoreUtil.isMediaStoreImageUri(uri);
    }

    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {
        public final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new UriLoader(context);
        }

        @Override
        public void teardown() {
            // Nothing to release.
        }

    }

}
