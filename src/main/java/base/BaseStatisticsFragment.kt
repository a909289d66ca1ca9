package base

import app.databinding2.FragmentStatisticsTabletBinding
import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsViewModel

/** The statistics base for a screen that keeps its view model and binding in properties (the phone's). */
abstract class BaseStatisticsFragment : statistics.BaseStatisticsFragment() {
    abstract val viewModel: StatisticsViewModel
    abstract var binding: FragmentStatisticsTabletBinding

    override fun getViewBinding() = binding

    override fun getStatisticsViewModel() = viewModel
}
