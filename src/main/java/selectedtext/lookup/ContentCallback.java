/*
 * Receives either a TranslationResponse or an error message from a lookup.
 */
package selectedtext.lookup;

import velvitro.reader.reader.selectedText.model.network.response.TranslationResponse;

public interface ContentCallback {
    void onSuccess(TranslationResponse content);
    void onError(String errorMsg);
}
