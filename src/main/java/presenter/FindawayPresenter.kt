/*
 * Fetches the audiobook's resources from the audio service for the given content id on the IO
 * scheduler and handles the result on the main thread. On success, it shows the title and cover
 * and hands the resources to FindawayPlayer.open, which starts playback. On failure, it ends
 * loading, turns accessibility back on and shows a load error.
 */
package presenter

import android.content.Context
import es.velvitro.paulchartres.R
import mvp.BasePresenter
import org.koin.java.KoinJavaComponent
import player.FindawayPlayer
import schedulers.AppSchedulers
import velvitro.reader.findaway.model.network.FindawayClient

/**
 * Loads the audiobook the screen was opened for from the audio service, shows its title and cover
 * and hands it to the player.
 */
class FindawayPresenter(private val view: FindawayView, private val player: FindawayPlayer) : BasePresenter() {

    private val client = FindawayClient()

    override fun loadContent(contentId: String?) {
        val context: Context = KoinJavaComponent.get(Context::class.java)
        view.attachOverlayListener()
        // Accessibility stays off until the player, or the error path below, turns it back on.
        view.setAccessibilityEnabled(false)
        client.createNetworkService().getFindawayResources("v4/audiobooks/$contentId")
            .subscribeOn(AppSchedulers.io())
            .observeOn(AppSchedulers.main())
            .subscribe({ resources ->
                view.showTitle(resources.title)
                view.showThumbnail(resources.coverUrl)
                player.open(resources)
            }, {
                view.hideLoading()
                view.setAccessibilityEnabled(true)
                view.showError(context.getString(R.string.AUDIO_ERROR_LOAD))
            })
    }
}
