package com.galvezo.player.source;

import com.google.android.exoplayer2.j.u;
import com.google.android.exoplayer2.upstream.DataSource;

public class DefaultDataSourceFactory implements DataSource.Factory {
    @Override
    public DataSource a() {
        u udpDS = new u(null);
        return udpDS;
    }
}
