// Stand-in for the embedded video player's view (a renderer fed by a video service: not rebuilt).
// It shows as text what its player was last told, has its own full-screen control and a menu
// control, and reports the player ready as soon as it is initialised.
package com.pierfrancescosoffritti.youtubeplayer.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class YouTubePlayerView extends FrameLayout {

    private final TextView status;
    private final Button fullScreenButton;
    private final Button menuButton;
    private final List<YouTubePlayerFullScreenListener> fullScreenListeners = new ArrayList<>();
    private final PlayerUIController uiController = new PlayerUIController();
    private boolean fullScreen;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        status = new TextView(context);
        status.setTextColor(Color.WHITE);
        status.setGravity(Gravity.CENTER);
        status.setText("player not started");
        addView(status, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        fullScreenButton = new Button(context);
        fullScreenButton.setText("Full screen");
        fullScreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fullScreen) {
                    exitFullScreen();
                } else {
                    fullScreen = true;
                    fullScreenButton.setText("Exit full screen");
                    for (YouTubePlayerFullScreenListener listener : new ArrayList<>(fullScreenListeners)) {
                        listener.onYouTubePlayerEnterFullScreen();
                    }
                }
            }
        });
        addView(fullScreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
        menuButton = new Button(context);
        menuButton.setText("Menu");
        menuButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only relabels the button, where the library opens a popup menu of its items.
                menuButton.setText("Menu: quality, speed");
            }
        });
        addView(menuButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END));
    }

    /** Initialises a player, hands it to the listener, then reports it ready. */
    public void initialize(YouTubePlayerInitListener listener, boolean handleNetworkEvents) {
        // Runs at once, where the library first loads a web player and only later calls
        // onInitSuccess and then onReady. handleNetworkEvents is ignored, where the library uses
        // it to watch connectivity and resume playback.
        YouTubePlayer player = new YouTubePlayer(this);
        listener.onInitSuccess(player);
        player.ready();
    }

    public void addFullScreenListener(YouTubePlayerFullScreenListener listener) {
        fullScreenListeners.add(listener);
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void exitFullScreen() {
        if (fullScreen) {
            fullScreen = false;
            fullScreenButton.setText("Full screen");
            for (YouTubePlayerFullScreenListener listener : new ArrayList<>(fullScreenListeners)) {
                listener.onYouTubePlayerExitFullScreen();
            }
        }
    }

    public void release() {
        // Just shows text, where the library releases its web view and the player can no longer be
        // used.
        show("player released");
    }

    public PlayerUIController getPlayerUIController() {
        return uiController;
    }

    void show(String text) {
        status.setText(text);
    }

    public class PlayerUIController {
        public PlayerMenu getMenu() {
            return new PlayerMenu();
        }
    }

    public class PlayerMenu {
        public void dismiss() {
            menuButton.setText("Menu");
        }
    }
}
