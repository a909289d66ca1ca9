package velvitro.reader_kotlin.ui.changePass.view

import android.os.Bundle
import app.options.BaseActivity
import es.velvitro.paulchartres.R
import velvitro.reader_kotlin.ui.changepassword.views.ChangePasswordFragment

/**
 * The password change that the library asks for before the main screen is used: the change
 * password screen, which closes this activity once the new password is saved.
 */
class ChangePassActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_changed_pass)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.change_pass_container, ChangePasswordFragment.newInstance(false, null))
                .commit()
        }
    }
}
