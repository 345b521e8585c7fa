/*
 * Plays one video. start() puts a VideoSourceVO into the launch intent under the key "video", and
 * onCreate reads it back under that same key. It uses the item's name as the title and streams its
 * URL in a VideoView built in code, with no layout file.
 */
package com.dalredex.awsdgqswdt.activity;

import android.content.*;
import android.net.*;
import android.os.*;
import android.widget.*;

import androidx.appcompat.app.*;

import com.blankj.utilcode.util.*;
import com.dalredex.net.common.vo.*;

public class JindianPlayerActivity extends AppCompatActivity {
    /**
     * Starts from the application context through ActivityUtils, so callers need no Activity of
     * their own; the item travels as a Parcelable.
     */
    public static void start(VideoSourceVO item) {
        ActivityUtils.startActivity(new Intent(Utils.getApp(), JindianPlayerActivity.class).putExtra("video", item));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoSourceVO item = getIntent().getParcelableExtra("video");
        setTitle(item.getName());
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setVideoURI(Uri.parse(item.getUrl()));
        videoView.start();
    }
}
