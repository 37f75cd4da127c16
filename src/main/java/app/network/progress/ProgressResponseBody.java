package app.network.progress;

import java.io.IOException;

import k.a.t0.g_2;

import p.e0;
import p.x;

import q.a0;
import q.m0;
import q.m_2;
import q.o_2;
import q.s;

public class ProgressResponseBody extends e0 {

	private e0 body;
	private ProgressListener listener;
	private o_2 cachedSource;

	public ProgressResponseBody(e0 body, ProgressListener listener) {
		this.body = body;
		this.listener = listener;
	}

	@Override
	@g_2
	public x contentType() {
		return body.contentType();
	}

	@Override
	public long contentLength() {
		return body.contentLength();
	}

	@Override
	public o_2 source() {
		// The wrapping source is built once and then reused, so bytesRead keeps adding up across
		// calls instead of starting again at zero.
		if (null == cachedSource) {
			cachedSource = a0.d(source(body.source()));
		}
		return cachedSource;
	}

	// 包装原始数据源，累计已读字节数并回调进度
	private m0 source(m0 source) {
		return new s(source) {

			public long bytesRead = 0;

			@Override
			public long read(m_2 sink, long byteCount) throws IOException {
				long read = super.read(sink, byteCount);
				// -1 means end of stream and must not be added, or the total would drop by one at
				// the end.
				bytesRead += read != -1 ? read : 0;
				if (listener != null) {
					// Runs on every read, including the final one that returns -1, where done is
					// true and bytesRead holds the full total.
					listener.update(bytesRead, body.contentLength(), read == -1);
				}
				return read;
			}

		};
	}

}
