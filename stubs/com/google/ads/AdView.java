// Stand-in for the ad SDK's AdView (the SDK is not on Maven Central): a grey block of the
// banner's size where the ad would show; loading asks no network.
package com.google.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class AdView extends View {

	public AdView(Activity activity, AdSize size, String publisherId) {
		super(activity);
		float density = activity.getResources().getDisplayMetrics().density;
		setLayoutParams(new ViewGroup.LayoutParams((int) (size.width * density), (int) (size.height * density)));
		setBackgroundColor(0xFFBDBDBD);
	}

	public void loadAd(AdRequest request) {
	}
}
