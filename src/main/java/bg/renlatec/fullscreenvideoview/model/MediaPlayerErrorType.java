package bg.renlatec.fullscreenvideoview.model;

/**
 * Kind of a media player failure, after MediaPlayer's MEDIA_ERROR_* "what" and "extra" codes.
 */
public enum MediaPlayerErrorType {
    UNKNOWN,
    SERVER_DIED,
    IO,
    MALFORMED,
    UNSUPPORTED,
    TIMED_OUT
}
