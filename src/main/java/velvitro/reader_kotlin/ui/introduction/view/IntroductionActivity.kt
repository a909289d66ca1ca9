package velvitro.reader_kotlin.ui.introduction.view

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import es.velvitro.paulchartres.R
import velvitro.reader.domain.configuration.AppIntroPageConf

/** Shows a page of information that the platform sends (extra "APP_INTRO_PAGE_CONF"). */
class IntroductionActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_introduction)
        val page = intent.getSerializableExtra("APP_INTRO_PAGE_CONF") as? AppIntroPageConf
        title = page?.title.orEmpty()
        ActivityCompat.requireViewById<TextView>(this, R.id.introText).text = page?.text.orEmpty()
        ActivityCompat.requireViewById<Button>(this, R.id.closeButton).setOnClickListener { finish() }
    }
}
