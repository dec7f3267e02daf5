/*
 * Narrows ExoPlayer's DataSource by redeclaring close, open and read with no throws clause, and
 * adds tuneTo to switch streams. Its Factory returns this type.
 */
package com.galvezo.player.vqetunerclient;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

public interface VqeDataSource extends DataSource {

    interface Factory extends DataSource.Factory {
        VqeDataSource createDataSource();
    }

    @Override
    void close();
    @Override
    long open(DataSpec dataSpec);
    @Override
    int read(byte[] target, int offset, int length);
    @Override
    Uri getUri();

    public void tuneTo(String uriString);

}
