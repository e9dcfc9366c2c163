// Plain stand-in for the PLDroidPlayer video player (com.pili.pldroid.player): end-of-playback
// callback of PLVideoView.
package com.pili.pldroid.player;

public interface PLOnCompletionListener {
    void onCompletion();
}
