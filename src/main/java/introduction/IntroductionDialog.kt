package introduction

import android.content.Context
import androidx.appcompat.app.AlertDialog
import es.velvitro.paulchartres.R

/** The introduction to the main screen, shown to a patron once. */
class IntroductionDialog(context: Context) {
    private val dialog: AlertDialog = AlertDialog.Builder(context)
        .setTitle(R.string.INTRODUCTION)
        .setMessage(R.string.INTRODUCTION_WELCOME)
        .setPositiveButton(R.string.REUSABLE_KEY_ACCEPT, null)
        .create()

    fun show() = dialog.show()
}
