/*
 * Portrait-only activity that plays one fixed video URL in a VideoView with standard media
 * controls as soon as it is created. onCreate registers it with ActivityCollector, sets the
 * layout, binds playVideo and then starts playback, and onDestroy unregisters it again.
 */
package com.telribex.reginet.yizhangb.program.news.ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.entity.ActivityCollector;
import com.telribex.reginet.yizhangb.utils.LogUtils;

public class PlayVideoActivity extends Activity {
    @BindView(R.id.play_video)
    VideoView playVideo;

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ActivityCollector.addActivity(this);// 添加到Activity栈，进行统一管理
        LogUtils.e(getClass().getName() + "-----------onCreate");
        setContentView(getLayoutId());// 获取 Activity 需要显示的布局
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the addActivity call in onCreate.
        ActivityCollector.removeActivity(this);
        super.onDestroy();
    }

    public int getLayoutId() {
        return R.layout.activity_play_video;
    }

    /**
     * Playback starts asynchronously: start is requested before the video is prepared, and
     * VideoView begins playing once loading completes.
     */
    public void initData() {
        //设置视频控制器
        playVideo.setMediaController(new MediaController(this));
        // The Uri is turned straight back into a string for setVideoPath.
        Uri uri = Uri.parse("http://media.newsapp.example/promo-video.mp4");

        //设置视频路径
        playVideo.setVideoPath(uri.toString());
        //开始播放视频
        playVideo.start();
        //取得焦点
        playVideo.requestFocus();
    }
}
