package com.google.android.exoplayer2;

/**
 * Stand-in for ExoPlayer 2's ExoPlaybackException (no registry serves ExoPlayer): the error the
 * player engine reports when it cannot play a stream.
 */
public final class ExoPlaybackException extends Exception {

    /**
     * ExoPlayer's own constructors are private; this public one takes only a cause and sets no
     * error type.
     */
    public ExoPlaybackException(Throwable cause) {
        super(cause);
    }
}
