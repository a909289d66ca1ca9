package app.util

import java.net.URLDecoder
import java.text.Normalizer

/** Slugs of titles for catalog URLs, and the query of SSO URLs. */
object TitleSlugger {

    /** "Él Quijote, parte 2" gives "el-quijote-parte-2": accents dropped, other marks as "-". */
    @JvmStatic
    fun slugify(title: String): String =
        Normalizer.normalize(title, Normalizer.Form.NFD)
            .replace(Regex("\\p{M}+"), "")
            .lowercase()
            .replace(Regex("[^a-z0-9]+"), "-")
            .trim('-')

    /** The decoded parameters of the URL's query ("a=1&b=2" after "?"), in their order. */
    @JvmStatic
    fun parseQuery(url: String): Map<String, String> =
        url.substringAfter('?', "").split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to
                URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }
}
