package com.just.agentweb;

/** Stand-in for AgentWeb's view client (stubs/, see AgentWeb). */
public class WebViewClient extends android.webkit.WebViewClient {
}
