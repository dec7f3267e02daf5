package com.google.android.exoplayer2.upstream;

/**
 * Stand-in for ExoPlayer 2's TransferListener (no registry serves ExoPlayer): only its type is used.
 */
public interface TransferListener<S> {
}
