package com.google.ads;

/** Stand-in for the ad service's SDK: an ad that reports to an AdListener. */
public interface Ad {
}
