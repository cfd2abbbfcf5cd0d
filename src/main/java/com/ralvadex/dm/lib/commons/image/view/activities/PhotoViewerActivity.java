/*
 * Shows a swipeable gallery of images passed in the launching intent's extras, taken from a list
 * of ImageInfo URLs, a list of bitmaps or a list of files. onCreate reads the extras and builds a
 * PhotoPagerAdapter, which creates one ImageFrameLayout per image up front and starts loading each
 * at once; the ViewPager then only attaches and detaches those prebuilt views. When "show_index"
 * is true, setupToolbar styles the toolbar and keeps its title as "current/total". onStart wraps
 * each page's image view in an ImageViewAttacher.
 */
package com.ralvadex.dm.lib.commons.image.view.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.melvitec.sdk.model.ImageInfo;
import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.image.ui.ImageFrameLayout;
import com.ralvadex.dm.lib.commons.image.view.ui.HackyViewPager;
import com.ralvadex.dm.lib.commons.image.view.ui.ImageViewAttacher;
import com.ralvadex.dm.lib.core.picasso.ImageLoader;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import logging.core.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PhotoViewerActivity extends AppCompatActivity {
  private HackyViewPager pager;
  private PhotoPagerAdapter adapter;
  private Toolbar toolbar;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(LayoutIds.photoViewerActivity);
    pager = findViewById(ViewIds.photoPager);
    toolbar = findViewById(ViewIds.toolbar);
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      // The casts are unchecked, so a wrong value type under these keys surfaces later as a
      // ClassCastException when elements are read.
      List<ImageInfo> images = (List<ImageInfo>) bundle.getSerializable("photos");
      List<File> imagesFiles = (List<File>) bundle.getSerializable("photos_files");
      ArrayList<Bitmap> bitmaps = bundle.getParcelableArrayList("photos_bitmaps");

      if (images != null || bitmaps != null || imagesFiles != null) {
        // All three lists are handed over, but the adapter uses only one source, preferring
        // images, then bitmaps, then files.
        adapter = new PhotoPagerAdapter(this, images, bitmaps, imagesFiles);
        pager.setAdapter(adapter);
        if (bundle.containsKey("start_index")) {
          int index = bundle.getInt("start_index", 0);
          // An out-of-range start index is ignored and the pager stays on its first page.
          if (index < adapter.getCount()) {
            pager.setCurrentItem(index);
          }
        }

        // With no pages the toolbar is left unstyled and untitled even if "show_index" is set.
        if (adapter.getCount() > 0) {
          // Page index/total to option toolbar
          final boolean hasIndex = bundle.getBoolean("show_index");
          if (hasIndex) {
            setupToolbar();
          }
        }
      }
    }
  }

  private void onNavigationClick(View v) {
    onBackPressed();
  }

  /**
   * The 1-based index and total are formatted as strings, e.g. (3, 5) gives "3/5".
   */
  public void setPageTitle(int index, int total) {
    toolbar.setTitle(String.format(Locale.getDefault(), "%s/%s", index, total));
  }

  public void setupToolbar() {
    toolbar.setNavigationOnClickListener(v -> {
      onNavigationClick(v);
    });
    toolbar.setNavigationIcon(DrawableRes.toolbarNavigationIcon);
    toolbar.setBackgroundColor(ContextCompat.getColor(this, ColorIds.toolbarBackground));
    // This drawable replaces the background color set on the previous line.
    toolbar.setBackground(getDrawable(DrawableRes.toolbarBackground));
    toolbar.setTitleTextColor(ContextCompat.getColor(this, ColorIds.toolbarTitle));
    // Only change the title when the page change event is triggered
    pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override public void onPageSelected(int position) {
        // Page index and total to toolbar
        setPageTitle(position + 1, adapter.getCount());
      }
    });
    // Picks the ViewPager's current page and applies it to the toolbar
    setPageTitle(pager.getCurrentItem() + 1, adapter.getCount());
  }

  @Override public void onStart() {
    super.onStart();
    if (adapter != null) {
      // Every page view already exists from the adapter's constructor, so getPageView is valid for
      // each index below getCount.
      for (int i = 0; i < adapter.getCount(); i++) {
        ImageFrameLayout page = (ImageFrameLayout) adapter.getPageView(i);
        new ImageViewAttacher(page.getMainImageView());
      }
    }
  }

  public class PhotoPagerAdapter extends PagerAdapter {
    protected List<ImageInfo> images = null;
    protected List<Bitmap> bitmaps = null;
    protected List<File> files = null;
    protected Context context;

    /**
     * Holds every page built in the constructor; getCount is its size and the pager reuses these
     * instances rather than creating views.
     */
    private List<View> pageViews = null;

    public PhotoPagerAdapter(Context context, List<ImageInfo> images, List<Bitmap> bitmaps, List<File> files) {
      this.context = context;
      this.images = images;
      this.bitmaps = bitmaps;
      this.files = files;
      pageViews = new ArrayList<>();
      // The first non-null source decides the page count, e.g. 3 images and 5 bitmaps give 3
      // pages, loaded from the image URLs.
      int totalPages = 0;
      if (this.images != null) {
        totalPages = this.images.size();
      } else if (this.bitmaps != null) {
        totalPages = this.bitmaps.size();
      } else if (this.files != null) {
        totalPages = this.files.size();
      }
      for (int index = 0; index < totalPages; index++) {
        addPageView(index);
      }
    }

    private void addPageView(final int index) {
      final ImageFrameLayout frame = new ImageFrameLayout(context);
      // Added before loading starts so that a view's position in pageViews matches its index in
      // the source list.
      pageViews.add(frame);
      frame.setIconImageGravity(Gravity.CENTER);

      if (this.images != null) {
        RequestCreator creator = Picasso.get().load(images.get(index).getUrl());
        // Picasso neither reads nor writes its memory cache here, and NO_CACHE on the network
        // policy skips the disk cache, so each open fetches from the network.
        creator.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
        creator.networkPolicy(NetworkPolicy.NO_CACHE);
        creator.into(frame.getMainImageView(), new Callback() {
          @Override public void onSuccess() {
            // Created only after Picasso has set the drawable, so the attacher works on the loaded
            // image.
            ImageViewAttacher imageViewAttacher = new ImageViewAttacher(frame.getMainImageView());
          }

          @Override public void onError(Exception e) {
            Logger.d("Error on loading image: fail to show image in gallery");
          }
        });
      } else if (this.bitmaps != null) {
        // The bitmap is set synchronously, so the attacher can be created immediately without a
        // callback.
        frame.getMainImageView().setImageBitmap(bitmaps.get(index));
        final ImageViewAttacher imageViewAttacher = new ImageViewAttacher(frame.getMainImageView());
      } else if (this.files != null) {
        ImageLoader.displayFile(frame.getMainImageView(), files.get(index), new Callback() {
          @Override public void onSuccess() {
            final ImageViewAttacher imageViewAttacher =
                new ImageViewAttacher(frame.getMainImageView());
          }

          @Override public void onError(Exception e) {

          }
        });
      }
    }

    @Override public void destroyItem(ViewGroup container, int position, Object object) {
      // The view is only detached; it stays in pageViews, so instantiateItem adds the same
      // instance back later.
      container.removeView((View) object);
    }

    @Override public int getCount() {
      return pageViews.size();
    }

    @Override public Object instantiateItem(ViewGroup container, int position) {
      View page = pageViews.get(position);
      container.addView(page, 0);
      return page;
    }

    @Override public boolean isViewFromObject(View view, Object object) {
      // instantiateItem returns the page view itself as the key, so the key is compared directly
      // with the view.
      return view.equals(object);
    }

    public View getPageView(int index) {
      // Throws IndexOutOfBoundsException for an index outside 0 to getCount() - 1.
      return pageViews.get(index);
    }
  }
}
