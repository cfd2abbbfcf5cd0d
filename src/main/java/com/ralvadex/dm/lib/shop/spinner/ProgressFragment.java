/*
 * Full-screen progress indicator: onCreateView inflates the shop web error layout, and
 * onViewCreated starts an endless rotation on its spinner image. startSpinnerAnimation finds the
 * image through getView(), so it can run only once the view exists, which is why it is called from
 * onViewCreated.
 */
package com.ralvadex.dm.lib.shop.spinner;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment;

public class ProgressFragment extends BaseFragment {

    private void startSpinnerAnimation() {
        ImageView mSpinner = getView().findViewById(ViewIds.webErrorSpinner);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setInterpolator(new LinearInterpolator());
        animationSet.setFillAfter(true);
        animationSet.setFillEnabled(true);
        // Rotates a full turn about the image centre (0.5 of its own width and height), taking
        // 3000 ms per turn and repeating without end. The linear interpolator keeps the speed
        // constant.
        RotateAnimation rotate = new RotateAnimation(
                0.0f, 360.0f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(3000);
        rotate.setFillAfter(true);
        rotate.setRepeatCount(Animation.INFINITE);
        animationSet.addAnimation(rotate);
        mSpinner.startAnimation(animationSet);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragmentShopWebError, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.startSpinnerAnimation();
    }
}
