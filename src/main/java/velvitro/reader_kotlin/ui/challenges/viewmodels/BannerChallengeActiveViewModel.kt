package velvitro.reader_kotlin.ui.challenges.viewmodels

import androidx.lifecycle.ViewModel

/** The view model that the app's definitions build for the running challenge's banner; it holds nothing yet. */
class BannerChallengeActiveViewModel : ViewModel()
