package app.links

/** The links the app opens outside itself. */
class ExternalLinkRepository
