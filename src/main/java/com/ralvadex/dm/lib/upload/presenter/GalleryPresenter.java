/*
 * Drives gallery uploads. The router delivers the selector result for request code 1000 to
 * onCameraResult. A file becomes an UploadImage that is added to or replaced in the shared images
 * list as LOADING, then sent through repository.uploadImage. On the main thread the matching list
 * entry is set again as LOADED with its NamedImageInfo, or as ERROR. Empty results post a bare
 * Object on events. Camera photos get a numbered name from photoCount.
 */
package com.ralvadex.dm.lib.upload.presenter;

import android.os.Bundle;

import com.melvitec.sdk.model.NamedImageInfo;
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.upload.model.UploadImage;
import com.ralvadex.dm.lib.upload.model.UploadImageList;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.Single;

import java.io.File;

public class GalleryPresenter extends BaseViewModel {
  /**
   * Posts a plain Object when the selector returns nothing or a null file. Subscribers only learn
   * that nothing was selected.
   */
  public PublishSubject<Object> events;
  public final UploadImageList images;

  private ApplicationRepositoryRx repository;
  /**
   * Number given to the next camera photo's name; it only grows for the presenter's lifetime.
   */
  private int photoCount;
  private final Navigator router;

  public GalleryPresenter(BaseActivity context, UserSessionManager userSessionManager, Navigator router, ApplicationRepositoryRx repository, UploadImageList images) {
    super(context, userSessionManager);

    // the created subjects are not kept
    io.reactivex.subjects.BehaviorSubject.createDefault(Boolean.TRUE);
    PublishSubject.create();
    events = PublishSubject.create();
    // Starts at 1, so the first camera photo is numbered "1".
    photoCount = 1;

    this.repository = repository;
    this.images = images;
    this.router = router;
    // 1000 is the request code of the image selector
    this.router.setResultListener(1000, this::onCameraResult);
  }

  /**
   * A null result posts an empty-selection event. A Bundle without a "file" key is ignored and
   * posts nothing.
   */
  private void onCameraResult(Object result) {
    if (result != null) {
      Bundle bundle = (Bundle) result;
      if (bundle.containsKey("file")) {
        File file = (File) bundle.getSerializable("file");
        // A missing "IS_FROM_CAMERA" flag reads as false, so the image keeps its file name.
        boolean fromCamera = bundle.getBoolean("IS_FROM_CAMERA");
        uploadFile(file, fromCamera);
      }
    } else {
      events.onNext(new Object());
    }
  }

  private UploadImage createImage(File file, boolean fromCamera) {
    UploadImage image = new UploadImage(file);

    if (fromCamera){
      // The post-increment uses the current count and then raises it: the first camera photo gets
      // "1" and leaves photoCount at 2.
      image.setName(getContext().getString(StringRes.camera_photo_name, String.valueOf(photoCount++)));
    }

    return image;
  }

  public void uploadFile(File file, boolean fromCamera) {
    if (file != null) {
      startUpload(createImage(file, fromCamera));
    } else {
      events.onNext(new Object());
    }
  }

  /**
   * Runs on the main thread. The image is looked up by file, and setting it at its index makes the
   * list report the change with the new state. If the entry was removed meanwhile, the list stays
   * unchanged and only a warning is logged.
   */
  private void onImageUploaded(UploadImage image, NamedImageInfo imageInfo) {
    timber.log.Timber.d("Image uploaded %s", imageInfo.getUrl());
    image.setImageInfo(imageInfo);
    image.setState(UploadImage.LoadState.LOADED);

    int position = images.indexOfImage(image);

    if (position != -1) {
      images.set(position, image);
    } else {
      timber.log.Timber.w("Couldn't found photo after upload '%s'. Probably user cancel uploading.", image.toString());
    }
  }

  /**
   * Mirrors onImageUploaded: the state becomes ERROR and the entry is re-set only if its file is
   * still in the list.
   */
  private void onImageUploadError(UploadImage image, Throwable throwable) {
    timber.log.Timber.e(throwable, "Error on image upload: %s", image.toString());
    image.setState(UploadImage.LoadState.ERROR);

    int position = images.indexOfImage(image);

    if (position != -1) {
      images.set(position, image);
    } else {
      timber.log.Timber.w("Couldn't found photo after error upload '%s'. Probably user cancel uploading.", image.toString());
    }
  }

  /**
   * An image whose file is already listed replaces that entry instead of being added twice. The
   * subscription goes through addDisposable, so clearing the view model's disposables stops
   * pending callbacks.
   */
  private void startUpload(UploadImage image) {
    if (image.getFile() != null) {
      image.setState(UploadImage.LoadState.LOADING);

      int index = images.indexOfImage(image);

      if (index == -1) {
        images.add(image);
      } else {
        images.set(index, image);
      }

      addDisposable(requestImageInfo(image)
          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
          .subscribe(file -> this.onImageUploaded(image, file), e -> this.onImageUploadError(image, e)));
    }
  }


  /**
   * Sends the display name with the file, so camera photos upload under their numbered name. Only
   * the first entry of the response's result is used. An exception thrown inside map, such as an
   * empty result, reaches subscribers as an error and ends in onImageUploadError.
   */
  protected Single<NamedImageInfo> requestImageInfo(UploadImage image) {
    return repository.uploadImage(image.getFile(), image.getDisplayName())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .map(uploadImageResponse -> uploadImageResponse.getResult().get(0));
  }
}
