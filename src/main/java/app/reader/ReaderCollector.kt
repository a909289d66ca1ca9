package app.reader

import app.data.ReaderApi

/** Collects what the reader reports, over the reader API. */
class ReaderCollector(private val api: ReaderApi)
