/*
 * A fragment that inflates the tutorial item layout and fills its image and text from the two
 * resource ids passed to the constructor.
 */
package velvitro.reader.recommended.view.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import es.velvitro.paulchartres.R

/** One page of the recommendations tutorial: an image and its text. */
class RecommendedTutorialItemView @JvmOverloads constructor(
    private val image: Int = 0,
    private val text: Int = 0
) : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.recommended_tutorial_item, container, false)
        // requireViewById throws if the layout lacks either view, so the layout must define
        // tutorial_image and tutorial_text.
        view.requireViewById<ImageView>(R.id.tutorial_image).setImageResource(image)
        view.requireViewById<TextView>(R.id.tutorial_text).setText(text)
        return view
    }
}
