/*
 * Wraps a response body so that every read from its source reports the running byte count and the
 * total length to a listener. done is set once the underlying source is exhausted.
 */
package app.network.progress;

import java.io.IOException;

import io.reactivex.annotations.Nullable;

import okhttp3.ResponseBody;
import okhttp3.MediaType;

import okio.Okio;
import okio.Source;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;

public class ProgressResponseBody extends ResponseBody {

	private ResponseBody body;
	private ProgressListener listener;
	private BufferedSource cachedSource;

	public ProgressResponseBody(ResponseBody body, ProgressListener listener) {
		this.body = body;
		this.listener = listener;
	}

	@Override
	@Nullable
	public MediaType contentType() {
		return body.contentType();
	}

	@Override
	public long contentLength() {
		return body.contentLength();
	}

	@Override
	public BufferedSource source() {
		// The wrapped source is built once and reused, so bytesRead keeps counting across repeated
		// source() calls.
		if (null == cachedSource) {
			cachedSource = Okio.buffer(source(body.source()));
		}
		return cachedSource;
	}

	// 包装原始数据源，累计已读字节数并回调进度
	private Source source(Source source) {
		return new ForwardingSource(source) {

			public long bytesRead = 0;

			@Override
			public long read(Buffer sink, long byteCount) throws IOException {
				long read = super.read(sink, byteCount);
				// For example, on a 2048-byte body, reads of 1024, 1024 and then -1 report 1024,
				// 2048, and finally 2048 with done true.
				bytesRead += read != -1 ? read : 0;
				if (listener != null) {
					// contentLength is -1 when the server gave no length, so listeners must not
					// divide by it unchecked.
					listener.update(bytesRead, body.contentLength(), read == -1);
				}
				return read;
			}

		};
	}

}
