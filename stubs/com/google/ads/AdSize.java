package com.google.ads;

/** Stand-in for the ad service's SDK: the banner sizes. */
public enum AdSize {
	BANNER
}
