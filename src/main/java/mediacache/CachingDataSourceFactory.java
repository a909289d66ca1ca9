/*
 * Builds ExoPlayer data sources that read through a SimpleCache kept in the "media" folder of the
 * app's cache, and cuts each read at the playback limit. Each source wraps a CacheDataSource that
 * falls back to upstream and writes what it fetches to the cache in files of at most maxFileBytes.
 * After a cache error, it bypasses the cache. All factories in the process share one cache per
 * folder.
 */
package mediacache;

import android.content.Context;

import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.upstream.cache.CacheDataSink;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import playback.PlaybackLimit;

/**
 * Sources that read a media through a cache on the device (the "media" folder of the app's cache,
 * least recently used media dropped past maxCacheBytes, kept in files of maxFileBytes at most) and
 * no further than its limit.
 */
public class CachingDataSourceFactory implements DataSource.Factory {
    /**
     * This map is static and guarded by the synchronized cache method. Entries are never removed,
     * so a cache lives as long as the process.
     */
    private static final Map<File, SimpleCache> CACHES = new HashMap<>();

    private final PlaybackLimit limit;
    private final DataSource upstream;
    private final SimpleCache cache;
    private final long maxFileBytes;

    public CachingDataSourceFactory(Context context, PlaybackLimit limit, DataSource upstream,
                                    long maxCacheBytes, long maxFileBytes) {
        this.limit = limit;
        this.upstream = upstream;
        this.maxFileBytes = maxFileBytes;
        this.cache = cache(context, new File(context.getCacheDir(), "media"), maxCacheBytes);
    }

    /** One cache per folder in the process, as SimpleCache requires. */
    private static synchronized SimpleCache cache(Context context, File folder, long maxCacheBytes) {
        SimpleCache cache = CACHES.get(folder);
        if (cache == null) {
            // maxCacheBytes counts only here, on creation; later factories that pass a different
            // size get the existing cache unchanged.
            cache = new SimpleCache(folder, new LeastRecentlyUsedCacheEvictor(maxCacheBytes),
                    new StandaloneDatabaseProvider(context));
            CACHES.put(folder, cache);
        }
        return cache;
    }

    @Override
    public DataSource createDataSource() {
        CacheDataSource source = new CacheDataSource(cache, upstream, new FileDataSource(),
                new CacheDataSink(cache, maxFileBytes), CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR, null);
        // The wrapper changes only open; every other call goes to the CacheDataSource unchanged.
        return new DataSource() {
            @Override
            public void addTransferListener(TransferListener transferListener) {
                source.addTransferListener(transferListener);
            }

            @Override
            public long open(DataSpec dataSpec) throws IOException {
                // limit.bound takes the read's start and requested length and returns the length
                // to open. The spec is then cut to that many bytes from its own start, so a read
                // at 1000 bounded to 500 opens bytes 1000 to 1499.
                long length = limit.bound(dataSpec.position, dataSpec.length);
                return source.open(dataSpec.subrange(0, length));
            }

            @Override
            public int read(byte[] buffer, int offset, int readLength) throws IOException {
                return source.read(buffer, offset, readLength);
            }

            @Override
            public android.net.Uri getUri() {
                return source.getUri();
            }

            @Override
            public Map<String, java.util.List<String>> getResponseHeaders() {
                return source.getResponseHeaders();
            }

            @Override
            public void close() throws IOException {
                source.close();
            }
        };
    }
}
