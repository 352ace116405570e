package com.just.agentweb;

/** Stand-in for AgentWeb's chrome client (stubs/, see AgentWeb). */
public class WebChromeClient extends android.webkit.WebChromeClient {
}
