package app.player;

/** The state listener that the viewer hangs on a video page; kind tells which page state it is for. */
public final class VideoStateListener {

    public final int kind;

    public VideoStateListener(int kind) {
        this.kind = kind;
    }
}
