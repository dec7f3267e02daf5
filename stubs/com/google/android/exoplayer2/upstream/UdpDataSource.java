package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;

/**
 * Stand-in for ExoPlayer 2's UdpDataSource (no registry serves ExoPlayer). It receives no UDP
 * (multicast) stream here: opening one fails, so the player reports its error.
 */
public final class UdpDataSource implements DataSource {

    private final TransferListener<? super UdpDataSource> listener;
    private Uri uri;

    public UdpDataSource(TransferListener<? super UdpDataSource> listener) {
        this.listener = listener;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        uri = dataSpec.uri;
        throw new IOException("no UDP stream is received in this build: cannot play " + uri);
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        throw new IOException("not opened");
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public void close() {
        uri = null;
    }
}
