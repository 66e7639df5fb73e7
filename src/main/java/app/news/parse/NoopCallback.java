/*
 * Ignores both outcomes of a request; onSuccess only casts the content to String.
 */
package app.news.parse;

import app.news.core.http.HttpCallback;

public final class NoopCallback implements HttpCallback {

    @Override
    public void onSuccess(Object content) {
        String result = (String) content;
    }

    @Override
    public void onFailure(String errorCode, String errorMessage) {
    }
}
