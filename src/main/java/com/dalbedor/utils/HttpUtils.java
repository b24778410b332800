/*
 * Sends GET and POST requests through one shared instance. sentGet and sentPost URL-encode their
 * parameters into a query string or a form body, then call request. request adds the cookies held
 * for the URI, stores the cookies the response sets, and returns the body as a UTF-8 string. A
 * status of 400 or above returns the error body rather than throwing.
 */
package com.dalbedor.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;

import com.dalbedor.Constants;

/**
 * 网络访问工具，各次请求之间保持会话cookie
 * 
 */
public final class HttpUtils
{
    private static final String CHARSET = "UTF-8";

    private static HttpUtils instance;

    /**
     * An in-memory store with CookieManager's default policy, shared by every request through the
     * single instance. Cookies last only as long as the process.
     */
    private final CookieManager cookieManager = new CookieManager();

    private HttpUtils()
    {

    }

    /**
     * Synchronized lazy creation yields a single instance, and so a single cookie store, even when
     * threads call first at once.
     */
    public static synchronized HttpUtils getInstance()
    {
        if (instance == null)
        {
            instance = new HttpUtils();
        }
        return instance;
    }

    /**
     * GET请求，参数拼入查询串，空键略过
     */
    public String sentGet(String url, Map<String, String> params) throws Exception
    {
        StringBuilder query = new StringBuilder();
        if (params != null)
        {
            for (Map.Entry<String, String> entry : params.entrySet())
            {
                // Entries whose key StringUtils.isEmpty rejects are left out of the query.
                if (StringUtils.isEmpty(entry.getKey()))
                {
                    continue;
                }
                // Every pair but the first is preceded by "&". A null value becomes empty, and
                // URLEncoder turns a space into "+", so key q with value "a b" becomes q=a+b.
                query.append(query.length() == 0 ? "" : "&").append(encode(entry.getKey(), entry.getValue()));
            }
        }
        // An address that already has "?" gets "&" and the query; otherwise "?" is added. With no
        // pairs the address is used as given.
        String fullUrl = query.length() == 0 ? url : url + (url.contains("?") ? "&" : "?") + query;
        return request(fullUrl, "GET", null);
    }

    /**
     * POST请求，参数以表单编码（UTF-8）发送，参数可为null
     */
    public String sentPost(String url, List<NameValuePair> params) throws Exception
    {
        StringBuilder body = new StringBuilder();
        if (params != null)
        {
            for (NameValuePair pair : params)
            {
                body.append(body.length() == 0 ? "" : "&").append(encode(pair.getName(), pair.getValue()));
            }
        }
        // With no pairs the body is an empty array, not null, so a POST with an empty form body is
        // still sent.
        return request(url, "POST", body.toString().getBytes(CHARSET));
    }

    private static String encode(String name, String value) throws Exception
    {
        return URLEncoder.encode(name, CHARSET) + "=" + URLEncoder.encode(value == null ? "" : value, CHARSET);
    }

    private String request(String url, String method, byte[] body) throws Exception
    {
        // Parsing the URI first makes a malformed address fail before a connection opens. The URI
        // is also the key for reading and storing cookies.
        URI uri = new URI(url);
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try
        {
            conn.setConnectTimeout(Constants.Net.NTE_CONNECT_TIMEOUT);
            conn.setReadTimeout(Constants.Net.NTE_READ_TIMEOUT);
            conn.setRequestMethod(method);
            // Yields the cookie headers stored for this URI; each value is added as its own
            // request property.
            for (Map.Entry<String, List<String>> header : cookieManager.get(uri,
                Collections.<String, List<String>> emptyMap()).entrySet())
            {
                for (String value : header.getValue())
                {
                    conn.addRequestProperty(header.getKey(), value);
                }
            }
            // Only POST passes a body. setDoOutput must come before getOutputStream.
            if (body != null)
            {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + CHARSET);
                OutputStream os = conn.getOutputStream();
                os.write(body);
                os.close();
            }
            // Reading the status sends the request and waits. Response cookies are stored before
            // the body is read.
            int code = conn.getResponseCode();
            cookieManager.put(uri, conn.getHeaderFields());
            // Statuses of 400 and above are read from the error stream, which can be null when
            // there is no body; that case yields an empty string.
            InputStream is = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (is != null)
            {
                byte[] buffer = new byte[Constants.Net.NTE_READ_BUFFER_SIZE];
                int len;
                while ((len = is.read(buffer)) != -1)
                {
                    out.write(buffer, 0, len);
                }
                is.close();
            }
            // The body is decoded as UTF-8 whatever charset the response declares.
            return out.toString(CHARSET);
        }
        finally
        {
            // Disconnecting in finally releases the connection even when any step above throws.
            conn.disconnect();
        }
    }
}
