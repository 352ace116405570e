/*
 * Shows one of several fixed web pages in an embedded AgentWeb view, chosen by the integer extra
 * "pageValue". initView sets the page title and URL from that value and, for some pages, a banner
 * ad. It then builds the AgentWeb inside lnWeb with the two clients declared here, which drive the
 * layout's own progress bar. The activity's pause, resume and destroy callbacks are forwarded to
 * AgentWeb's web lifecycle, so agentWeb has to be created in initView before any of them run.
 */
package com.fenmelio.ejax.ngkb;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

public class NetWebActivity extends BaseActivity {

    @BindView(R.id.tvPageTitle)
    public TextView tvPageTitle;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.lnWeb)
    public LinearLayout lnWeb;
    @BindView(R.id.flBannerAd)
    public FrameLayout flBannerAd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_net_web;
    }

    /**
     * Assigned only at the end of initView; the lifecycle overrides below call it with no null
     * check, so they rely on initView having run first.
     */
    public AgentWeb agentWeb;

    @OnClick({R.id.ivPageBack})
    public void onClick() {
        // Bound to the back button by the generated binding, which debounces clicks; it simply
        // closes this page.
        finish();
    }

    /**
     * Copies WebView load progress, 0 to 100, into progressBar; the null check covers callbacks
     * that arrive after unbind() has cleared the field.
     */
    public WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            Log.i("webViewActivity", "onProgressChanged: " + newProgress);
            if (progressBar != null) {
                progressBar.setProgress(newProgress);
            }
        }
    };

    /**
     * Shows progressBar when a page starts loading and hides it with GONE when it finishes; URL
     * overriding is left to the library's default handling.
     */
    public WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.i("webViewActivity", "onPageStarted: ");
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.i("webViewActivity", "onPageFinished: ");
            super.onPageFinished(view, url);
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }

        }
    };

    /**
     * Each lifecycle hook lets the activity handle the event first, then passes the same event to
     * AgentWeb so the embedded WebView is paused, resumed and destroyed together with the
     * activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        agentWeb.getWebLifeCycle().onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        agentWeb.getWebLifeCycle().onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        agentWeb.getWebLifeCycle().onResume();
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Yields -1 when the extra is missing; any value outside 1 to 7 matches no case, so no
        // title is set, no banner ad is shown and url keeps its initial value.
        int pageValue = getIntent().getIntExtra("pageValue", -1);
        String url = "";
        switch (pageValue) {
            // Cases 1 and 2 load the terms and privacy pages with the app's statistical id
            // appended as the appId query parameter, and show no banner ad.
            case 1:
                tvPageTitle.setText(R.string.terms_of_use);
                url = "https://docs.example/privacy/service-protocol.html?appId=" + BFYConfig.getStaticticalAppid();
                break;
            // For example, pageValue 2 sets the privacy policy title and loads the privacy page
            // carrying that appId.
            case 2:
                tvPageTitle.setText(R.string.privacy_policy);
                url = "https://docs.example/privacy/index-cn.html?appId=" + BFYConfig.getStaticticalAppid();
                break;
            // Cases 3 through 7 each set their own title, request a banner ad into flBannerAd and
            // load a fixed external page.
            case 3:
                tvPageTitle.setText(R.string.nucleic_acid_reserve);
                showBannerAd(flBannerAd);
                url = "https://ur.alipay.com/6m1Fed";
                break;
            case 4:
                tvPageTitle.setText(R.string.policy_search);
                showBannerAd(flBannerAd);
                url = "https://vt.sm.cn/api/QuarkGo/home?&fromsource=yiqing#/";
                break;
            case 5:
                tvPageTitle.setText(R.string.regional_summary);
                showBannerAd(flBannerAd);
                url = "https://broccoli.uc.cn/apps/pneumonia/routes/index?uc_param_str=dsdnfrpfbivesscpgimibtbmnijblauputogpintnwktprchmt";
                break;
            case 6:
                tvPageTitle.setText(R.string.confirmed_community);
                showBannerAd(flBannerAd);
                url = "https://pages.uc.cn/r/feiyan-map/FyMapPageMap?uc_param_str=gigpcplopc&app=quark&enterfrom=quarkqzmap";
                break;
            case 7:
                tvPageTitle.setText(R.string.vaccine_news);
                showBannerAd(flBannerAd);
                url = "https://quark.sm.cn/api/rest?method=vaccine.coronavirus&schema=v2&format=html&uc_param_str=dnntnwvepffrgibijbprsvpidichei";
                break;
        }


        // The web view fills lnWeb. closeIndicator turns off
        // AgentWeb's own indicator, and the layout's progressBar, driven by the clients above,
        // takes its place.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(lnWeb, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .closeIndicator()
                .setWebChromeClient(webChromeClient)
                .setWebViewClient(webViewClient)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .createAgentWeb()
                .ready()
                .go(url);

    }

}
