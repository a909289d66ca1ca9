package app.content

import app.data.ContentApi

/** Built by ScopedContentServiceFactory over the content API. */
class ContentService(val api: ContentApi)
