/*
 * Checks NetWebActivity for several pageValue extras, reading the URL its WebView last loaded and
 * driving its WebViewClient and WebChromeClient by hand. It also checks that the map entry of the
 * album tab opens MapViewActivity and that its back button closes it.
 */
package com.fenmelio.ejax.ngkb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.fenmelio.ejax.ngkb.fragment.AlbumFragment;

import org.junit.Test;

public class WebAndMapTest extends AppCase {

    private NetWebActivity page(int pageValue) {
        // This page reads the extra pageValue, not the page_value key of AdProgressActivity.
        return start(NetWebActivity.class, new Intent().putExtra("pageValue", pageValue));
    }

    private static String loadedUrl(NetWebActivity page) {
        // The WebView is the first child of lnWeb.
        return shadowOf((WebView) page.lnWeb.getChildAt(0)).getLastLoadedUrl();
    }

    @Test
    public void webPagesLoadTheirUrlWithABannerFromPageThree() {
        BFYMethod.setShowAdState(true);
        NetWebActivity vaccine = page(7);
        assertEquals("疫苗资讯", vaccine.tvPageTitle.getText().toString());
        assertTrue(loadedUrl(vaccine).startsWith("https://quark.sm.cn/api/rest?method=vaccine.coronavirus"));
        assertEquals(1, vaccine.flBannerAd.getChildCount());
        WebView webView = (WebView) vaccine.lnWeb.getChildAt(0);
        // Progress set through the chrome client shows on the bar, and a finished page hides the
        // bar.
        vaccine.webViewClient.onPageStarted(webView, loadedUrl(vaccine), null);
        vaccine.webChromeClient.onProgressChanged(webView, 60);
        assertEquals(60, vaccine.progressBar.getProgress());
        vaccine.webViewClient.onPageFinished(webView, loadedUrl(vaccine));
        assertEquals(View.GONE, vaccine.progressBar.getVisibility());

        // Page 1 gets no banner even with ads on; back closes it.
        NetWebActivity terms = page(1);
        assertEquals("用户协议", terms.tvPageTitle.getText().toString());
        assertEquals("https://docs.example/privacy/service-protocol.html?appId=", loadedUrl(terms));
        assertEquals(0, terms.flBannerAd.getChildCount());
        click(terms.findViewById(R.id.ivPageBack));
        assertTrue(terms.isFinishing());

        // An unknown page value falls back to the default title and loads an empty URL.
        NetWebActivity unknown = page(8);
        assertEquals("相册", unknown.tvPageTitle.getText().toString());
        assertEquals("", loadedUrl(unknown));
    }

    @Test
    public void mapOpensFromTheAlbumTabAndGoesBack() {
        MainActivity main = start(MainActivity.class, new Intent());
        AlbumFragment album = (AlbumFragment) main.getSupportFragmentManager().findFragmentById(R.id.flContent);
        click(album.requireView().findViewById(R.id.tvMapPug));
        MapViewActivity map = startNext(MapViewActivity.class);
        // mapView is set once the page is created.
        assertNotNull(map.mapView);
        click(map.findViewById(R.id.ivPageBack));
        assertTrue(map.isFinishing());
    }
}
