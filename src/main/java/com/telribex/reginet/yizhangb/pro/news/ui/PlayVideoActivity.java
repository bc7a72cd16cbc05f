/*
 * Plays a video from one fixed address in portrait, with standard media controls. It extends plain
 * Activity, so onCreate does its own ActivityCollector registration, layout inflation and
 * ButterKnife binding, and onDestroy undoes the registration.
 */
package com.telribex.reginet.yizhangb.pro.news.ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.mainUi.base.ActivityCollector;
import com.telribex.reginet.yizhangb.utils.LogUtils;

public class PlayVideoActivity extends Activity{

    @BindView(R.id.play_video)
    VideoView playVideo;

    @Override
    protected final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置此界面为竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Paired with removeActivity in onDestroy, so the collector only ever lists live
        // instances.
        ActivityCollector.addActivity(this);
        LogUtils.e(getClass().getName() + "-----------onCreate");

        setContentView(getLayoutId());
        // Binding must follow setContentView so playVideo can be found, and initData must come
        // after binding because it uses playVideo.
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        ActivityCollector.removeActivity(this);
        super.onDestroy();
    }

    public int getLayoutId() {
        return R.layout.activity_play_video;
    }

    public void initData() {
        String url = "http://video.media-host.example/promo-0831.mp4";
        // Adds play, pause and seek controls to the VideoView.
        playVideo.setMediaController(new MediaController(this));
        Uri mVideoUri = Uri.parse(url);
        playVideo.setVideoPath(mVideoUri.toString());
        // Calling start before the video is prepared is allowed: VideoView begins playback once
        // preparation completes.
        playVideo.start();
        playVideo.requestFocus();
    }
}
