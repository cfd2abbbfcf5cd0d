/*
 * Shows one inbox message. Once the view exists, it subscribes to the view model's title, body and
 * date streams on the main thread, then asks the view model to load the message named by the
 * fragment arguments. Each stream emits Optionals, and an empty one leaves its view unchanged.
 * Tapping a web link in the body opens it through CustomTabsHelper instead of the default link
 * handling.
 */
package com.ralvadex.dm.lib.domain.inbox.ui;

import android.os.Bundle;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.ui.PressStateTouchListener;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.u.t.i0.reactive.CustomTabsHelper;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.storage.injection.DateTimeUtilsKt;
import com.ralvadex.dm.lib.inbox.info.InboxInfoViewModel;

import org.threeten.bp.Instant;

public class MessageDetailFragment extends BaseFragment {
  protected TextView titleView;
  protected TextView bodyView;
  protected TextView dateView;
  /**
   * Set by MessageDetailFragmentInjector after construction, so this and the view model are null
   * until injection has run.
   */
  DateTextFormatter textFormatter;
  InboxInfoViewModel presenter;

  @Override
  protected Integer getMenuResId() {
    return StringRes.inbox_message_screen;
  }

  private void onBackClick(View view) {
    getActivity().onBackPressed();
  }

  /**
   * The instant is first converted to the user's date-time and then formatted; an absent date
   * keeps whatever text the view already holds.
   */
  protected void showDate(Optional<Instant> date) {
    if (date.isPresent()) {
      dateView.setText(
          textFormatter.formatDateTime(DateTimeUtilsKt.toUserDateTime(date.get()), false));
    }
  }

  protected void showLink(Optional<String> text) {
    if (text.isPresent()) {
      bodyView.setText(text.get());
      // Replaces the default link handling so that a finger lift over a web link opens that link
      // in a custom tab.
      bodyView.setMovementMethod(new LinkMovementMethod() {
        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
          int action = event.getAction();
          if (action == MotionEvent.ACTION_UP) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts the touch point from view coordinates to text-layout coordinates: padding
            // is subtracted and scroll added, e.g. a lift at x=120 with 16 left padding and no
            // scroll lands at x=104.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // Only spans covering the exact character offset under the finger count, and only the
            // first match is used.
            URLSpan[] link = buffer.getSpans(off, off, URLSpan.class);
            if (link.length != 0) {
              String url = link[0].getURL();
              // A URL beginning with http is opened and the event consumed; any other scheme falls
              // through to the default handling below.
              if (url.startsWith("http") || url.startsWith("https")) {
                CustomTabsHelper.openUrl(widget.getContext(), url);
                return true;
              }
            }
          }
          // Non-lift events, and lifts that miss a link, keep the stock LinkMovementMethod
          // behaviour.
          return super.onTouchEvent(widget, buffer, event);
        }
      });
    }
  }

  protected void showTitle(Optional<String> title) {
    if (title.isPresent()) {
      titleView.setText(title.get());
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(LayoutIds.fragment_inbox_message, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    registerPresenter(presenter);
    Toolbar toolbar = view.findViewById(ViewIds.toolbar);
    toolbar.setNavigationIcon(DrawableRes.ic_back);
    toolbar.setNavigationOnClickListener(this::onBackClick);

    titleView = (TextView) view.findViewById(ViewIds.title);
    bodyView = (TextView) view.findViewById(ViewIds.body);
    PressStateTouchListener touchListener = new PressStateTouchListener();
    // The long press only sets the shared touch listener's pressed flag and returns true, marking
    // the long click as consumed.
    bodyView.setOnLongClickListener((v) -> {
      touchListener.pressed = true;
      return true;
    });
    bodyView.setOnTouchListener(touchListener);
    dateView = (TextView) view.findViewById(ViewIds.date);

    // All three streams are moved to the main thread before touching views; errors are logged with
    // Timber.
    addDisposables(presenter.getTitleSubject()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(this::showTitle, timber.log.Timber::e),
        presenter.getSubtitleSubject()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(this::showLink, timber.log.Timber::e),
        presenter.getDateSubject()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(this::showDate, timber.log.Timber::e)
    );
    // Loading is requested only after all three subscriptions exist, so the views are wired before
    // the view model starts emitting.
    presenter.loadMessage(getArguments());
  }
}
