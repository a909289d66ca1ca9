package data

/** The remote source that ContentRepositoryProvider resolves for ContentRepository. */
interface RemoteDataSource
