/*
 * Robolectric tests that launch MainActivity and check its WebView: the start URL, settings and
 * the "Android" JavaScript bridge, the offline fallback page, how links are routed, back
 * navigation, and the bridge's toasts and intents. Each test gets a fresh activity from launch,
 * then drives the WebViewClient or bridge directly. Started activities are read from the
 * activity's shadow queue in the order they were started.
 */
package app.draterix.in;

import static org.junit.Assert.*;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private WebView webView;
    private WebViewClient client;

    @Before
    public void launch() {
        // setupActivity runs the activity through create, start and resume, so the first page load
        // has already been requested when each test begins.
        activity = Robolectric.setupActivity(MainActivity.class);
        webView = activity.findViewById(R.id.WebView_Durood_Sharif);
        // The client is taken from the shadow, so tests call its callbacks directly instead of
        // loading real pages.
        client = shadowOf(webView).getWebViewClient();
    }

    private static WebResourceRequest request(String url) {
        WebResourceRequest request = mock(WebResourceRequest.class);
        when(request.getUrl()).thenReturn(Uri.parse(url));
        // Defaults to a main-frame request; a test can restub this afterwards, and the later stub
        // wins.
        when(request.isForMainFrame()).thenReturn(true);
        return request;
    }

    private void assertOpened(String url) {
        // getNextStartedActivity removes the intent from the queue, so repeated calls check
        // successive launches in order.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    @Test
    public void startsOnTheSiteWithItsSettingsAndBridge() {
        assertEquals("https://www.draterix.in/Start", shadowOf(webView).getLastLoadedUrl());
        WebSettings settings = webView.getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getDomStorageEnabled());
        assertTrue(settings.getDatabaseEnabled());
        assertEquals(WebSettings.LOAD_DEFAULT, settings.getCacheMode());
        assertTrue(shadowOf(webView).getJavascriptInterface("Android") instanceof WebAppInterface);
        assertEquals(activity.getString(R.string.app_name), activity.getSupportActionBar().getTitle());
    }

    @Test
    public void showsTheOfflinePageWhenALoadFails() throws Exception {
        WebResourceError error = mock(WebResourceError.class);
        when(error.getDescription()).thenReturn("net::ERR_INTERNET_DISCONNECTED");
        WebResourceRequest image = request("https://www.draterix.in/logo.png");
        // A failed subresource such as an image must leave the current page in place; only a
        // main-frame failure switches to the bundled page.
        when(image.isForMainFrame()).thenReturn(false);
        client.onReceivedError(webView, image, error);
        assertEquals("https://www.draterix.in/Start", shadowOf(webView).getLastLoadedUrl());
        client.onReceivedError(webView, request("https://www.draterix.in/Start"), error);
        assertEquals("file:///android_asset/index.html", shadowOf(webView).getLastLoadedUrl());
        // Reading one byte confirms the fallback asset exists and is not empty.
        try (InputStream page = activity.getAssets().open("index.html")) {
            assertTrue(page.read() > 0);
        }
    }

    @Test
    public void keepsSiteLinksAndHandsOtherLinksToOtherApps() {
        // Mixed-case scheme and host on a subdomain must still count as the site, so it loads in
        // the WebView and no intent is sent.
        String site = "HTTPS://Blog.DrateRix.IN/Page";
        assertTrue(client.shouldOverrideUrlLoading(webView, request(site)));
        assertEquals(site, shadowOf(webView).getLastLoadedUrl());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A look-alike domain, a non-web scheme and a URL with no host must each leave the app as
        // an ACTION_VIEW intent.
        for (String url : new String[] {"https://notdraterix.in/", "mailto:info@draterix.in", "http:Start"}) {
            assertTrue(client.shouldOverrideUrlLoading(webView, request(url)));
            assertOpened(url);
        }
    }

    @Test
    public void staysWhenNoAppTakesALink() {
        // With activity checking on, Robolectric throws ActivityNotFoundException for an intent
        // that nothing resolves, so this test checks that the link is still consumed without a
        // crash or finish.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(webView, request("https://example.com/")));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backGoesBackInHistoryThenLeaves() {
        shadowOf(webView).pushEntryToHistory("https://www.draterix.in/Start");
        shadowOf(webView).pushEntryToHistory("https://www.draterix.in/Page");
        // With two history entries, the first press must go back once instead of closing.
        activity.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        // Now at the first entry there is no history left, so the press must finish the activity
        // and goBack stays at one call.
        activity.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bridgeShowsToastsAndOpensOtherApps() {
        WebAppInterface bridge = (WebAppInterface) shadowOf(webView).getJavascriptInterface("Android");
        bridge.fn_ShowToast("Salam");
        assertEquals("Salam", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        bridge.fn_OpenYoutube("abc123");
        // peek leaves the intent queued so the next line can still consume and check it.
        assertEquals("com.google.android.youtube", shadowOf(activity).peekNextStartedActivity().getPackage());
        assertOpened("https://www.youtube.com/watch?v=abc123");
        bridge.fn_OpenWhatsApp("911234567890", "Hello");
        assertOpened("https://wa.me/911234567890?text=Hello");
        bridge.fn_OpenPlayStore();
        assertOpened("market://details?id=app.draterix.in");
        bridge.fn_OpenExternalLink("https://example.com/page");
        assertOpened("https://example.com/page");
    }
}
