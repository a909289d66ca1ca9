package app.services

import app.data.ReaderApi

/** The platform's search over the reader API (the catalog screens search through search.SearchRepository). */
class SearchService(private val api: ReaderApi)
