/*
 * Hosts one WebView that loads the site's start page and exposes a JavaScript bridge named
 * Android. Navigation to the site's own hosts stays inside the view, and other links go to
 * external apps. onCreate sets up the view, loads the page, and installs the bridge and the
 * client. The client then routes each navigation, flushes cookies after each page finishes, and
 * swaps in a bundled asset page when a main-frame load fails. The back key walks the WebView
 * history before leaving the activity.
 */
package app.draterix.in;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    // Declare Variables
    private WebView WebView_Durood_Sharif;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Set Value to Variables
        WebView_Durood_Sharif = findViewById(R.id.WebView_Durood_Sharif);

        // Enable JavaScript and caching
        WebView_Durood_Sharif.getSettings().setJavaScriptEnabled(true);
        // LOAD_DEFAULT uses cached resources while they are valid and fetches from the network
        // otherwise.
        WebView_Durood_Sharif.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT); // Enable caching

        // Enable local storage (Web Storage & Database)
        WebView_Durood_Sharif.getSettings().setDatabaseEnabled(true);
        WebView_Durood_Sharif.getSettings().setDomStorageEnabled(true);

        // Load URL into Webview
        WebView_Durood_Sharif.loadUrl("https://www.draterix.in/Start"); // Android Initial Page

        /* Allow JS on Android App */
        WebView_Durood_Sharif.addJavascriptInterface(new WebAppInterface(this), "Android");

        /* Handle App Link from Webview (Open app URL in the same WebView, other links in an external app) */
        WebView_Durood_Sharif.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                Uri uri = request.getUrl();
                // Both branches return true, so the WebView never loads a request on its own.
                // Links to the site's hosts are reloaded here explicitly, and any other scheme or
                // host is sent to the system.
                if (isAppUrl(uri)) {
                    view.loadUrl(uri.toString());
                    return true;
                }

                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException e) {
                    // No app available to open this link
                }
                // If no app can handle the link, the exception is swallowed and the navigation is
                // still consumed, so the current page stays shown.
                return true;

            }

            @Override
            public void  onPageFinished(WebView view, String url) {

                //Manually force cookies to flush
                CookieManager.getInstance().flush();

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

                super.onReceivedError(view, request, error);
                // Only main-frame failures switch to the offline page; a failing image or script
                // on a loaded page leaves that page in place.
                if (request.isForMainFrame()) {
                    WebView_Durood_Sharif.loadUrl("file:///android_asset/index.html");
                }
            }
        });

    }

    /**
     * Accepts http or https only, with a host equal to the bare domain or ending in a dot plus it.
     * A host that merely ends with the same letters without the dot fails. The root locale keeps
     * lowercasing independent of the device language.
     */
    private static boolean isAppUrl(Uri uri) {
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (scheme == null || host == null) {
            return false;
        }
        if (!"https".equalsIgnoreCase(scheme) && !"http".equalsIgnoreCase(scheme)) {
            return false;
        }
        host = host.toLowerCase(java.util.Locale.ROOT);
        return host.equals("draterix.in") || host.endsWith(".draterix.in");
    }

    @Override
    public void onBackPressed(){

        // Back moves through the WebView history first and closes the activity only when there is
        // no earlier page.
        if (WebView_Durood_Sharif.canGoBack()) {
            WebView_Durood_Sharif.goBack();}

        else {super.onBackPressed();
        }

    }

}
