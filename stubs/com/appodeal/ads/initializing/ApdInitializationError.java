/* Stand-in for the Appodeal SDK's initialisation error (see com.appodeal.ads.Appodeal); the stand-in reports none. */
package com.appodeal.ads.initializing;

public class ApdInitializationError {
}
