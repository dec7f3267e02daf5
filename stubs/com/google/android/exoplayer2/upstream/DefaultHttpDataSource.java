package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for ExoPlayer 2's DefaultHttpDataSource (no registry serves ExoPlayer): reads the data at
 * an http url with a GET; a status other than 2xx fails the open.
 */
public final class DefaultHttpDataSource implements DataSource {

    private HttpURLConnection connection;
    private InputStream stream;
    private Uri uri;

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        uri = dataSpec.uri;
        connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
        final int status = connection.getResponseCode();
        if (status / 100 != 2) {
            close();
            throw new IOException("HTTP " + status + " for " + dataSpec.uri);
        }
        stream = connection.getInputStream();
        return connection.getContentLengthLong();
    }

    /** @return the number of bytes read, or -1 at the end of the data */
    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        return stream.read(buffer, offset, readLength);
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public void close() throws IOException {
        try {
            if (stream != null) {
                stream.close();
            }
        } finally {
            stream = null;
            if (connection != null) {
                connection.disconnect();
                connection = null;
            }
        }
    }
}
