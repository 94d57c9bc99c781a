package com.lorvavio.view.activitys;

import android.view.animation.Animation;

/**
 * The splash fade-in decides where to go only once it has finished.
 */
class FirstImageAnimationListener implements Animation.AnimationListener {
	final FirstActivity activity;

	FirstImageAnimationListener(FirstActivity firstActivity) {
		this.activity = firstActivity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.redirectTo();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
