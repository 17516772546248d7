package com.take.bbs;

/** Stand-in for the ad service's SDK: the banner sizes. */
public enum AdSize {
	BANNER
}
