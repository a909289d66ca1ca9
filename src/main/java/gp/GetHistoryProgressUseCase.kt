package gp

/** The reading progress of the history's titles, as the history view model is built with it; it reads none. */
class GetHistoryProgressUseCase
