package com.ralvadex.dm.lib.features.news.ui;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.app.App;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.storage.injection.DateTimeUtilsKt;
import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter;
import com.ralvadex.dm.lib.commons.ui.HtmlView;
import com.ralvadex.dm.lib.feed.model.NewsFeedItemWrapper;
import com.ralvadex.dm.lib.features.news.ui.listener.ItemActionListener;
import com.ralvadex.dm.lib.features.news.ui.listener.VideoListener;
import com.sprylab.android.widget.TextureVideoView;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Adapter for videos segment.
 */
public class NewsVideoAdapter extends BaseRecyclerAdapter<NewsFeedItemWrapper, NewsVideoAdapter.VideoViewHolder> {

    /**
     * Callbacks listener.
     */
    private final VideoListener listener;

    /**
     * Display likes or not.
     */
    private final boolean showLikes;

    /**
     * Text date formatting.
     */
    private final DateTextFormatter countFormatter;

    /**
     * Action listener.
     */
    private final ItemActionListener itemActions;

    /**
     * Stores if each video is muted.
     */
    private final Map<String, Boolean> mutedById = new HashMap<>();

    /**
     * Stores the seek position of each video.
     */
    private final Map<String, Integer> seekPositions = new HashMap<>();

    /**
     * One ticker is shared by every row. Each attach call retargets it, so only the most recently
     * attached holder's remaining-time label keeps updating.
     */
    private final PlaybackTicker ticker = new PlaybackTicker();

    /**
     * Main constructor.
     *
     * @param context      context.
     * @param listener     callback listener.
     * @param showLikes    display likes or not.
     * @param itemActions  actions listener.
     * @param countFormatter date text format.
     */
    public NewsVideoAdapter(Context context, VideoListener listener, boolean showLikes,
                                ItemActionListener itemActions, DateTextFormatter countFormatter) {
        super(NewsFeedItemWrapper.class, context);
        this.listener = listener;
        this.showLikes = showLikes;
        this.itemActions = itemActions;
        this.countFormatter = countFormatter;
    }

    /**
     * Sets up the prepared player and its controls.
     */
    private void bindPlayer(final VideoViewHolder holder, final NewsFeedItemWrapper item, MediaPlayer mediaPlayer) {

        // Nothing is wired when no player is given, so the controls keep any listeners from an
        // earlier bind.
        if (mediaPlayer == null) {
            return;
        }

        // This replaces the height computed in bindItem with WRAP_CONTENT once the player is
        // prepared.
        holder.videoView.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));
        holder.overlayView.setOnClickListener(v -> onVideoTap(item, holder, mediaPlayer, v));

        // Mute video on start.
        mediaPlayer.setVolume(0f, 0f);
        holder.muteIcon.setImageResource(DrawableRes.ic_video_muted);

        // Show the playing state by default.
        holder.playIcon.setImageResource(DrawableRes.ic_video_playing);

        // Save muted video Id & mute state.
        if (mutedById.get(item.getId()) == null) {
            mutedById.put(item.getId(), true);
        }

        // Set the position where the video should start.
        if (seekPositions.get(item.getId()) != null) {
            // A saved position is used once per prepare. Removing it below means the next prepare
            // without a new save starts from 0.
            mediaPlayer.seekTo(seekPositions.get(item.getId()));
            // The label starts from the time left after the restored position. For example, a
            // duration of 95000 with a saved position of 30000 gives 65000, shown as "1:05".
            holder.durationView.setText(formatDuration(mediaPlayer.getDuration() - seekPositions.get(item.getId())));
            // Delete one time saved seek position, in order to resume at 0 later.
            seekPositions.remove(item.getId());
        } else {
            holder.durationView.setText(formatDuration(mediaPlayer.getDuration()));
        }

        mediaPlayer.setLooping(true);

        holder.muteIcon.setOnClickListener(v -> {
            toggleMute(item, mediaPlayer, holder, v);
        });

        holder.playIcon.setOnClickListener(v -> {
            if (mediaPlayer.isPlaying()) {
                holder.videoView.pause();
                holder.playIcon.setImageResource(DrawableRes.ic_video_paused);
            } else {
                holder.videoView.start();
                holder.playIcon.setImageResource(DrawableRes.ic_video_playing);
            }
        });

        holder.fullscreenIcon.setOnClickListener(v -> onControlsTap(item, holder, mediaPlayer, v));
    }

    /**
     * Formats milliseconds as minutes and zero-padded seconds. For example, 125000 ms gives 2
     * minutes and 125 - 120 = 5 seconds, shown as "2:05". Minutes are not wrapped into hours, so
     * 3725000 ms gives "62:05".
     */
    private String formatDuration(int remaining) {
        return String.format(
                Locale.getDefault(),
                "%d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(remaining),
                TimeUnit.MILLISECONDS.toSeconds(remaining) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(remaining)));
    }

    /**
     * Passes the current playback state to the listener.
     *
     * @param item    video item bound to view holder.
     * @param holder  view holder.
     * @param view    view.
     */
    private void onVideoTap(final NewsFeedItemWrapper item, final VideoViewHolder holder, final MediaPlayer mediaPlayer, View view) {

        // This takes a snapshot of id, layout position, content, playing flag, muted flag and
        // current position. The muted flag comes from the map and may be null if no prepare has
        // happened yet.
        NewsFilterState filterState = new NewsFilterState(
                item.getId(),
                holder.getLayoutPosition(),
                item.getVideoUrl(),
                mediaPlayer.isPlaying(),
                mutedById.get(item.getId()),
                holder.videoView.getCurrentPosition());

        listener.onPlaybackChanged(filterState);
    }

    /**
     * Toggle mute.
     *
     * @param item        video item.
     * @param mediaPlayer current MediaPlayer.
     * @param v           view.
     */
    private void toggleMute(final NewsFeedItemWrapper item, final MediaPlayer mediaPlayer, final VideoViewHolder holder, View v) {

        // The map holds the state before the tap. A muted video is unmuted, then the stored flag
        // is flipped to match the new volume.
        if (!mutedById.get(item.getId())) {
            mediaPlayer.setVolume(0f, 0f);
            holder.muteIcon.setImageResource(DrawableRes.ic_video_muted);
        } else {
            mediaPlayer.setVolume(1f, 1f);
            holder.muteIcon.setImageResource(DrawableRes.ic_video_unmuted);
        }

        mutedById.put(item.getId(), !mutedById.get(item.getId()));
    }

    /**
     * Passes the current playback state to the listener.
     *
     * @param item    video item bound to view holder.
     * @param holder  view holder.
     * @param v       view.
     */
    private void onControlsTap(final NewsFeedItemWrapper item, final VideoViewHolder holder, final MediaPlayer mediaPlayer, View v) {

        // This builds the same snapshot as onVideoTap, so the fullscreen button and an overlay tap
        // report identical state.
        NewsFilterState filterState = new NewsFilterState(
                item.getId(),
                holder.getLayoutPosition(),
                item.getVideoUrl(),
                mediaPlayer.isPlaying(),
                mutedById.get(item.getId()),
                holder.videoView.getCurrentPosition());

        listener.onPlaybackChanged(filterState);
    }

    /**
     * Bind item and view holder.
     *
     * @param item   video item.
     * @param holder view holder to fill.
     */
    @Override
    public void bindItem(final NewsFeedItemWrapper item, final VideoViewHolder holder) {

        // The proxied content URL is used as the video path.
        String posterUrl = App.getProxy().getProxyUrl(item.getVideoUrl());

        float videoAspectRatio = HtmlView.getVideoAspectRatio(item.getContent());
        int screenWidth = holder.itemContainer.getContext().getResources().getDisplayMetrics().widthPixels;

        // The height follows the screen width times the ratio from the item source. For example, a
        // width of 1080 px with a ratio of 0.5625 gives 607 px.
        holder.videoView.getLayoutParams().height = (int) (screenWidth * videoAspectRatio);

        // The item id is stored as the container tag, so the row can be matched back to its item.
        holder.itemContainer.setTag(item.getId());

        holder.videoView.setVideoPath(posterUrl);
        // Returning true marks the error as handled, so the view's default error handling is
        // skipped and playback errors pass silently.
        holder.videoView.setOnErrorListener((mediaPlayer, what, extra) -> true);
        // The controls need the MediaPlayer, so they are wired only after the video has been
        // prepared, not during bind.
        holder.videoView.setOnPreparedListener(mediaPlayer -> bindPlayer(holder, item, mediaPlayer));

        item.setListener(new NewsFeedItemWrapper.ItemListener() {

            @Override
            public void onItemClick(View view, int position) {
                if (holder.videoView != null) {
                    holder.videoView.start();

                    // Set the position where the video should start.
                    if (seekPositions.get(item.getId()) != null) {
                        holder.videoView.seekTo(seekPositions.get(item.getId()));
                    }

                    ticker.attach(holder.videoView, holder.durationView);
                    ticker.start();

                    holder.playIcon.setVisibility(View.VISIBLE);
                    holder.muteIcon.setVisibility(View.VISIBLE);
                    holder.fullscreenIcon.setVisibility(View.VISIBLE);
                }

                listener.onVideoReady(holder.videoView);
            }

            @Override
            public void onItemLongClick(View view, int position) {
                if (holder.videoView != null) {
                    // Save seek position and muted state.
                    seekPositions.put(item.getId(), holder.videoView.getCurrentPosition());
                    // Closing saves the position but forces muted back to true, so the next
                    // playback of this item starts muted.
                    mutedById.put(item.getId(), true);

                    // Stopping the shared ticker also stops updates for any other row it was
                    // attached to.
                    ticker.stop();

                    // If a video is displayed, stop it.
                    holder.videoView.pause();

                    holder.playIcon.setVisibility(View.GONE);
                    holder.muteIcon.setVisibility(View.GONE);
                    holder.fullscreenIcon.setVisibility(View.GONE);
                }

                listener.onVideoClosed();
            }
        });

        holder.titleView.setText(item.getTitle());
        holder.titleView.setVisibility((item.isTitleVisibleInFeed()) ? View.VISIBLE: View.GONE);
        holder.subtitleView.setText(countFormatter.formatDate(DateTimeUtilsKt.toUserLocalDate(item.getDate())));

        if (showLikes) {
            holder.likesView.setVisibility(View.VISIBLE);
            holder.likeIcon.setVisibility(View.VISIBLE);
            holder.likesView.setText(String.valueOf(item.getLikesCount()));
            holder.likeIcon.setImageResource(Boolean.TRUE.equals(item.isLikedByCurrentUser()) ? DrawableRes.ic_like_active : DrawableRes.ic_like_inactive);
        } else {
            holder.likesView.setVisibility(View.GONE);
            holder.likeIcon.setVisibility(View.GONE);
        }

        if (holder.videoView != null) {
            // Playback starts on every full bind, and any saved position for the id is applied
            // right after starting.
            holder.videoView.start();

            // Set the position where the video should start.
            if (seekPositions.get(item.getId()) != null) {
                holder.videoView.seekTo(seekPositions.get(item.getId()));
            }

            // Full binds retarget the shared ticker to this row, which replaces the row attached
            // before.
            ticker.attach(holder.videoView, holder.durationView);
            ticker.start();

            holder.playIcon.setVisibility(View.VISIBLE);
            holder.muteIcon.setVisibility(View.VISIBLE);
            holder.fullscreenIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebinds the likes or the playback state given as payload.
     *
     * @param item     video item.
     * @param holder   view holder to fill.
     * @param payloads change payloads.
     */
    @Override
    public void bindPayload(final NewsFeedItemWrapper item, final VideoViewHolder holder, List<Object> payloads) {

        // Only the first payload is looked at, so the list must not be empty. A "LIKES" string
        // refreshes only the likes views.
        if (payloads.get(0) instanceof String && payloads.get(0).equals("LIKES")) {
            if (showLikes) {
                holder.likesView.setVisibility(View.VISIBLE);
                holder.likeIcon.setVisibility(View.VISIBLE);
                holder.likesView.setText(String.valueOf(item.getLikesCount()));
                holder.likeIcon.setImageResource(Boolean.TRUE.equals(item.isLikedByCurrentUser()) ? DrawableRes.ic_like_active : DrawableRes.ic_like_inactive);
            } else {
                holder.likesView.setVisibility(View.GONE);
                holder.likeIcon.setVisibility(View.GONE);
            }
            return;
        }

        if (!(payloads.get(0) instanceof NewsFilterState)) {
            return;
        }

        NewsFilterState filterState = (NewsFilterState) payloads.get(0);
        mutedById.put(filterState.getId() , filterState.isMuted());
        seekPositions.put(filterState.getId() , filterState.getPlaybackPosition());

        holder.muteIcon.setImageResource((filterState.isMuted()) ? DrawableRes.ic_video_muted : DrawableRes.ic_video_unmuted);
        // Playback is started only when the playing flag is set, and a paused video keeps its
        // position.
        holder.playIcon.setImageResource((!filterState.isPlaying()) ? DrawableRes.ic_video_paused : DrawableRes.ic_video_playing);

        if (holder.videoView != null) {
            if (filterState.isPlaying()) {
                holder.videoView.start();
            }
            // Set the position where the video should start.
            if (seekPositions.get(item.getId()) != null) {
                // The seek uses the position just stored from the payload. The entry is kept, so
                // the next prepare seeks to it and then removes it.
                holder.videoView.seekTo(seekPositions.get(item.getId()));
            }

            ticker.attach(holder.videoView, holder.durationView);
            ticker.start();
        }
    }

    /**
     * Creates video view holder.
     *
     * @param parent parent view.
     * @return The created ViewHolder used in adapter.
     */
    @Override
    public VideoViewHolder createViewHolder(ViewGroup parent) {
        return new VideoViewHolder(parent, itemActions);
    }

    /**
     * Media view holder.
     */
    static class VideoViewHolder extends RecyclerView.ViewHolder {

        /**
         * Container view.
         */
        final View itemContainer;

        /**
         * Title text view.
         */
        final TextView titleView;

        /**
         * Subtitle text view.
         */
        final TextView subtitleView;

        /**
         * Likes count.
         */
        final TextView likesView;

        /**
         * Like action icon.
         */
        final ImageView likeIcon;

        // The video play/pause button.
        final ImageView playIcon;

        // The mute/unmute button.
        final ImageView muteIcon;

        // The go-fullscreen button.
        final ImageView fullscreenIcon;

        // The video content.
        final TextureVideoView videoView;

        final View overlayView;

        // Remaining playback time label.
        final TextView durationView;

        /**
         * Main constructor.
         */
        VideoViewHolder(ViewGroup parent, ItemActionListener itemAction) {
            // The view is inflated without attaching it to the parent, because RecyclerView adds
            // the row itself.
            super(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_news_video, parent, false));

            itemContainer = itemView.findViewById(ViewIds.news_item_container);
            titleView = itemView.findViewById(ViewIds.news_item_title);
            subtitleView = itemView.findViewById(ViewIds.news_item_subtitle);
            durationView = itemView.findViewById(ViewIds.video_duration);
            likesView = itemView.findViewById(ViewIds.likes_count);
            ImageView imageView = itemView.findViewById(ViewIds.news_item_image);
            likeIcon = itemView.findViewById(ViewIds.like_icon);
            videoView = itemView.findViewById(ViewIds.video_view);
            overlayView = itemView.findViewById(ViewIds.video_overlay);
            playIcon = itemView.findViewById(ViewIds.video_play_button);
            muteIcon = itemView.findViewById(ViewIds.video_mute_button);
            fullscreenIcon = itemView.findViewById(ViewIds.video_fullscreen_button);

            itemView.setOnClickListener(v -> onItemClicked(itemAction, v));
            likeIcon.setOnClickListener(v -> onLikeClicked(itemAction, v));
        }

        /**
         * Calls an item click.
         *
         * @param itemAction actions listener.
         * @param view       clicked view.
         */
        private void onItemClicked(ItemActionListener itemAction, View view) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is being
            // removed or rebound, and the listener receives that value unchanged.
            itemAction.onItemClick(getAdapterPosition());
        }

        /**
         * Calls an item "like" click.
         *
         * @param itemAction actions listener.
         * @param view       clicked view.
         */
        private void onLikeClicked(ItemActionListener itemAction, View view) {
            itemAction.onLikeClick(getAdapterPosition());
        }
    }

    /**
     * Periodically updates the remaining playback time label.
     */
    public class PlaybackTicker {
        private Handler handler;

        private int intervalMs;
        TextureVideoView videoView = null;

        TextView durationLabel = null;
        private boolean running;
        private boolean sawAttached;

        private Runnable tickRunnable = new Runnable() {
            @Override
            public void run() {
                if (videoView != null) {
                    if (videoView.isAttachedToWindow()) {
                        sawAttached = true;
                    } else if (sawAttached) {
                        stop();
                        return;
                    }
                    // Update the UI to reflect the current playback position.
                    if (durationLabel != null) {
                        // The label shows time left, not time played. For example, a duration of
                        // 90000 ms at position 30000 ms gives 60000, shown as "1:00".
                        int remaining = videoView.getDuration() - videoView.getCurrentPosition();
                        String formattedDuration = formatDuration(remaining);
                        durationLabel.setText(formattedDuration);
                    } else {
                        stop();
                    }
                }

                // Each tick reposts itself, so ticks go on every intervalMs on the main looper
                // until stop clears the running flag and removes the pending callback.
                if (running) {
                    handler.postDelayed(this, intervalMs);
                }
            }
        };

        PlaybackTicker() {
            // The handler is bound to the main looper, so ticks run on the UI thread and may touch
            // the label and the video view directly.
            handler = new Handler(Looper.getMainLooper());
            intervalMs = 500;
            videoView = null;
            durationLabel = null;
            running = false;
        }

        // Sets the video and the label that shows its remaining time.
        void attach(TextureVideoView videoView, TextView textView) {
            this.videoView = videoView;
            this.durationLabel = textView;
            this.sawAttached = false;
        }

        synchronized void start() {
            if (!running) {
                // Runs the first tick at once, and that tick schedules the next ones itself. The
                // running flag keeps a second start call from adding a parallel chain of
                // callbacks.
                running = true;
                tickRunnable.run();
            }
        }

        synchronized void stop() {
            handler.removeCallbacks(tickRunnable);
            running = false;
        }
    }

}
