// Stand-in for the Google Mobile Ads SDK's AdRequest (an ad service, not rebuilt here): a request
// keeps what its builder was given and shows it on one line.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's builder also takes settings such as setLocation and setContentUrl; this stub keeps
 * only the four shown.
 */
public final class AdRequest {
	public static final int GENDER_MALE = 1;
	public static final int GENDER_FEMALE = 2;

	private final List<String> testDevices;
	private final List<String> keywords;
	private final Integer gender;
	private final Boolean childDirected;

	private AdRequest(Builder builder) {
		testDevices = new ArrayList<String>(builder.testDevices);
		keywords = new ArrayList<String>(builder.keywords);
		gender = builder.gender;
		childDirected = builder.childDirected;
	}

	@Override
	public String toString() {
		return "testDevices=" + testDevices + " keywords=" + keywords + " gender=" + gender
				+ " childDirected=" + childDirected;
	}

	public static final class Builder {
		private final List<String> testDevices = new ArrayList<String>();
		private final List<String> keywords = new ArrayList<String>();
		private Integer gender;
		private Boolean childDirected;

		public Builder addTestDevice(String deviceId) {
			testDevices.add(deviceId);
			return this;
		}

		public Builder tagForChildDirectedTreatment(boolean value) {
			childDirected = value;
			return this;
		}

		public Builder setGender(int value) {
			gender = value;
			return this;
		}

		public Builder addKeyword(String keyword) {
			keywords.add(keyword);
			return this;
		}

		public AdRequest build() {
			return new AdRequest(this);
		}
	}
}
