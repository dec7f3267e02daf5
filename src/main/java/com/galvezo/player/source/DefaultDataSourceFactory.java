/*
 * Hands ExoPlayer a new UdpDataSource on every request, passing null to its constructor.
 */
package com.galvezo.player.source;

import com.google.android.exoplayer2.upstream.UdpDataSource;
import com.google.android.exoplayer2.upstream.DataSource;

public class DefaultDataSourceFactory implements DataSource.Factory {
    @Override
    public DataSource createDataSource() {
        UdpDataSource udpDS = new UdpDataSource(null);
        return udpDS;
    }
}
