// Stand-in for the Zendesk SDKs' ErrorResponse (com.zendesk.service), which is not served here.
package com.zendesk.service;

public final class ErrorResponse {
    private final String responseBody;

    public ErrorResponse(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
