// Stand-in for ExoPlayer's RTMP extension (com.google.android.exoplayer2.ext.rtmp, which isn't served;
// the rest of ExoPlayer 2.19.1 is); written from the app's callers (new RtmpDataSourceFactory()).
// Its data source has no RTMP engine: opening a stream fails with an IOException, as an unreachable
// RTMP server would, so the player reports a source error.
package com.google.android.exoplayer2.ext.rtmp;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;

public final class RtmpDataSourceFactory implements DataSource.Factory {
    @Override
    public DataSource createDataSource() {
        return new RtmpDataSource();
    }

    static final class RtmpDataSource extends BaseDataSource {
        @Nullable private Uri uri;

        RtmpDataSource() {
            super(/* isNetwork= */ true);
        }

        @Override
        public long open(DataSpec dataSpec) throws IOException {
            transferInitializing(dataSpec);
            uri = dataSpec.uri;
            throw new IOException("RTMP stream unavailable: " + uri);
        }

        @Override
        public int read(byte[] buffer, int offset, int length) throws IOException {
            throw new IOException("RTMP stream not open");
        }

        @Nullable
        @Override
        public Uri getUri() {
            return uri;
        }

        @Override
        public void close() {
            uri = null;
        }
    }
}
