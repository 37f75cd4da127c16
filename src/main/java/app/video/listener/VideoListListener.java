/*
 * Callbacks for a ready list of VideoInfo items and for a selected position.
 */
package app.video.listener;

import com.gl.srpb.video.bean.VideoInfo;

import java.util.List;

public interface VideoListListener {
    void onVideoListReady(List<VideoInfo> mVideoInfoList);

    void onPositionSelected(int position);
}
