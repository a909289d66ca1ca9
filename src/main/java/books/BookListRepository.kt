package books

import app.data.ApiService
import app.data.BookApi

/** Repository of the book lists over the book API and the app's repository; only its definition builds it. */
class BookListRepository(private val bookApi: BookApi, private val apiService: ApiService)
