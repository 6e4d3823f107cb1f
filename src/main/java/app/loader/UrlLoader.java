package app.loader;

import java.io.InputStream;
import java.net.URL;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/**
 * A wrapper for loaders that deal with {@link URL}s that simply converts the {@link URL}s to
 * {@link GlideUrl GlideUrls} and hands them to a loader for {@link GlideUrl}s.
 *
 * @param <Data> The type of data that the wrapped loader loads from {@link GlideUrl GlideUrls}.
 */
public class UrlLoader<Data> implements ModelLoader<URL, Data> {
    public final ModelLoader<GlideUrl, Data> urlLoader;

    public UrlLoader(ModelLoader<GlideUrl, Data> urlLoader) {
        this.urlLoader = urlLoader;
    }

    @Override
    public LoadData<Data> buildLoadData(URL url, int width, int height,
                                         Options options) {
        // A new GlideUrl is built for every request, and width, height and options pass through
        // unchanged.
        return urlLoader.buildLoadData(new GlideUrl(url), width, height, options);
    }
    @Override
    public boolean handles(URL url) {
        // Every URL is accepted here; whether data is found depends on the wrapped loader.
        return true;
    }

    /**
     * Loads {@link java.io.InputStream}s from {@link java.net.URL}s.
     */
    public static class Factory implements ModelLoaderFactory<URL, InputStream> {

        @Override
        public ModelLoader<URL, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // Delegates to whichever GlideUrl-to-InputStream loader the multi factory builds for
            // those two classes.
            return new UrlLoader<>(multiFactory.build(GlideUrl.class   , InputStream.class));
        }

        @Override
        public void teardown() {
            // Nothing to release.
        }
    }
}
