package com.google.android.exoplayer2.text;

/**
 * Stand-in for ExoPlayer 2's Cue (no registry serves ExoPlayer): a subtitle cue, used here as a type only.
 */
public class Cue {
}
