package com.google.ads;

import java.util.Set;

/** Stand-in for the ad service's SDK: what an ad is asked for with. */
public class AdRequest {
	public enum ErrorCode {
		NO_FILL
	}

	Set<String> keywords;

	public void setKeywords(Set<String> keywords) {
		this.keywords = keywords;
	}

	public void addTestDevice(String device) {
	}
}
