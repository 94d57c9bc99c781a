/*
 * Sends one HTTP or HTTPS POST with an XML body and publishes the reply through shared AppParams
 * fields rather than a return value. compute builds a fresh client and sends requestBody with the
 * stored session id and cookie headers. A non-empty reply goes into AppParams.responseXml;
 * otherwise both that field and AppParams.pendingRequest are cleared, and the polling loop in
 * CardBinQueryTask watches both. Afterwards the server's JSESSIONID cookie is saved for the next
 * request.
 */
package com.valbedor.authplugin.other;

import java.security.KeyStore;
import java.util.List;

import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.EntityTemplate;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpProtocolParams;

import com.valbedor.authplugin.common.AppParams;

public class CardBinRequest extends AsyncJob{

	public CardBinRequest(JobListener joblistener, String url, String reqbody)
	{
		super(joblistener);
		this.url = url;
		requestBody = reqbody;
        // finished is inherited from AsyncJob and starts as false for each new request.
        finished = false;
	}

	@Override
	public Integer compute()
	{
		try
		{
		// Cleared first so a poller cannot mistake a reply left over from an earlier request for
		// this one.
		AppParams.responseXml = null;
		KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
		// Loading with null input creates an empty key store, which is then passed to
		// TlsSocketFactory.
		trustStore.load(null, null);
		
		SSLSocketFactory httpsSf = new TlsSocketFactory(trustStore);
        httpsSf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
        final BasicHttpParams params = new BasicHttpParams();
        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setContentCharset(params, "UTF-8");
        final SchemeRegistry schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        schemeRegistry.register(new Scheme("https", httpsSf, 443));
        final ThreadSafeClientConnManager connMgr = new ThreadSafeClientConnManager(params, schemeRegistry);
        final DefaultHttpClient httpclient = new DefaultHttpClient(connMgr, params);
        // The connect and read timeouts are 60 000 ms each; the buffer is 4 × 1024 = 4096 bytes.
        httpclient.getParams().setIntParameter("http.connection.timeout", 60000);
        httpclient.getParams().setIntParameter("http.socket.timeout", 60000);
        httpclient.getParams().setIntParameter("http.socket.buffer-size", 4*1024);
		// Trimming removes stray whitespace around the URL, which would otherwise make it an
		// invalid URI.
		final HttpPost httppost = new HttpPost(url.trim());
		httppost.setHeader("sessionId", AppParams.sessionId);
        httppost.setHeader("cookie", AppParams.cookie);
        final RequestBodyProducer reqBody = new RequestBodyProducer(this);
        reqBody.body = requestBody;
        reqBody.charset = "utf-8";
        httppost.setEntity(new EntityTemplate(reqBody));
        
        // BasicResponseHandler returns the body as a string for 2xx statuses and throws for status
        // 300 and above, so server errors go to the catch block.
        final BasicResponseHandler rh = new BasicResponseHandler();
		String st;
        try
        {
            st = (String)httpclient.execute(httppost, rh);
            if ((st == null) || st.equals(""))
            {
                AppParams.responseXml = null;
                // Clearing pendingRequest tells the poller to stop waiting and report a failure
                // straight away.
                AppParams.pendingRequest = null;
            }
            else
            {
	            AppParams.responseXml = st;
            }
        }
        catch(final Exception e1){
            AppParams.responseXml = null;
            AppParams.pendingRequest = null;
            e1.printStackTrace();
        }
        // Cookies are read even after a failed call. Only the first JSESSIONID is kept, stored as
        // "JSESSIONID=value" for the cookie header of later requests.
        final List cookies =
                ((AbstractHttpClient) httpclient).getCookieStore().getCookies();
        for (int i = 0; i < cookies.size(); ++i)
        {
            final Cookie cookie = (Cookie)cookies.get(i);
            final String cookiename = cookie.getName();
            if ("JSESSIONID".equals(cookiename))
            {
                AppParams.cookie = (new StringBuilder()).append("JSESSIONID=")
                    .append(cookie.getValue()).toString();
                break;
            }
        }
		return 0;
		}
		catch (Throwable throwable)
		{
			// Failures outside the HTTP call, such as key store or socket factory errors, escape
			// unchecked through sneakyThrow.
			throw sneakyThrow(throwable);
		}
	}
    /**
     * The cast to T is erased, so any Throwable, checked or not, is thrown without being declared.
     * The RuntimeException return type exists only so callers can write "throw sneakyThrow(...)".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
    {
        throw (T)t;
    }
    private String url;
    private String requestBody;
}
