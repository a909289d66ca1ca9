package app.di

import app.data.ReaderStateStore
import reading.ReadingRepository

/**
 * Builds a new ReadingRepository on every invoke from the ReaderStateStore obtained from scope.
 */
internal object ScopedReadingRepositoryDefinition :
    Function2<oy.a_2, ly.a_2, ReadingRepository> {
    override fun invoke(
        scope: oy.a_2,
        parameters: ly.a_2
    ) = ReadingRepository(
        scope.f(ReaderStateStore::class, null, null)
    )
}
