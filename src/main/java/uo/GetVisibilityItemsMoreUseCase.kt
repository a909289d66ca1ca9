package uo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import menu.DrawerMenuFlags
import repositories.PersonalizationRepository

/** Which optional sections of the menu the library gives the patron. */
class GetVisibilityItemsMoreUseCase(private val repository: PersonalizationRepository) {
    fun execute(): Flow<DrawerMenuFlags> = flow { emit(repository.menu().flags) }
}
