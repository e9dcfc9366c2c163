// Plain stand-in for the PLDroidPlayer video player (com.pili.pldroid.player): PLVideoView over the
// platform VideoView (no native player). The cover view is hidden once playback starts; the
// aspect ratio asked for is ignored.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.VideoView;

import com.pili.pldroid.player.PLOnCompletionListener;

public class PLVideoView extends VideoView {

    private View coverView;

    public PLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisplayAspectRatio(int ratio) {
    }

    public void setCoverView(View coverView) {
        this.coverView = coverView;
    }

    @Override
    public void start() {
        super.start();
        if (coverView != null) {
            coverView.setVisibility(View.GONE);
        }
    }

    public void setOnCompletionListener(final PLOnCompletionListener listener) {
        super.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                listener.onCompletion();
            }
        });
    }
}
