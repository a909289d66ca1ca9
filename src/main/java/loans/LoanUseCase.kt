package loans

import app.data.ApiService

/** The patron's data source for loans, as the scoped definitions build it. */
class LoanUseCase(private val userDataSource: ApiService)
