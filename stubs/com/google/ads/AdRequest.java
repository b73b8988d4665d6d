// Stand-in for the ad SDK's AdRequest (the SDK is not on Maven Central): an empty request.
package com.google.ads;

public class AdRequest {
}
