/*
 * Plays a news video full screen under a custom MediaController that also shows a mute toggle and
 * a close button, and returns its playback state as the activity result. The state comes from a
 * payload extra, or is built fresh from a FEED_ITEM extra. Without either, or without a video URL,
 * the activity finishes at once. The URL goes through the app proxy, and once the player is
 * prepared setupPlayback restores position, volume and play state. onPause, onResume and
 * onBackPressed all read and write the same playbackState object.
 */
package com.ralvadex.dm.lib.features.news.activities;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.app.App;
import com.ralvadex.dm.lib.features.news.ui.NewsFilterState;
import com.ralvadex.dm.lib.feed.model.ClickableNewsItem;

public class VideoNewsActivity extends AppCompatActivity {

	//value to be transported by intent showing current screen state and data
	private NewsFilterState playbackState;

	/**
	 * Used by the lifecycle methods to read and control the live position and playing flag.
	 */
	private VideoView videoView;

	/**
	 * Switches between full volume (1, 1) and silence (0, 0), and records the choice in
	 * playbackState so it survives pause, resume and the returned result.
	 */
	private void onMuteClick(final MediaPlayer mediaPlayer, final ImageView muteIcon, View v) {
		if (playbackState.isMuted()) {
			playbackState.setMuted(false);
			mediaPlayer.setVolume(1f, 1f);
			muteIcon.setImageResource(DrawableRes.ic_volume_on);
		} else {
			playbackState.setMuted(true);
			mediaPlayer.setVolume(0f, 0f);
			muteIcon.setImageResource(DrawableRes.ic_volume_off);
		}
	}

	private void onCloseClick(View v) {
		onBackPressed();
	}

	private void setupPlayback(MediaController controller, final ImageView muteIcon,
		final ImageView closeButton, final MediaPlayer mediaPlayer) {
		// Anchoring the MediaController
		controller.setAnchorView(findViewById(ViewIds.controller_anchor));
		// Restoring the playback state
		mediaPlayer.seekTo(playbackState.getPlaybackPosition());
		// Looping makes the video restart at the end, so it plays until closed or paused.
		mediaPlayer.setLooping(true);
		// Setting the MediaController mute button image
		if (!playbackState.isMuted()) {
			// Volume follows the saved mute flag, so a muted state stays muted after a restore.
			mediaPlayer.setVolume(1f, 1f);
			if (controller.isShowing()) {
				muteIcon.setImageResource(DrawableRes.ic_volume_off);
			}
		} else {
			mediaPlayer.setVolume(0f, 0f);
			if (controller.isShowing()) {
				muteIcon.setImageResource(DrawableRes.ic_volume_on);
			}
		}
		// Manually control mute state
		muteIcon.setOnClickListener(v -> onMuteClick(mediaPlayer, muteIcon, v));
		// Close the player
		closeButton.setOnClickListener(v -> onCloseClick(v));
		// Start if needed
		if (playbackState.isPlaying()) {
			// Starts only when the saved state says playing; a state saved while paused stays
			// paused at its restored position.
			mediaPlayer.start();
		}
	}

	@Override
	public void onBackPressed() {
		// The live position and playing flag are read from the VideoView before finishing, so the
		// caller gets the latest values under payload.
		playbackState.setPlaying(videoView.isPlaying());
		playbackState.setPlaybackPosition(videoView.getCurrentPosition());
		Intent intent = new Intent();
		intent.putExtra("payload", playbackState);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_video_news);
		Window window = getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(Color.BLACK);
		videoView = (VideoView) findViewById(ViewIds.video_view);
		final FrameLayout mediaController = findViewById(ViewIds.video_controls);
		final FrameLayout anchorView = findViewById(ViewIds.controller_anchor);
		// Children 1 and 2 of the controls layout must be the mute icon and close button for these
		// casts to hold.
		final ImageView muteIcon = (ImageView) mediaController.getChildAt(1);
		final ImageView closeButton = (ImageView) mediaController.getChildAt(2);
		MediaController customMediaController = new MediaController(this) {

			@Override
			public void hide() {
				// Hiding the extra buttons here keeps them in step with the standard controller's
				// visibility.
				closeButton.setVisibility(View.GONE);
				muteIcon.setVisibility(View.GONE);
				super.hide();
			}

			@Override
			protected void onSizeChanged(int w, int h, int oldW, int oldH) {
				super.onSizeChanged(w, h, oldW, oldH);
				// Offset the anchor by the controller's height
				FrameLayout.LayoutParams params =
					(FrameLayout.LayoutParams) anchorView.getLayoutParams();
				// Sets the anchor's bottom margin to the controller's new height h; for example, h
				// = 144 gives a 144-pixel bottom margin. requestLayout applies it.
				params.setMargins(0, 0, 0, h);
				anchorView.setLayoutParams(params);
				anchorView.requestLayout();
			}

			@Override
			public void show() {
				// The extra buttons reappear whenever the controller is shown, and the icon is
				// refreshed from the current mute flag.
				muteIcon.setVisibility(View.VISIBLE);
				closeButton.setVisibility(View.VISIBLE);
				// Updating icon depending on mute state
				if (playbackState.isMuted()) {
					muteIcon.setImageResource(DrawableRes.ic_volume_off);
				} else {
					muteIcon.setImageResource(DrawableRes.ic_volume_on);
				}
				super.show();
			}
		};
		final Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// A payload extra is used in preference to FEED_ITEM. For FEED_ITEM, a new state is
			// built from the item's id and video URL.
			if (extras.containsKey("payload")) {
				playbackState =
					(NewsFilterState) extras.getSerializable("payload");
			} else {
				if (extras.containsKey("FEED_ITEM")) {
					final ClickableNewsItem item = (ClickableNewsItem)
						extras.getSerializable("FEED_ITEM");
					if (item != null) {
						playbackState = new NewsFilterState(item.getId(), 0, item.getVideoUrl(), true,
							false, 0);
					}
				}
			}
			// Stops before any player setup if neither extra produced a state, or the state has no
			// URL.
			if ((playbackState == null) || (playbackState.getVideoUrl() == null)) {
				finish();
				return;
			}
			// Getting the video URL
			String urlString = playbackState.getVideoUrl();
			// Resolving the playback path through the proxy
			urlString = App.getProxy().getProxyUrl(urlString);
			// The proxied URL, not the original one, is given to the VideoView.
			videoView.setVideoPath(urlString);
			videoView.requestFocus();
			videoView.setMediaController(customMediaController);
			videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					timber.log.Timber.d("MediaPlayer.OnErrorListener " + what + " " + extra);
					// Returning false marks the error as unhandled, so VideoView's default error
					// handling still applies; the listener only logs the two codes.
					return false;
				}
			});
			// Seeking, volume and start wait for this callback because they act on the prepared
			// MediaPlayer.
			videoView.setOnPreparedListener(mediaPlayer ->
				setupPlayback(customMediaController, muteIcon, closeButton, mediaPlayer));
		}
	}

	@Override
	protected void onPause() {
		// Position and playing are read before pause(), because pausing would change what
		// isPlaying reports.
		playbackState.setPlaybackPosition(videoView.getCurrentPosition());
		playbackState.setPlaying(videoView.isPlaying());
		videoView.pause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Restores what onPause saved, and restarts playback only if the video was playing when
		// paused.
		videoView.seekTo(playbackState.getPlaybackPosition());
		if (playbackState.isPlaying()) {
			videoView.start();
		}
		super.onResume();
	}
}
