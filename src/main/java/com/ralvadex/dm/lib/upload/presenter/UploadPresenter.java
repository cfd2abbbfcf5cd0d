/*
 * Drives single-image uploads. The router delivers selector results for request code 1000 to
 * handleSelectionResult. A file becomes an UploadImage marked LOADING and is sent through
 * repository.uploadImage. The image is added to the list only after a successful upload. Results
 * reach subscribers of getEvents as ImageEvent: status 2 with the image on success, status 0 with
 * the image on error, and status 0 without an image for empty selections. clearDisposables also
 * unregisters the router listener.
 */
package com.ralvadex.dm.lib.upload.presenter;

import android.os.Bundle;

import com.melvitec.sdk.model.ImageInfo;
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.preferences.AppConstants;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.upload.model.ImageEvent;
import com.ralvadex.dm.lib.upload.model.UploadImage;
import com.ralvadex.dm.lib.upload.model.UploadImageList;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.File;
import java.util.ArrayList;

public class UploadPresenter extends BaseViewModel {
  /**
   * Package-private so UploadPresenterInjector can set it after construction. It is null inside
   * the constructors, and requestImageInfo needs it to be set.
   */
  ApplicationRepositoryRx repository;

  private Navigator router;
  private UploadImageList images;

  private PublishSubject<ImageEvent> events = PublishSubject.create();
  /**
   * Gates openImageSelector. It starts TRUE, and this class never changes it.
   */
  private io.reactivex.subjects.BehaviorSubject<Boolean> enabled = io.reactivex.subjects.BehaviorSubject.createDefault(Boolean.TRUE);

  /**
   * Starts with a new empty list that nothing else shares.
   */
  public UploadPresenter(BaseActivity context, UserSessionManager userSessionManager, Navigator router) {
    this(context, userSessionManager, router, new UploadImageList());
  }

  public UploadPresenter(BaseActivity context, UserSessionManager userSessionManager,
      Navigator router, UploadImageList imagesList) {
    super(context, userSessionManager);
    // value is not used
    int maxAttempts = AppConstants.maxAttempts;
    this.router = router;
    // 1000 is the request code of the image selector
    router.setResultListener(1000, this::handleSelectionResult);
    this.images = imagesList;
  }

  /**
   * A Bundle without a "file" key is ignored. A null result posts status 0 with no image attached.
   */
  private void handleSelectionResult(Object result) {
    if (result != null) {
      Bundle bundle = (Bundle) result;
      if (bundle.containsKey("file")) {
        File file = (File) bundle.getSerializable("file");
        uploadFile(file);
      }
    } else {
      events.onNext(new ImageEvent(0));
    }
  }

  /**
   * Removing the listener here stops the router from calling back into a presenter whose
   * subscriptions are already cleared.
   */
  @Override
  public void clearDisposables() {
    super.clearDisposables();
    router.removeResultListener(1000);
  }

  public void uploadFile(File file) {
    if (file != null) {
      startUpload(new UploadImage(file));
    } else {
      events.onNext(new ImageEvent(0));
    }
  }

  /**
   * The image is not inserted yet. setAll replaces the contents with a copy of the same elements,
   * so the list's content is unchanged at this point.
   */
  private void startUpload(UploadImage image) {
    if (image.getFile() != null) {
      image.setState(UploadImage.LoadState.LOADING);
      images.setAll(new ArrayList<>(images));
      addDisposable(requestImageInfo(image)
          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
          .subscribe(file -> this.onImageUploaded(image, file), e -> this.onImageUploadError(image, e)));
    }
  }

  /**
   * Runs on the main thread. The image is appended only after a successful upload, so entries in
   * images always have their ImageInfo set. The event is posted after the list is updated.
   */
  private void onImageUploaded(UploadImage image, ImageInfo imageInfo) {
    timber.log.Timber.d("uploadImage%s", imageInfo.getUrl());
    image.setImageInfo(imageInfo);
    image.setState(UploadImage.LoadState.LOADED);

    images.add(image);

    emitLoadedEvent(image);
  }

  /**
   * The error event carries the image, which tells it apart from the empty-selection event with
   * the same status 0, where getImage returns null.
   */
  private void onImageUploadError(UploadImage image, Throwable throwable) {
    timber.log.Timber.e(throwable);
    image.setState(UploadImage.LoadState.ERROR);
    emitErrorEvent(image);

    images.setAll(new ArrayList<>(images));
    // Object.notify must run while holding the list's monitor, otherwise it throws
    // IllegalMonitorStateException.
    synchronized (images) {
      images.notify();
    }
  }

  public void clearImages() {
    images.clear();
  }

  /**
   * Returns the subject itself as an Observable, so subscribers receive only events posted after
   * they subscribe.
   */
  public Observable<ImageEvent> getEvents() {
    return events;
  }

  public UploadImageList getImages() {
    return images;
  }

  protected void emitErrorEvent(UploadImage file) {
    ImageEvent event = new ImageEvent(0);
    event.setImage(file);
    events.onNext(event);
  }

  protected void emitLoadedEvent(UploadImage file) {
    ImageEvent event = new ImageEvent(2);
    event.setImage(file);
    events.onNext(event);
  }

  /**
   * Request code 1000 must match the listener registered in the constructor, or the result never
   * reaches handleSelectionResult.
   */
  public void openImageSelector() {
    if (enabled.getValue()) {
      router.navigateByKeyForResult("KEY_IMAGE_SELECTOR", 1000);
    }
  }

  /**
   * Unlike GalleryPresenter, no display name is sent. Only the first entry of the response's
   * result is used, and an exception inside map reaches onImageUploadError.
   */
  protected Single<ImageInfo> requestImageInfo(UploadImage image) {
    return repository.uploadImage(image.getFile())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .map(uploadImageResponse -> uploadImageResponse.getResult().get(0));
  }
}
