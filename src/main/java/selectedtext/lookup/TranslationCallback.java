/*
 * Receives either a DefinitionResponse or an error message from a translation lookup.
 */
package selectedtext.lookup;

import velvitro.reader.reader.selectedText.model.network.response.DefinitionResponse;

public interface TranslationCallback {
    void onSuccess(DefinitionResponse content);
    void onError(String errorMsg);
}
