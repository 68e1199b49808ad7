/*
 * Read-only error value that pairs a MediaPlayerErrorType with either a text message or a numeric
 * code; the code constructor leaves the message null, and the message constructor leaves the code
 * at -1.
 */
package bg.renlatec.fullscreenvideoview.model;

public class MediaPlayerError {
    private MediaPlayerErrorType type;
    private String message;
    private int code = -1;

    public MediaPlayerError(MediaPlayerErrorType type, String message) {
        this.type = type;
        this.message = message;
    }

    public MediaPlayerError(MediaPlayerErrorType type, int code) {
        this.message = null;
        this.type = type;
        this.code = code;
    }

    public MediaPlayerErrorType getType() {
        return type;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
