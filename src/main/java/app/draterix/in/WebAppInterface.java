/*
 * Methods callable from page JavaScript through the bridge the activity registers. Each one either
 * shows a long toast or builds a view intent from its arguments and starts it with the stored
 * context, which is the activity.
 */
package app.draterix.in;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public class WebAppInterface {
    Context mContext;

    /** Instantiate the interface and set the context */
    WebAppInterface(Context c) {
        mContext = c;
    }

    @android.webkit.JavascriptInterface
    public void fn_ShowToast(String ToastMsg){
        Toast.makeText(mContext, ToastMsg, Toast.LENGTH_LONG).show();}

    @android.webkit.JavascriptInterface
    public void fn_OpenYoutube(String vidId){

        String url = "https://www.youtube.com/watch?v=" + vidId;

        Uri webPage  = Uri.parse(url);
        Intent i = new Intent(Intent.ACTION_VIEW, webPage );
        // Pinning the package makes the intent target only that app, with no fallback to a
        // browser.
        i.setPackage("com.google.android.youtube");
        mContext.startActivity(i);
    }

    @android.webkit.JavascriptInterface
    public void fn_OpenWhatsApp(String phoneNo, String msg){

        // The phone number and message are inserted into the URL as given, so the page must encode
        // characters such as & or # itself.
        String url = "https://wa.me/" + phoneNo + "?text=" + msg;
        Uri webPage  = Uri.parse(url);
        Intent i = new Intent(Intent.ACTION_VIEW, webPage );
        mContext.startActivity(i);}

    @android.webkit.JavascriptInterface
    public void fn_OpenPlayStore(){

        // The market scheme opens the store listing for this app's own id.
        String url = "market://details?id=app.draterix.in";
        Uri webPage  = Uri.parse(url);
        Intent i = new Intent(Intent.ACTION_VIEW, webPage );
        mContext.startActivity(i);}

    @android.webkit.JavascriptInterface
    public void fn_OpenExternalLink(String url){

        // Any URI the page supplies is handed straight to the system, bypassing the host test the
        // WebViewClient applies.
        Uri webPage  = Uri.parse(url);
        Intent i = new Intent(Intent.ACTION_VIEW, webPage );
        mContext.startActivity(i);}

}
