/* Stand-in for the Appodeal SDK's initialisation callback (see com.appodeal.ads.Appodeal). */
package com.appodeal.ads.initializing;

import java.util.List;

public interface ApdInitializationCallback {
    void onInitializationFinished(List<ApdInitializationError> errors);
}
