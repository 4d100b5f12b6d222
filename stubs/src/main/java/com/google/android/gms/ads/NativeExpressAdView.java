// Stand-in for the Google Mobile Ads SDK's NativeExpressAdView (an ad service, not rebuilt here):
// see BaseAdView.
package com.google.android.gms.ads;

import android.content.Context;

public final class NativeExpressAdView extends BaseAdView {
	public NativeExpressAdView(Context context) {
		super(context);
	}
}
