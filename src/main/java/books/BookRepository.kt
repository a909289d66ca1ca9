package books

import app.data.BookApi
import session.SessionGateway

/** The platform's books for the session's patron. */
class BookRepository(private val bookApi: BookApi, private val sessionGateway: SessionGateway)
