/*
 * Plugs the user repository into the generic upload flow. Each image file is uploaded as the
 * current user's image, and the value that comes back is wrapped as ImageInfo.
 */
package com.ralvadex.dm.lib.features.profile.edit;

import com.melvitec.sdk.model.ImageInfo;
import com.melvitec.sdk.repo.user.UserRepositoryRx;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.upload.model.UploadImage;
import com.ralvadex.dm.lib.upload.presenter.UploadPresenter;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import io.reactivex.Single;

import java.util.UUID;

public class PhotoUploadPresenter extends UploadPresenter {

    /**
     * Set by PhotoUploadInjector after construction, not through the constructor.
     */
    UserRepositoryRx userRepository;

    public PhotoUploadPresenter(BaseActivity baseActivity, UserSessionManager sessionManager, Navigator navigator) {
        super(baseActivity, sessionManager, navigator);
    }

    @Override
    protected Single<ImageInfo> requestImageInfo(UploadImage image) {
        return userRepository.uploadImage(image.getFile())
                .map(url -> new ImageInfo(UUID.randomUUID().toString(), url, Double.NaN));
    }

}
