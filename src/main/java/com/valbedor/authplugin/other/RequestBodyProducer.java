/*
 * Streams a prepared string body into an HttpClient request entity. writeTo encodes body with the
 * platform's default charset and flushes without closing, because the stream belongs to the
 * connection.
 */
package com.valbedor.authplugin.other;

import java.io.DataOutputStream;
import java.io.OutputStream;

import org.apache.http.entity.ContentProducer;

class RequestBodyProducer implements ContentProducer {
	public String body;

    RequestBodyProducer(CardBinRequest cbr)
    {
        owner = cbr;
    }
	public String charset;

	public void writeTo(OutputStream outstream) {
		DataOutputStream writer;
        try {
            writer = new DataOutputStream(outstream);

            // A null body throws NullPointerException, which sneakyThrow passes on.
            // ContentProducer declares IOException but this override declares none, so I/O errors
            // also escape unchecked.
            writer.write(body.getBytes());
            writer.flush();
        }
        catch (Throwable localThrowable) {
            throw sneakyThrow(localThrowable);
        }
	}
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
    {
        throw (T)t;
    }

    final CardBinRequest owner;
}
