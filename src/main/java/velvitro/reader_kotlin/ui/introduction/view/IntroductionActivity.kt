package velvitro.reader_kotlin.ui.introduction.view

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import es.velvitro.paulchartres.R
import velvitro.reader.domain.configuration.AppIntroPageConf

/** Shows a page of information that the platform sends (extra "APP_INTRO_PAGE_CONF"), or the app's introduction. */
class IntroductionActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_introduction)
        // Opened from More or the drawer, it shows the app's own introduction (the start's dialog).
        val page = intent.getSerializableExtra("APP_INTRO_PAGE_CONF") as? AppIntroPageConf
            ?: AppIntroPageConf(getString(R.string.INTRODUCTION), getString(R.string.INTRODUCTION_WELCOME))
        title = page.title
        ActivityCompat.requireViewById<TextView>(this, R.id.introText).text = page.text
        ActivityCompat.requireViewById<Button>(this, R.id.closeButton).setOnClickListener { finish() }
    }
}
