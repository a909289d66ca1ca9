/*
 * Builds the Koin module for lists, favorites, followed authors, the book club and user groups.
 * Two entries are single: the invitations API proxy and the list state store, so every repository
 * or view model that resolves the store holds the same object. Everything else is a factory, which
 * gives each caller its own instance, and Koin keeps the screens' view models per
 * ViewModelStoreOwner.
 */
package di.modules

import app.di.BookClubViewModelDefinition
import app.di.BookListRepositoryDefinition
import app.di.CustomBottomListsDialogViewModelProvider
import app.di.DorroTroViewModelFactory
import app.di.EditUserListViewModelDefinition
import app.di.FavoritesViewModelDefinition
import app.di.FloatingListsViewModelDefinition
import app.di.JalroDexDetailDefinition
import app.di.ListStateStoreDefinition
import app.di.ListsRemoteDataSourceProvider
import app.di.ListsRepositoryProvider
import app.di.OwnUserListsViewModelDefinition
import app.di.FavoritesUseCaseScopedDefinition
import app.di.PagedFavoritesUseCaseScopedDefinition
import app.di.ScopedPresenterFactoryDefinition
import app.di.SelectCoverViewModelDefinition
import app.di.UserGroupsListViewModelProvider
import app.di.UserGroupsViewModelProvider
import app.di.UserListDetailViewModelDefinition
import app.di.UserListsDialogViewModelProvider
import app.di.UserListsViewModelDefinition
import app.data.InvitationsApi
import app.lists.FloatingListsRepository
import authors.FollowedAuthorsRepository
import di.asDefinition
import lists.ListItemsRepository
import lists.ListRepository
import lists.ListSyncUseCase
import lt.UserListsAdapter
import network.RetrofitProvider
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import records.RecordListsRepository
import records.RecordsRepository
import vs.BookClubAdapter
import wo.BookClubCarouselUseCase
import wo.BookClubUrlUseCase

/** Registrations of the lists: own and followed lists, favorites, followed authors, book club, user groups. */
val listsModule = module {
    // Lists, their records and follows on the platform
    single { RetrofitProvider.getInstance().getRetrofit().create(InvitationsApi::class.java) }
    factory(definition = ListsRepositoryProvider.asDefinition())
    factory(definition = ListsRemoteDataSourceProvider.asDefinition())
    // Single, so whatever this store keeps is seen by every resolver for the container's life; as
    // a factory, each resolver would get a separate store.
    single(definition = ListStateStoreDefinition.asDefinition())
    // Both arguments are resolved by the constructor's parameter types, each from whichever loaded
    // module registers that type.
    factory { ListRepository(get(), get()) }
    factory { ListItemsRepository(get()) }
    factory { ListSyncUseCase(get()) }
    factory { RecordListsRepository(get()) }
    factory { RecordsRepository(get()) }
    factory { FollowedAuthorsRepository(get()) }
    // No constructor arguments; each resolution builds a fresh repository, so nothing it holds
    // outlives the caller through Koin.
    factory { FloatingListsRepository() }
    factory(definition = BookListRepositoryDefinition.asDefinition())
    // Favorites (PagedFavoritesUseCaseScopedServiceProvider builds the same paged use case; one
    // copy is registered)
    factory(definition = FavoritesUseCaseScopedDefinition.instance)
    factory(definition = PagedFavoritesUseCaseScopedDefinition.instance)
    // Adapters are factories, so no two screens share one adapter instance.
    factory { UserListsAdapter() }
    // Book club
    factory { BookClubCarouselUseCase(get()) }
    factory { BookClubUrlUseCase(get()) }
    factory(definition = ScopedPresenterFactoryDefinition)
    factory { BookClubAdapter() }

    // Screens
    viewModel(definition = UserListsViewModelDefinition.asDefinition())
    viewModel(definition = OwnUserListsViewModelDefinition.asDefinition())
    // Most definitions here are converted by asDefinition() before the DSL takes them;
    // JalroDexDetailDefinition and BookClubViewModelDefinition below are passed as is and must
    // already be definition lambdas.
    viewModel(definition = DorroTroViewModelFactory.asDefinition())
    viewModel(definition = FavoritesViewModelDefinition.asDefinition())
    viewModel(definition = UserListDetailViewModelDefinition.asDefinition())
    viewModel(definition = EditUserListViewModelDefinition.asDefinition())
    viewModel(definition = SelectCoverViewModelDefinition.asDefinition())
    viewModel(definition = FloatingListsViewModelDefinition.asDefinition())
    viewModel(definition = JalroDexDetailDefinition)
    viewModel(definition = UserListsDialogViewModelProvider.asDefinition())
    viewModel(definition = CustomBottomListsDialogViewModelProvider.asDefinition())
    viewModel(definition = UserGroupsViewModelProvider.asDefinition())
    viewModel(definition = UserGroupsListViewModelProvider.asDefinition())
    viewModel(definition = BookClubViewModelDefinition)
}
