/*
 * Sends the name/value pairs in params as a URL-encoded POST through Apache HttpClient and returns
 * the response body as text. Callers fill params before calling postForm. The body is also kept in
 * the public result field and the raw stream in is. Network and read errors are printed or logged,
 * not thrown, so a failed call returns whatever result already held, which is null on a poster's
 * first call.
 */
package app.download;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public class HttpFormPoster {
    public List<NameValuePair> params = new ArrayList<NameValuePair>();
    public InputStream is;
    public String result;

    public String postForm(String endUrl) {
        try {
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(endUrl);
            // The entity is built from params at this moment, so pairs added after the call is
            // made are not sent.
            httpPost.setEntity(new UrlEncodedFormEntity(params));
            // Each call creates its own client, so no connection or cookie state is shared between
            // calls.
            HttpResponse response = httpClient.execute(httpPost);
            HttpEntity entity = response.getEntity();
            is = entity.getContent();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If the request failed, this poster's is is still null. Reading then fails and is logged,
        // and the method returns null. Closing the reader closes is after any read.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"), 8)) {
            // Lines are rejoined with "\n", which adds a trailing newline.
            StringBuilder sb = new StringBuilder();
            String line = null;
            // readLine strips "\r\n" as well as "\n", so Windows line endings come back as "\n".
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            result = sb.toString();
        } catch (Exception e) {
            Log.e("Buffer Error", "Error converting result " + e.toString());
        }
        return result;
    }
}
