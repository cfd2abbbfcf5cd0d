/*
 * A vertical layout whose header row carries an icon, title, description and a switch or checkbox,
 * and whose second child is shown or hidden by animating its height. The check control drives
 * everything: a header click toggles it, onCheckedChanged notifies the external listener and calls
 * expand or collapse, and animateHeight moves the content height between 0 and expandedHeight
 * while state is MOVING. onAnimationUpdate settles the state, notifies the expand listener and
 * re-applies any toggle made during the move. expandedHeight is measured once, on the first layout
 * with a nonzero height, so expand and collapse depend on that layout having run.
 */
package com.ralvadex.dm.lib.commons.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StyleableIds;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils;

public class ExpandableView extends LinearLayout {

  private static final Interpolator DEFAULT_INTERPOLATOR = new AccelerateDecelerateInterpolator();

  /**
   * collapsedHeight is the header height from the headerHeight attribute, -1 when absent, in which
   * case the layout's own height is kept; expandedHeight is the content height captured on first
   * layout; animateDuration falls back to 200 ms when not positive.
   */
  private int collapsedHeight, expandedHeight, animateDuration = 200;
  /**
   * ignoreNextChange gates the external checked listener, since onCheckedChanged calls it only
   * while the flag is true; it starts false so the check applied during construction is silent.
   */
  private boolean showContentOnLeft, ignoreNextChange = false;
  /**
   * Starts from the expanded attribute; MOVING is held for the whole animation and makes expand
   * and collapse ignore further calls.
   */
  private State state = State.COLLAPSED;
  public enum ViewType { SWITCH_VIEW, CHECKBOX_VIEW;
    /**
     * Maps a styleable int to a type by ordinal; any value with no matching ordinal falls back to
     * SWITCH_VIEW.
     */
    static ViewType fromInt(int value) {
      for(ViewType type : ViewType.values()) {
        if (type.ordinal() == value) return type;
      }
      return SWITCH_VIEW;
    }
  }
  public enum State { EXPANDED, COLLAPSED, MOVING }

  @SuppressWarnings("FieldCanBeLocal")
  private OnCheckedChangeListener checkedListener;
  @SuppressWarnings("FieldCanBeLocal")
  private View headerView, contentView;
  private TextView titleView, descriptionView;
  @SuppressWarnings("FieldCanBeLocal")
  private ImageView iconView;
  /**
   * Whichever of the switch or checkbox matches viewType; the other one is hidden in init.
   */
  private CompoundButton checkView;
  private String title, description;
  @SuppressWarnings("FieldCanBeLocal")
  private Drawable icon, buttonDrawable, trackDrawable;
  private ViewType viewType;
  private CompoundButton.OnCheckedChangeListener checkedChangeListener;
  private Interpolator interpolator;
  private OnExpandListener expandListener;

  /**
   * Writes each animator frame into the content's layout params. Does nothing while contentView is
   * null, which holds until the first measure finds a second child. A duration of 0 still runs the
   * animator, so the end value arrives through onAnimationUpdate and the state settles the same
   * way as with animation.
   */
  private void animateHeight(final int duration
      , final int fromValue, final int toValue, final State newState) {

    if (contentView != null) {
      // Set before start so expand and collapse reject calls until the last frame restores a
      // settled state.
      state = State.MOVING;
      ValueAnimator valueAnimator = ValueAnimator.ofInt(fromValue, toValue);
      valueAnimator.setDuration(duration);
      valueAnimator.setInterpolator(getInterpolator());
      valueAnimator.addUpdateListener(
          val -> {
        onAnimationUpdate(toValue, newState, val);
      });
      valueAnimator.start();
    }
  }

  /**
   * Example: an attribute value of 0 or -5 yields 200 ms.
   */
  private int getAnimateDuration() {
    return animateDuration <= 0 ? 200 : animateDuration;
  }

  private Interpolator getInterpolator() {
    return interpolator == null ? DEFAULT_INTERPOLATOR : interpolator;
  }

  /**
   * Inflates the header into this view, reads the attributes, picks the check control, applies the
   * initial state, then waits for the first layout to measure the content. When attrs is null,
   * viewType stays null and the checkbox branch below is taken.
   */
  private void init(final Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    LinearLayout.inflate(context, LayoutIds.view_expandable, this);
    this.setOrientation(VERTICAL);
    if (attrs != null) {
      TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.ExpandableView, defStyleAttr, defStyleRes);
      collapsedHeight = a.getDimensionPixelOffset(StyleableIds.ExpandableView_headerHeight, -1);
      animateDuration = a.getInteger(StyleableIds.ExpandableView_animateDuration, 200);
      showContentOnLeft = a.getBoolean(StyleableIds.ExpandableView_showContentOnLeft, false);
      state = a.getBoolean(StyleableIds.ExpandableView_expanded, false) ? State.EXPANDED : State.COLLAPSED;
      viewType = ViewType.fromInt(a.getInt(StyleableIds.ExpandableView_viewType, ViewType.SWITCH_VIEW.ordinal()));
      title = a.getString(StyleableIds.ExpandableView_title);
      description = a.getString(StyleableIds.ExpandableView_description);
      int iconId = a.getResourceId(StyleableIds.ExpandableView_icon, -1);
      if (iconId != -1) {
        icon = getContext().getDrawable(iconId);
      }
      int thumbId = a.getResourceId(StyleableIds.ExpandableView_thumbDrawable, -1);
      if (thumbId != -1) {
        buttonDrawable = getContext().getDrawable(thumbId);
      }
      int trackId = a.getResourceId(StyleableIds.ExpandableView_trackDrawable, -1);
      if (trackId != -1) {
        trackDrawable = getContext().getDrawable(trackId);
      }
      a.recycle();
    }

    headerView = findViewById(ViewIds.expandable_header);
    iconView = (ImageView) findViewById(ViewIds.expandable_icon);
    titleView = (TextView) findViewById(ViewIds.expandable_title);
    descriptionView = (TextView) findViewById(ViewIds.expandable_description);
    SwitchCompat switchView = findViewById(ViewIds.expandable_switch);
    CheckBox checkBoxView = findViewById(ViewIds.expandable_checkbox);
    if (viewType == ViewType.SWITCH_VIEW) {
      checkView = switchView;
      checkBoxView.setVisibility(GONE);
    } else {
      checkView = checkBoxView;
      switchView.setVisibility(GONE);
    }
    checkedChangeListener = this::onCheckedChanged;

    // Runs before any measure, so contentView is still null and the initial check cannot start an
    // animation.
    applyInitialState();

    getViewTreeObserver()
        .addOnGlobalLayoutListener(
            new ViewTreeObserver.OnGlobalLayoutListener() {
              @Override
              public void onGlobalLayout() {
                // The listener removes itself on the first layout with a nonzero height, so the
                // measurements below are taken once, before any content height has been forced.
                if (getHeight() > 0) {
                  getViewTreeObserver().removeOnGlobalLayoutListener((this));
                  int headerHeight = headerView.getHeight();
                  // The content gets whatever remains below the header. Example: a 300 px view
                  // with a 56 px header and 8 px padding top and bottom gives 300 - 56 - 8 - 8 =
                  // 228.
                  expandedHeight = (getHeight() - headerHeight) - getPaddingBottom() - getPaddingTop();
                  // A collapsed view is laid out at full size first, so its content is shrunk to 0
                  // only after expandedHeight has been captured.
                  if (isCollapsed() && contentView != null) {
                    contentView.getLayoutParams().height = 0;
                    contentView.requestLayout();
                  }

                  // Aligns the content under the title with the title's width; in left-to-right
                  // layouts it takes the title's horizontal screen position, in right-to-left
                  // layouts a fixed shift of -72dp.
                  if (showContentOnLeft && contentView != null) {
                    int[] titleLocation = new int[2];
                    titleView.getLocationOnScreen(titleLocation);
                    boolean isRtl = getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
                    if (isRtl) {
                      contentView.setX(-DisplayUtils.dpToPx(getContext(), 72.0F));
                    } else {
                      contentView.setX(titleLocation[0]);
                    }
                    contentView.getLayoutParams().width = titleView.getWidth();
                    contentView.requestLayout();
                  }
                }
              }
            });
  }

  /**
   * The check control is set before ignoreNextChange becomes true, so the initial check reaches
   * onCheckedChanged without calling the external listener; its expand or collapse call finds the
   * state already matching and does nothing.
   */
  private void applyInitialState() {
    if (collapsedHeight > 0 ) headerView.getLayoutParams().height = collapsedHeight;
    setIcon(icon);
    setTitle(title);
    setDescription(description);
    setCustomDrawables(buttonDrawable, trackDrawable);
    checkView.setOnCheckedChangeListener(checkedChangeListener);
    checkView.setChecked(state == State.EXPANDED);
    ignoreNextChange = true;
    headerView.setOnClickListener(this::onHeaderClick);
  }

  /**
   * Called for every animator frame; only the frame equal to toValue ends the move, so the state
   * stays MOVING until the final height is written.
   */
  private void onAnimationUpdate(int toValue, State newState, ValueAnimator val) {
    Integer value = (Integer) val.getAnimatedValue();
    contentView.getLayoutParams().height = value;
    contentView.requestLayout();
    if (value == toValue) {
      state = newState;
      notifyExpandListener();
      // A toggle made while moving was ignored; it is applied now that the state has settled.
      if (checkView.isChecked() != isExpanded()) { if (checkView.isChecked()) expand(true); else collapse(true); }
    }
  }

  private void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // ignoreNextChange is true after any change from the user or from setChecked(x, true). The
    // initial state applied during construction and any change from setCheckedInternal(x, false)
    // skip the external listener. The flag is set to true again afterwards.
    if (ignoreNextChange && checkedListener != null) checkedListener.onCheckedChanged(this, isChecked);
    ignoreNextChange = true;
    // Runs after the listener; if a move is in progress the call is ignored and onAnimationUpdate
    // catches up when the move ends.
    if (isChecked) expand(true); else collapse(true);
  }

  /**
   * Routes header clicks through the check control so they follow the same listener and animation
   * path as touching the control itself.
   */
  private void onHeaderClick(View v) {
    checkView.toggle();
  }

  /**
   * Called only from onAnimationUpdate after the new settled state is set, so exactly one of the
   * two callbacks fires.
   */
  private void notifyExpandListener() {
    if (expandListener != null) {
      if (isCollapsed()) expandListener.onCollapsed(this);
      if (isExpanded()) expandListener.onExpanded(this);
    }
  }

  /* public: */

  public void collapse(boolean animate) {
    // Ignored while already collapsed or moving; the animation starts from expandedHeight,
    // assuming the content is fully open.
    if (!isCollapsed() && !isMoving())
      animateHeight(animate ? getAnimateDuration() : 0, expandedHeight, 0, State.COLLAPSED);
  }

  public boolean getChecked() {
    return checkView.isChecked();
  }

  public String getDescription() {
    return descriptionView.getText().toString();
  }

  public String getTitle() {
    return titleView.getText().toString();
  }

  public void expand(boolean animate) {
    // Ignored while already expanded or moving; the target is the height captured on first layout,
    // so later changes in content size are not reflected.
    if (!isExpanded() && !isMoving())
      animateHeight(animate ? getAnimateDuration() : 0, 0, expandedHeight, State.EXPANDED);
  }

  /**
   * For a switch the first drawable becomes the thumb and the second the track; for a checkbox the
   * first replaces the button drawable and the second is ignored. Null arguments leave the current
   * drawables in place.
   */
  public void setCustomDrawables(Drawable thumbDrawable, Drawable trackDrawable) {
    if (thumbDrawable != null) {
      if (viewType == ViewType.SWITCH_VIEW) {
        ((SwitchCompat)checkView).setThumbDrawable(thumbDrawable);
      } else {
        checkView.setButtonDrawable(thumbDrawable);
      }
    }
    if (trackDrawable != null && viewType == ViewType.SWITCH_VIEW) {
      ((SwitchCompat)checkView).setTrackDrawable(trackDrawable);
    }
  }

  public boolean isCollapsed() {
    return State.COLLAPSED.equals(state);
  }

  public boolean isExpanded() {
    return State.EXPANDED.equals(state);
  }

  public boolean isMoving() {
    return State.MOVING.equals(state);
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Child 0 is taken as the header and child 1, if present, as the content; more than two
    // children throws.
    if (getChildCount() > 2) throw new IllegalStateException("ExpandableLayout can host only one direct child");
    headerView = getChildAt(0);
    if (getChildCount() > 1) contentView = getChildAt(1);
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  public void setChecked(boolean checked) {
    setCheckedInternal(checked, true);
  }

  public void setCheckedListener(OnCheckedChangeListener onCheckedChangeListener) {
    checkedListener = onCheckedChangeListener;
  }

  /**
   * Hides the description row when the text is null or empty; null is shown as an empty string.
   */
  public void setDescription(String description) {
    descriptionView.setVisibility(TextUtils.isEmpty(description) ? GONE : VISIBLE);
    descriptionView.setText(description == null ? "" : description);
  }

  /**
   * The icon view is hidden when no drawable is given.
   */
  public void setIcon(Drawable icon) {
    iconView.setVisibility(icon == null ? GONE : VISIBLE);
    iconView.setImageDrawable(icon);
  }

  public void setOnExpandListener(OnExpandListener expandListener) {
    this.expandListener = expandListener;
  }

  public void setTitle(String title) {
    titleView.setText(title == null ? "" : title);
  }

  /**
   * Turns the external listener on or off for this one change and restores the flag to true
   * afterwards; when the value changes, the expand or collapse follows through onCheckedChanged
   * either way.
   */
  public void setCheckedInternal(boolean checked, boolean notifyListener){
    ignoreNextChange = notifyListener;
    checkView.setChecked(checked);
    ignoreNextChange = true;
  }

  /**
   * Keeps the spans of the styled title, unlike the String overload.
   */
  public void setTitle(SpannableString styledTitle) {
    titleView.setText(styledTitle);
  }

  /* listeners/callbacks */

  public interface OnCheckedChangeListener {
    void onCheckedChanged(ExpandableView view, boolean isChecked);
  }

  public interface OnExpandListener {
    void onExpanded(ExpandableView view);
    void onCollapsed(ExpandableView view);
  }

  /* constructors: */

  public ExpandableView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs, 0 , 0);
  }

}
