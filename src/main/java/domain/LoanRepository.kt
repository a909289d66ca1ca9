package domain

import app.data.LoansApi

/** The patron's loans on the platform, as the scoped definitions build it over the loans API. */
class LoanRepository(private val api: LoansApi)
