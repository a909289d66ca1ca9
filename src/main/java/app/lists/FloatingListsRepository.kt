package app.lists

/** Repository of the floating list view; nothing reads from it yet beyond its definition. */
class FloatingListsRepository
