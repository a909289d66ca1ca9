package language

/** A language the app can be shown in: its display name and its code. */
class LanguageOption {
    var name: String = ""
    var code: String = ""
}
