/*
 * Extends Volley's ImageLoader with builder-style settings for URL, placeholder and error images,
 * extra headers, bitmap transformers and callbacks, then hands itself to a NetworkImageView or
 * AllowSameURLNetworkImageView through into. The cache type chosen at creation controls two
 * separate layers: the in-memory ImageCache passed to ImageLoader, and whether each ImageRequest
 * may use Volley's disk cache. makeImageRequest builds the request the view ends up triggering.
 * The overridden success and error hooks let ImageLoader finish its own delivery first and then
 * notify the optional AlListener callbacks.
 */
package cn.m4399.operate.support.network;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.LruCache;
import android.widget.ImageView;

import android.support.annotation.Nullable;

import cn.m4399.operate.support.AlListener;
import cn.m4399.operate.support.AlResult;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * An use-friendly wrapper for {@link ImageLoader} that tunes some configurable properties,
 * such as placeholders, memory cache or disk cache.
 * <p>
 * You'd better use it with {@link NetworkImageView} or {@link AllowSameURLNetworkImageView}.
 * <p>
 * Sample code:
 * <code>
 * <br>// step 1. default memory cache loader.
 * <br>NetworkImageLoader.defaultLoader().into(networkImageView);
 * <br>// step 2. disk cache only.
 * <br>NetworkImageLoader.newInstance(DiskCache).into(networkImageView);
 * <br>// step 3. memory cache.
 * <br>NetworkImageLoader.newInstance(MemoryCache).into(networkImageView);
 * <br>// step 4. memory and disk cache.
 * <br>NetworkImageLoader.newInstance(DoubleCache).into(networkImageView);
 * <br>// step 5. without any cache.
 * <br>NetworkImageLoader.newInstance(0).into(networkImageView);
 * <br>// step 6: custom loader with default memory cache.
 * <br>NetworkImageLoader.defaultLoader().defaultImageResId(id).into(networkImageView);
 * </code>.
 */
public class NetworkImageLoader extends ImageLoader {

    /**
     * Bit 0 of the cache type selects disk caching and bit 1 selects memory caching, so
     * DoubleCache, which is 3, turns on both.
     */
    public static final int NoCache = 0;
    public static final int DiskCache = 1;
    public static final int MemoryCache = 2;
    public static final int DoubleCache = 3;
    /**
     * Created on first use by defaultLoader and shared by all its callers, so builder calls on it
     * change the settings for every later user of the default loader.
     */
    static NetworkImageLoader defaultInstance;

    // The attributes used for creating ImageRequest
    private Map<String, String> extraHeaders;
    private String imageUrl;
    // The processor not for Volley's ImageRequest, but for creating ImageView.
    private Transformer[] transformers;
    // The attributes used for NetworkImageView
    private int defaultImageResId;
    private int errorImageResId;

    private int cacheType;

    private AlListener<Void> successListener, errorListener;

    private NetworkImageLoader(RequestQueue queue, ImageCache cache) {
        super(queue, cache);
    }

    public static NetworkImageLoader defaultLoader() {
        if (defaultInstance == null) {
            defaultInstance = newInstance(MemoryCache);
        }
        return defaultInstance;
    }

    public static NetworkImageLoader newInstance(int cacheType) {
        ImageCache cache;
        // An unknown value falls to the default branch and gets a memory cache, while
        // makeImageRequest turns off disk caching for it because it is neither 1 nor 3; for
        // example, 7 behaves like MemoryCache.
        switch (cacheType) {
            case NoCache:
            case DiskCache:
                cache = new NullImageCache();
                break;
            case MemoryCache:
            case DoubleCache:
            default:
                cache = new MemoryCache();
        }

        // The queue is read once here, so a loader created before NetworkContext.init holds a null
        // queue.
        NetworkImageLoader loader = new NetworkImageLoader(NetworkContext.requestQueue, cache);
        loader.cacheType = cacheType;

        return loader;
    }

    public NetworkImageLoader defaultImageResId(int resId) {
        defaultImageResId = resId;
        return this;
    }

    public NetworkImageLoader errorImageResId(int resId) {
        errorImageResId = resId;
        return this;
    }

    public NetworkImageLoader extraHeaders(String key, String value) {
        if (extraHeaders == null) {
            extraHeaders = new HashMap<>();
        }
        extraHeaders.put(key, value);
        return this;
    }

    /**
     * A zero resource id means unset, so the view keeps any placeholder it already had; imageUrl
     * and transformers are passed as they are, even when null.
     */
    public void into(NetworkImageView imageView) {
        if (defaultImageResId != 0)
            imageView.setDefaultImageResId(defaultImageResId);
        if (errorImageResId != 0)
            imageView.setErrorImageResId(errorImageResId);
        imageView.setImageUrl(imageUrl, this, transformers);
    }

    public NetworkImageLoader setOnGetImageErrorListener(AlListener<Void> errorListener) {
        this.errorListener = errorListener;
        return this;
    }

    public void into(AllowSameURLNetworkImageView imageView) {
        if (defaultImageResId != 0)
            imageView.setDefaultImageResId(defaultImageResId);
        if (errorImageResId != 0)
            imageView.setErrorImageResId(errorImageResId);
        imageView.setImageUrl(imageUrl, this, transformers);
    }

    @Override
    protected Request<Bitmap> makeImageRequest(
            String requestUrl, int maxWidth, int maxHeight, ImageView.ScaleType scaleType, String cacheKey) {

        // Routing through the overridden hooks with cacheKey lets ImageLoader's own bookkeeping
        // run first and the AlListener callbacks afterwards.
        Response.Listener<Bitmap> listener = new Response.Listener<Bitmap>() {
                    @Override
                    public void onResponse(Bitmap response) {
                        onGetImageSuccess(cacheKey, response);
                    }
                };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        onGetImageError(cacheKey, error);
                    }
                };
        Request<Bitmap> request = new ImageRequest(requestUrl, listener,
                maxWidth, maxHeight, scaleType, Bitmap.Config.ARGB_8888, errorListener) {

            @Override
            public Map<String, String> getHeaders() {
                if (extraHeaders != null) {
                    return new HashMap<>(extraHeaders);
                }
                return new HashMap<>();
            }
        };
        // The memory and disk caches are independent: MemoryCache keeps bitmaps only in the
        // LruCache, and DiskCache keeps them only in Volley's response cache.
        request.setShouldCache(cacheType == DiskCache || cacheType == DoubleCache);

        return request;
    }

    public NetworkImageLoader setOnGetImageSuccessListener(AlListener<Void> successListener) {
        this.successListener = successListener;
        return this;
    }

    public NetworkImageLoader transformer(Transformer... transformers) {
        this.transformers = transformers;
        return this;
    }

    public NetworkImageLoader url(String url) {
        this.imageUrl = url;
        return this;
    }

    @Override
    protected void onGetImageError(String cacheKey, VolleyError error) {
        super.onGetImageError(cacheKey, error);
        if (errorListener != null) {
            // The listener receives AlResult.OK on failure as well, so callers can tell the
            // outcomes apart only by which listener fires.
            errorListener.onFinished(AlResult.OK);
        }
    }

    @Override
    protected void onGetImageSuccess(String cacheKey, Bitmap response) {
        super.onGetImageSuccess(cacheKey, response);
        if (successListener != null) {
            successListener.onFinished(AlResult.OK);
        }
    }

    public interface Transformer {
        Drawable transform(BitmapDrawable source);
    }

    public interface ImageCache extends ImageLoader.ImageCache {
        @Override
        @Nullable
        Bitmap getBitmap(String url);

        @Override
        void putBitmap(String url, Bitmap bitmap);
    }

    static class NullImageCache implements ImageCache {

        @Override
        public Bitmap getBitmap(String url) {
            // Always a miss, so ImageLoader goes to the network or the disk cache on every load.
            return null;
        }

        @Override
        public void putBitmap(String url, Bitmap bitmap) {
            // Do nothing.
        }
    }

    public static class MemoryCache
            extends LruCache<String, Bitmap> implements ImageCache {

        /**
         * 8 << 20 is 8,388,608 bytes, measured by sizeOf in bitmap bytes rather than by entry
         * count.
         */
        private static final int CACHE_SIZE = 8 << 20;

        public MemoryCache() {
            super(CACHE_SIZE);
        }

        @Override
        protected int sizeOf(String key, Bitmap bitmap) {
            // Bytes per row times height; for example, a 500 by 500 ARGB_8888 bitmap has 2000 row
            // bytes and costs 1,000,000, so about eight such images fit before the least recently
            // used one is evicted.
            return bitmap.getRowBytes() * bitmap.getHeight();
        }

        @Override
        public Bitmap getBitmap(String url) {
            return get(url);
        }

        @Override
        public void putBitmap(String url, Bitmap bitmap) {
            put(url, bitmap);
        }
    }
}
