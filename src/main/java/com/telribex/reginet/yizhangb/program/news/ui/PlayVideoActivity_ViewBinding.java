/*
 * Sets PlayVideoActivity's playVideo field from the layout and clears it on unbind. The
 * one-argument constructor searches the activity's decor view, which is the view an activity is
 * bound through.
 */
package com.telribex.reginet.yizhangb.program.news.ui;

import android.view.View;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class PlayVideoActivity_ViewBinding implements Unbinder {
    private PlayVideoActivity target;

    public PlayVideoActivity_ViewBinding(PlayVideoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PlayVideoActivity_ViewBinding(PlayVideoActivity target, View source) {
        this.target = target;

        // Throws if play_video is missing or is not a VideoView.
        target.playVideo = Utils.findRequiredViewAsType(source, R.id.play_video, "field 'playVideo'", VideoView.class);
    }

    @Override
    public void unbind() {
        PlayVideoActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.playVideo = null;
    }
}
