/*
 * Glide model loader that turns a GlideUrl into an InputStream fetched over HTTP. The Factory owns
 * one ModelCache sized 500 and passes it to every loader it builds, so equal URLs resolve to a
 * single cached GlideUrl instance across those loaders. buildLoadData first dedupes the URL
 * through that cache, then reads the timeout option, then pairs the URL, which serves as the cache
 * key, with an HttpUrlFetcher that performs the actual request.
 */
package app.loader;

import com.bumptech.glide.load.data.HttpUrlFetcher;

import java.io.InputStream;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public class HttpUrlGlideLoader implements ModelLoader<GlideUrl, InputStream> {



    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {

        /**
         * One cache shared by every loader this factory builds; 500 is its size limit.
         */
        public final ModelCache<GlideUrl, GlideUrl> modelCache = new ModelCache(500L);


        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new HttpUrlGlideLoader(modelCache);
        }

        @Override
        public void teardown() {
            // Nothing to release.
        }


    }

    public final ModelCache<GlideUrl, GlideUrl> modelCache;

    public HttpUrlGlideLoader(ModelCache<GlideUrl, GlideUrl> modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public LoadData<InputStream> buildLoadData(GlideUrl glideUrl, int width, int height,
                                                Options options) {
        GlideUrl url = glideUrl;
        if (modelCache != null) {
            // Width and height are fixed at 0, so lookups depend only on the URL and not on the
            // requested size.
            url = modelCache.get(glideUrl, 0, 0);
            if (url == null) {
                modelCache.put(glideUrl, 0, 0, glideUrl);
                url = glideUrl;
            }
        }
        // Glide's Options falls back to the option's default of 2500 when no timeout was set.
        int timeout = options.get(TIMEOUT);
        return new LoadData<>(url, new HttpUrlFetcher(url, timeout));
    }



    @Override
    public boolean handles(GlideUrl url) {
        // Accepts every GlideUrl; no scheme or host is checked.
        return true;
    }

    /**
     * Timeout option for HTTP loads, 2500 by default.
     */
    public static final Option<Integer> TIMEOUT = Option.memory("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout",
            2500);
}
