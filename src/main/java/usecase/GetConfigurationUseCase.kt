package usecase

import config.Configuration
import gg.Patron
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import repository.FilterRepository

/**
 * Whether the patron is asked for their content preferences (the onboarding): a logged-in patron
 * of a configured library who has not been through it yet.
 */
class GetConfigurationUseCase(private val preferences: FilterRepository) {
    operator fun invoke(patron: Patron, configuration: Configuration): Flow<Boolean> = flow {
        emit(patron.id.isNotEmpty() && configuration.isValid && preferences.isFirstRun())
    }
}
