// Stand-in for the Zendesk SDKs' ZendeskCallback (com.zendesk.service), which is not served here.
package com.zendesk.service;

public abstract class ZendeskCallback<T> {
    public abstract void onSuccess(T result);

    public abstract void onError(ErrorResponse error);
}
