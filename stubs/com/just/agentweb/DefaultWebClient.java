package com.just.agentweb;

/** Stand-in for AgentWeb's default client (stubs/, see AgentWeb): only the page opening ways. */
public class DefaultWebClient {
    public enum OpenOtherPageWays {
        /**
         * AgentWeb also has ways that open the other app directly or refuse it.
         */
        ASK
    }
}
