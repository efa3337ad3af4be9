// Stand-in for the ad service's AdRequest: the ad SDK is not available here, so a request carries
// nothing.
package com.google.ads;

public class AdRequest {
}
