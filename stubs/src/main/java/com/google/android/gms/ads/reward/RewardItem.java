// Stand-in for the Google Mobile Ads SDK's RewardItem (an ad service, not rebuilt here).
package com.google.android.gms.ads.reward;

public interface RewardItem {
	int getAmount();
}
