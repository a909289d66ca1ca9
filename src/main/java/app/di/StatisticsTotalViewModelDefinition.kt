/*
 * Builds a StatisticsTotalViewModel for Koin, passing its one dependency, which Koin resolves by
 * type.
 */
package app.di

import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsTotalViewModel
import org.koin.core.definition.Definition

internal val StatisticsTotalViewModelDefinition: Definition<StatisticsTotalViewModel> = {
    StatisticsTotalViewModel(get())
}
