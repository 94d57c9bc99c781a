package com.lorvavio.verticalviewpager;

import android.view.animation.Interpolator;

/**
 * Quintic ease-out curve used for page scrolling.
 */
class EaseOutQuintInterpolator implements Interpolator {
	/**
	 * Maps t in 0..1 to 1 - (1 - t)^5; for example t = 0.5 gives 0.96875.
	 */
	@Override
	public float getInterpolation(float t) {
		t -= 1.0f;
		return t * t * t * t * t + 1;
	}
}
