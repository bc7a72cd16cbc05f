/*
 * Plays one fixed network video in a VideoView with the platform's standard playback controls.
 * When the stream is ready it toasts and logs a "started" message. Any playback error closes the
 * activity, and reaching the end of the video does nothing.
 */
package com.telribex.reginet.yizhangb.pro.mine.ui;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

//播放视频
public class PlayVideoActivity extends Activity {
    @BindView(R.id.play_video)
    VideoView playVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        ButterKnife.bind(this);
        // The address is fixed in code, so every launch plays the same stream and no extras from
        // the starting intent are read.
        String url = "http://cdn.video-host.example/promo.mp4";
        //使用自带的控制条，和播放，控制视频进度。
        playVideo.setMediaController(new MediaController(this));
        //将网络路径解析成URI
        Uri mVideoUri = Uri.parse(url);
        //为视频控制器设置视频路径
        playVideo.setVideoPath(mVideoUri.toString());
        //开始播放
        playVideo.start();
        // The listeners below are attached after start() and still receive events, because
        // VideoView prepares the stream asynchronously and its callbacks reach the main thread
        // only after onCreate returns.
        playVideo.requestFocus();
        //监听是否开始播放
        playVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
        {

            @Override
            public void onPrepared( MediaPlayer mediaPlayer )
            {
                ToastUtil.showShort(PlayVideoActivity.this,  "开始播放辣");
                LogUtils.e("开始播放辣");
            }
        });
        //监听错误
        playVideo.setOnErrorListener(new MediaPlayer.OnErrorListener()
        {

            @Override
            public boolean onError( MediaPlayer mp, int what, int extra )
            {
                // Returning true tells VideoView the error is handled, so it shows no error dialog
                // of its own before the activity closes.
                finish();
                return true;
            }
        });
        //监听播放完毕
        playVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
        {

            // Nothing happens on completion, so the activity stays open on the finished video
            // until the user leaves it.
            @Override
            public void onCompletion( MediaPlayer mp )
            {
            }
        });
    }

}
