// Stand-in for the ad service's AdRequest: the ad service is not rebuilt. A request carries
// nothing.
package com.google.ads;

public class AdRequest {
}
