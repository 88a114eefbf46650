/*
 * Wraps a BasicPlayer and registers itself as that player's listener. It opens a local file, or,
 * when the shared remote_url is set, a URL resolved against it. The start position is kept in
 * offset and applied by play() through a seek before playback starts. The progress callback
 * records elapsed microseconds, which getPosition() turns into milliseconds, and failures are
 * printed rather than thrown.
 */
package com.zendaren.sound;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import javazoom.jlgui.basicplayer.BasicController;
import javazoom.jlgui.basicplayer.BasicPlayer;
import javazoom.jlgui.basicplayer.BasicPlayerEvent;
import javazoom.jlgui.basicplayer.BasicPlayerException;
import javazoom.jlgui.basicplayer.BasicPlayerListener;

public class AudioPlayer implements BasicPlayerListener {

    public BasicPlayer player;
    /**
     * Static and shared by every instance; it must be set before construction, because the
     * constructor reads it to choose between file and URL.
     */
    public static URL remote_url;
    public boolean playing = false;
    public long elapsedTime = 0;
    public long offset = 0;

    public AudioPlayer(String filename, long offset) {
        this.offset = offset;
        player = new BasicPlayer();
        player.addBasicPlayerListener(this);
        if (remote_url == null) {
            try {
                player.open(new File(filename));
            } catch (BasicPlayerException e) {
                e.printStackTrace();
            }
        } else {
            try {
                player.open(new URL(remote_url, filename));
            } catch (MalformedURLException e1) {
                e1.printStackTrace();
            } catch (BasicPlayerException e) {
                e.printStackTrace();
            }
        }
    }

    public void play() {
        try {
            // The seek argument is offset times 16, so an offset of 1000 seeks to 16000.
            player.seek(offset * 16);
            player.play();
        } catch (BasicPlayerException e) {
            e.printStackTrace();
        }
    }

    public int getStatus() {
        return player.getStatus();
    }

    /**
     * The parameter shadows the field, so this seek leaves the stored offset unchanged.
     */
    public void seek(long offset) {
        try {
            player.seek(offset * 16);
        } catch (BasicPlayerException e) {
            e.printStackTrace();
        }
    }

    public int getPosition() {
        // elapsedTime holds microseconds from progress(), so 2,500,000 becomes 2500.
        return (int) (elapsedTime / 1000);
    }

    public void opened(Object stream, Map properties) {
    }

    public void progress(int bytesread, long microseconds, byte[] pcmdata, Map properties) {
        if (microseconds > 0) {
            playing = true;
        }
        elapsedTime = microseconds;
    }

    public void setController(BasicController controller) {
    }

    public void stateUpdated(BasicPlayerEvent event) {
    }
}
