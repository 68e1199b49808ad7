// Stands in for com.wwdablu.soumya.wzip.WZipCallback of the WZip library, which is not served by
// the Maven registry.
package com.wwdablu.soumya.wzip;

import java.io.File;

/**
 * Progress of a WZip job, delivered on the main thread; identifier is the one passed to the job.
 */
public interface WZipCallback {

    void onStarted(String identifier);

    void onZipCompleted(File zipFile, String identifier);

    void onUnzipCompleted(String identifier);

    void onError(Throwable throwable, String identifier);
}
