// Stand-in for the audio engine SDK (io.audioengine.mobile), which can't be had here: reads a
// downloaded chapter from its file instead of its URL.
package io.audioengine.mobile;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.IOException;
import java.util.List;
import java.util.Map;

class AudioEngineDataSourceFactory implements DataSource.Factory {
    private final PersistenceEngine persistenceEngine;

    AudioEngineDataSourceFactory(Context context, PersistenceEngine persistenceEngine) {
        this.persistenceEngine = persistenceEngine;
    }

    @Override
    public DataSource createDataSource() {
        FileDataSource file = new FileDataSource();
        return new DataSource() {
            private Uri uri;

            @Override
            public void addTransferListener(TransferListener transferListener) {
                file.addTransferListener(transferListener);
            }

            @Override
            public long open(DataSpec dataSpec) throws IOException {
                uri = dataSpec.uri;
                return file.open(dataSpec.buildUpon()
                        .setUri(Uri.fromFile(persistenceEngine.file(uri.toString()))).build());
            }

            @Override
            public int read(byte[] buffer, int offset, int length) throws IOException {
                return file.read(buffer, offset, length);
            }

            @Override
            public Uri getUri() {
                return uri;
            }

            @Override
            public Map<String, List<String>> getResponseHeaders() {
                return file.getResponseHeaders();
            }

            @Override
            public void close() throws IOException {
                file.close();
            }
        };
    }
}
