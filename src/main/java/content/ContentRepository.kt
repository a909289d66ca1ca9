package content

import data.RemoteDataSource

/** Built by ContentRepositoryProvider over its remote source. */
class ContentRepository(val remoteDataSource: RemoteDataSource)
