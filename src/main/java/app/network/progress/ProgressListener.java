/*
 * Callbacks for a download: running byte progress, then either success or a failure message.
 */
package app.network.progress;

public interface ProgressListener {

	 void update(long bytesRead, long contentLength, boolean done);

	 void onSuccess();

	 void onFail(String string);
}
