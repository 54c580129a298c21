/*
 * Holds the Volley request queue, retry policy and domain recovery shared by the request classes
 * of this package. One of the init overloads must run before any request is sent, since
 * addRequest, NetworkImageLoader and VolleyModelRequest read requestQueue directly. The second
 * overload also registers host groups, their check APIs and the folder of the record file with
 * the recovery object.
 * Both overloads also install a default HTTPS socket factory built from the platform trust store.
 */
package cn.m4399.operate.support.network;

import android.content.Context;

import cn.m4399.operate.support.log.JUL;
import cn.m4399.operate.support.log.JULLogger;
import cn.m4399.operate.support.network.toolbox.DomainRecovery;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class NetworkContext {
    public static JULLogger networkLog = JUL.getLogger("Network");
    /**
     * A timeout of 15000 ms, zero retries and a backoff multiplier of 1, so a failed request
     * reports its error after a single attempt.
     */
    static DefaultRetryPolicy defaultRetryPolicy = new DefaultRetryPolicy(
            15000, 0, 1f
    );
    static DomainRecovery domainRecovery = new DomainRecovery();
    /**
     * Stays null until init runs; later init calls keep the first queue and the context it was
     * built with.
     */
    static RequestQueue requestQueue;

    public static void addRequest(final Request<?> request) {
        // Tagging by class name lets every request of one Java class be cancelled together through
        // the queue.
        request.setTag(request.getClass().getName());
        request.setRetryPolicy(defaultRetryPolicy);
        requestQueue.add(request);
    }

    public static void init(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(
                    context, new HurlStack()
            );
        }
        // A failure here is only printed, so init still finishes with the queue ready and the
        // previous HTTPS default left in place.
        try {
            trustHttpsHost();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static DomainRecovery recovery() {
        return domainRecovery;
    }

    /**
     * Install the system's default trust managers for HTTPS connections.
     * @throws NoSuchAlgorithmException
     * @throws KeyManagementException
     */
    public static void trustHttpsHost () throws NoSuchAlgorithmException, KeyManagementException {
        final TrustManagerFactory trustManagerFactory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        try {
            trustManagerFactory.init((KeyStore) null);
        } catch (KeyStoreException e) {
            throw new KeyManagementException(e);
        }
        final SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
        HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
    }

    public static void init(
            Context context, String[][] hostGroups, String[] checkApis, String workspace, DomainRecovery.Listener listener) {

        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(
                    context, new HurlStack()
            );
        }
        domainRecovery.register(hostGroups, checkApis, workspace, listener);
        try {
            trustHttpsHost();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
