/*
 * Static helpers that take a WebView, or any View, and pass the call on to its own methods or to
 * its WebSettings, so that cookies, image loading, JavaScript, plugins, scrolling, zoom and cache
 * can be read and set. Cookie acceptance goes to the single process-wide CookieManager, so it
 * affects every WebView and not only the one passed in. The favicon and host helpers need no
 * WebView. They parse a URL string, and the favicon ones also download and decode an image,
 * swallowing any failure and returning a fallback. No state is kept between calls.
 */
package torvatro.webviewxtended;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import anywheresoftware.b4a.BA;

import java.io.InputStream;
import java.net.URL;

@BA.Version(1.5f)
@BA.ShortName("WebViewXtender")
@BA.Author("Alex Sample")
public class xtender {
	
 static public Boolean getAcceptCookie(WebView webView1) {
     CookieManager CM = CookieManager.getInstance();
     return CM.acceptCookie();
 }
 static public void setAcceptCookie(WebView webView1, boolean Accept) {
	 CookieManager CM = CookieManager.getInstance();
	 CM.setAcceptCookie(Accept);
 }

 static public boolean getLoadsImagesAutomatically(WebView webView1) {
     WebSettings webViewSettings = webView1.getSettings();
     return webViewSettings.getLoadsImagesAutomatically();
 }
 static public void setLoadsImagesAutomatically(WebView webView1, boolean LoadsImages) {
     WebSettings webViewSettings = webView1.getSettings();
     webViewSettings.setLoadsImagesAutomatically(LoadsImages);
 }

 static public boolean getJavaScriptEnabled(WebView webView1) {
     WebSettings webViewSettings = webView1.getSettings();
     return webViewSettings.getJavaScriptEnabled();
 }
 static public void setJavaScriptEnabled(WebView webView1, boolean JavaScriptEnabled) {
     WebSettings webViewSettings = webView1.getSettings();
     webViewSettings.setJavaScriptEnabled(JavaScriptEnabled);
 }

 /**
  * Turns the enum into its constant name so callers get a plain string back, the same form
  * setPluginState accepts.
  */
 static public String getPluginState(WebView webView1) {
     WebSettings webViewSettings = webView1.getSettings();
     WebSettings.PluginState tmpState = webViewSettings.getPluginState();
     /*
     OFF
     Plugins can not be loaded.
     ON
     Plugins will be loaded.
     ON_DEMAND
     Plugins will be loaded on demand.
*/
     String retVal = "";
     switch(tmpState) {
         case  ON:
             retVal = "ON";
             break;
         case  OFF:
             retVal = "OFF";
             break;
         case  ON_DEMAND:
             retVal = "ON_DEMAND";
             break;
     }
     // retVal stays empty only if the setting holds a value that none of the three cases match.
     return retVal;
 }
    
 static public void setPluginState(WebView webView1, String ThePluginState){
     WebSettings webViewSettings = webView1.getSettings();
     // valueOf needs the exact constant name, such as ON_DEMAND. Any other text, lowercase
     // included, throws IllegalArgumentException, and null throws NullPointerException.
     WebSettings.PluginState tmpState = WebSettings.PluginState.valueOf(ThePluginState);
     webViewSettings.setPluginState(tmpState);
 }

 static public int getProgress(WebView webView1) {
     return webView1.getProgress();
 }

 static public String getTitle(WebView webView1) {
     return webView1.getTitle();
 }

 static public String getOriginalUrl(WebView webView1) {
     return webView1.getOriginalUrl();
 }

 /**
  * With bottom true the view jumps straight to the end of the page; with false it moves about one
  * page. The boolean result of the WebView call is dropped.
  */
 static public void pageDown(WebView webView1, boolean bottom) {
     webView1.pageDown(bottom);
 }

 static public void pageUp(WebView webView1, boolean top) {
     webView1.pageUp(top);
 }

 static public void scrollTo(WebView webView1, int x, int y) {
     webView1.scrollTo(x, y);
 }

 static public void scrollBy(WebView webView1, int x, int y) {
     webView1.scrollBy(x, y);
 }

 static public int getScrollX(WebView webView1) {
     return webView1.getScrollX();
 }

 static public int getScrollY(WebView webView1) {
     return webView1.getScrollY();
 }

 static public boolean isHorizontalScrollBarEnabled(WebView webView1) {
     return webView1.isHorizontalScrollBarEnabled();
 }
 static public void setHorizontalScrollBarEnabled(WebView webView1, Boolean Enable) {
     webView1.setHorizontalScrollBarEnabled(Enable);
 }

 static public boolean isVerticalScrollBarEnabled(WebView webView1) {
     return webView1.isVerticalScrollBarEnabled();
 }
 static public void setVerticalScrollBarEnabled(WebView webView1, Boolean Enable) {
     webView1.setVerticalScrollBarEnabled(Enable);
 }

 static public void setScrollBarStyle(WebView webView1, int ScrollStyle) {
     webView1.setScrollBarStyle(ScrollStyle);
 }

 static public boolean zoomIn(WebView webView1) {
     return webView1.zoomIn();
 }

 static public boolean zoomOut(WebView webView1) {
     return webView1.zoomOut();
 }

 static public Boolean canZoomIn(WebView webView1) {
     return webView1.canZoomIn();
 }

 static public float getScale(WebView webView1) {
    return webView1.getScale();
 }

 static public void setInitialScale(WebView webView1, int scaleInPercent) {
     webView1.setInitialScale(scaleInPercent);
 }

 static public Boolean canZoomOut(WebView webView1) {
     return webView1.canZoomOut();
 }


 static public Bitmap getFaviconFromUrl(String siteUrl, Bitmap bmpDefault) {
     // loads /favicon.ico from the site's host, falls back to bmpDefault
     try {
         URL url = new URL(siteUrl);
         URL faviconUrl = new URL(url.getProtocol(), url.getHost(), "/favicon.ico");
         Drawable draw;
         // try-with-resources closes the stream even if decoding throws.
         try (InputStream in = faviconUrl.openStream()) {
             draw = Drawable.createFromStream(in, "");
         }
         // createFromStream gives null for data it can't decode, and only a BitmapDrawable holds a
         // Bitmap. In both other cases bmpDefault is returned unchanged.
         if(draw instanceof BitmapDrawable) {
             bmpDefault = ((BitmapDrawable) draw).getBitmap();
         }
     }
     catch(Exception e) {
     }
     return bmpDefault;
 }

 /**
  * Asks a remote favicon service for the icon of the host in siteUrl. Unlike the method above, it
  * returns null rather than a default when parsing, fetching or decoding fails.
  */
 static public Bitmap getFaviconFromUrl2(String siteUrl) {
     // http://www.google.com/s2/favicons?domain=

     Bitmap bmp = null;
     String sHost = "";
     String tmpUrl = "";
     try {
         URL url = new URL(siteUrl);
         sHost = url.getHost();
     }
     catch (Exception e) {
         return bmp;
     }
     if(sHost.startsWith("www.")) {
         sHost = sHost.substring(4);
         tmpUrl = "http://www.google.com/s2/favicons?domain=" + sHost;
      }
     else {
         tmpUrl = "http://www.google.com/s2/favicons?domain=" + sHost;
     }

     try {
         URL googleUrl = new URL(tmpUrl);
         Drawable draw;
         try (InputStream in = googleUrl.openStream()) {
             draw = Drawable.createFromStream(in, "");
         }
         // A null or non-bitmap drawable leaves bmp null.
         if(draw instanceof BitmapDrawable) {
             bmp = ((BitmapDrawable) draw).getBitmap();
         }
     }
     catch (Exception e) {

     }
     return bmp;
 }

 static public String getHost(String siteUrl) {
    // Returns only the host, with no port. A malformed URL or unknown protocol gives the literal
    // text ERROR rather than null.
    String s = "ERROR";
     try {
         URL url = new URL(siteUrl);
         s = url.getHost();
     }
     catch (Exception e) {
     }
     return s;
 }

 /**
  * False clears only the in-memory cache; true also deletes the disk cache files. The cache is
  * shared by the app's WebViews.
  */
 static public void clearCache(WebView webView1, Boolean ClearDiskCacheToo) {
     webView1.clearCache(ClearDiskCacheToo);
 }
 /**
  * Resumes the layout, parsing and JavaScript timers of all WebViews in the process, not just this
  * one.
  */
 static public void resumeTimers(WebView webView1) {
     webView1.resumeTimers();
 }

 /**
  * Accepts any View, not only a WebView.
  */
 static public void clearFocus(View vGivenView) {
     vGivenView.clearFocus();
 }
}
