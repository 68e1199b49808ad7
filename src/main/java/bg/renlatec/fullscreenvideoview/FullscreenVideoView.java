package bg.renlatec.fullscreenvideoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Video player view: a centred VideoView with the platform's play/pause/seek controls. Set up
 * with the chained videoUrl/hideFullscreenButton/enableAutoStart calls, then play().
 */
public class FullscreenVideoView extends FrameLayout {

    private final VideoView videoView;
    private String videoUrl;

    public FullscreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        videoView.setMediaController(new MediaController(context));
        addView(videoView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** The video to play: a local file path. */
    public FullscreenVideoView videoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
        return this;
    }

    /** This view has no fullscreen button, so there is nothing to hide. */
    public FullscreenVideoView hideFullscreenButton() {
        return this;
    }

    /** Starts playback as soon as the video is ready. */
    public FullscreenVideoView enableAutoStart() {
        videoView.setOnPreparedListener(mediaPlayer -> videoView.start());
        return this;
    }

    /** Opens the video and starts it once it is ready. */
    public void play() {
        videoView.setVideoPath(videoUrl);
        videoView.start();
    }
}
