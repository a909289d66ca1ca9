package gp

/** The reading time of the history's titles, as the history view model is built with it; it reads none. */
class GetConsumptionTimeUseCase
