/*
 * Receives cover items, stamps each with the cover URL given at construction, preloads each image
 * through GlideHelper, and then shows the list in the RecordView.
 */
package subscribers;

import java.util.List;

import covers.CoverItem;
import recordview.RecordView;
import velvitro.reader.utils.glide.GlideHelper;
import rx.SingleSubscriber;

public class CoverSubscriber extends SingleSubscriber<List<CoverItem>> {

    private final String coverUrl;
    private final RecordView view;

    public CoverSubscriber(String coverUrl, RecordView view) {
        this.view = view;
        this.coverUrl = coverUrl;
    }

    @Override
    public void onSuccess(List<CoverItem> result) {
        try {
            for (CoverItem cover : result) {
                // setCoverUrl runs before getUrl is read for the preload.
                cover.setCoverUrl(coverUrl);
                GlideHelper.getInstance().preload(cover.getUrl());
            }
            view.showCovers(result);
        } catch (ClassCastException e) {
            onError(e);
        }
    }

    @Override
    public void onError(Throwable t) {
    }
}
