/*
 * Lets the user pick an image from the gallery, the camera, or both, depending on which
 * permissions are granted, and returns the chosen file to the caller. onCreate prepares the
 * loading dialog and checks permissions; selection then starts at once or after
 * onRequestPermissionsResult. onActivityResult hands the picker's intent to the injected
 * presenter, whose Single yields an ImageResult that finishWithImage packs into a Bundle before
 * the activity ends. Dismissing the loading dialog also ends the activity.
 */
package com.ralvadex.dm.lib.commons.image.selection.activities;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.dialogs.LoadingDialog;
import com.ralvadex.dm.lib.core.image.selector.presenter.ImageSelectorPresenter;
import com.ralvadex.dm.lib.core.image.selector.result.ImageResult;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.preferences.PermissionHelper;
import com.ralvadex.dm.lib.rx.ProgressSingleObserver;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import io.reactivex.Single;

import java.io.File;
import java.io.IOException;

public class ImageSelectorActivity extends BaseActivity {

    /**
     * onActivityResult acts only on results that carry this code.
     */
    private static final int SOURCE_REQUEST_CODE = 0x22b;
    private static final int PERMISSIONS_REQUEST_CODE = 0x235;

    private LoadingDialog dialog;

    /**
     * Package-private so the members injector can assign it; it supplies the camera output file
     * and turns the picker result into an ImageResult.
     */
    ImageSelectorPresenter imageRepository;

    UserSessionManager sessionManager;

    @Override
    protected boolean shouldSetOrientation() {
        // True only below API 26.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O;
    }

    @Override
    protected boolean useInflatedToolbar() {
        return false;
    }

    /**
     * Installed as the loading dialog's dismiss listener, so any dismissal also finishes the
     * activity.
     */
    private void dismissAndFinish(DialogInterface dialog) {
        dialog.dismiss();
        finish();
    }

    /**
     * EXTRA_OUTPUT is set only when a camera app resolves and a file is given; the FileProvider
     * authority, package name plus ".provider", must match a provider the app declares.
     */
    protected Intent createCameraIntent(File imageFile) {
        final Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (cameraIntent.resolveActivity(getPackageManager()) != null && imageFile != null) {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(this, getPackageName() + ".provider",
                            imageFile));
        }
        return cameraIntent;
    }

    protected Intent createGalleryIntent() {
        return new Intent(Intent.ACTION_PICK)
                .setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
                .putExtra(Intent.EXTRA_LOCAL_ONLY, true);
    }

    /**
     * A null result sends a null Bundle, which is how failures reach the caller.
     */
    private void finishWithImage(ImageResult result) {
        final Bundle data;
        if (result != null) {
            data = new Bundle();
            data.putSerializable("file", result.file);
            data.putSerializable("IS_FROM_CAMERA", result.fromCamera);
        } else data = null;

        getNotifier().finishWithResult(ServiceLocator.imageSelectorConstants.requestCode, data);
        finish();
    }

    /**
     * With both sources the chooser wraps the gallery pick and offers the capture intent as an
     * initial intent beside it; with one source it wraps just that intent. A RuntimeException
     * while building or starting the chooser is only logged, leaving the activity open.
     */
    private void startImageSelection(boolean allowCamera, boolean allowGallery) {
        try {

            if (!allowCamera && !allowGallery) {
                Toast.makeText(this, StringRes.permissions_denied, Toast.LENGTH_SHORT).show();
                Toast.makeText(this, StringRes.permissions_required, Toast.LENGTH_SHORT).show();
                finish();
                return;
            }

            // Create GALLERY Chooser Intent
            Intent galleryIntent = null;
            if (allowGallery) {
                galleryIntent = createGalleryIntent();
                galleryIntent = Intent.createChooser(galleryIntent, "Select Source");
            }

            // Create CAMERA Chooser
            if (allowCamera) {
                Intent cameraIntent = createCameraIntent(imageRepository.getImageFile());
                if (galleryIntent == null) {
                    galleryIntent = Intent.createChooser(cameraIntent, "Select Source");
                } else {
                    galleryIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{cameraIntent});
                }
            }

            startActivityForResult(galleryIntent, SOURCE_REQUEST_CODE);
        } catch (RuntimeException ex) {
            timber.log.Timber.e(ex);
        }
    }

    /**
     * When the helper returns false nothing starts here; selection then waits for
     * onRequestPermissionsResult.
     */
    private void checkPermissionsAndSelect() {
        if (PermissionHelper.requestCameraAndStorage(this)) {
            startImageSelection(true, true);
        }
    }

    @Override
    protected toothpick.config.Module createCallbacks() {
        return getModulesProvider().createImageSelectorModule(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == SOURCE_REQUEST_CODE) {
            // Any other result, such as backing out of the chooser, ends the activity without a
            // result Bundle.
            if (resultCode == RESULT_OK) {
                // Observing on the main thread lets finishWithImage end the activity from the UI
                // thread.
                Single<ImageResult> selection = imageRepository
                        .selectImage(data)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                ProgressSingleObserver<ImageResult> observer = new ProgressSingleObserver<ImageResult>(this, sessionManager, dialog) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors still finish, with a null Bundle.
                        finishWithImage(null);
                    }

                    @Override
                    public void onSuccess(ImageResult imageResult) {
                        super.onSuccess(imageResult);
                        finishWithImage(imageResult);
                    }
                };
                selection.subscribeWith(observer);
                // Handed to the base class's addDisposables; the cast relies on
                // ProgressSingleObserver implementing Disposable.
                addDisposables((io.reactivex.disposables.Disposable) observer);

                return;
            } else {
                finish();
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_image_selector);
        // Created before checkPermissionsAndSelect so the field is set before any selection result
        // is observed.
        dialog = new LoadingDialog(this);
        dialog.setOnDismissListener(dialog -> dismissAndFinish(dialog));
        checkPermissionsAndSelect();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_REQUEST_CODE:
                boolean allowGallery = false;
                boolean allowCamera = false;
                // Grants are matched by index; other permissions are ignored, and an absent one
                // leaves its flag false. Example: CAMERA granted and READ_EXTERNAL_STORAGE denied
                // gives (true, false), a camera-only chooser; empty arrays give (false, false), so
                // the denial toasts show and the activity ends.
                for (int i = 0; i < permissions.length; i++) {
                    String permission = permissions[i];
                    switch (permission) {
                        case Manifest.permission.CAMERA:
                            allowCamera = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                            break;
                        case Manifest.permission.READ_EXTERNAL_STORAGE:
                            allowGallery = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                            break;
                    }
                }

                startImageSelection(allowCamera, allowGallery);
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

}
